/*
 * Carries five string values as public fields, with no behaviour.
 */
package com.raldator.drivingtestbook.bean;

public class EngineData {
    public String androidid;
    public String imei;
    public String os;
    public String callback;
    public String callback_url;
}
