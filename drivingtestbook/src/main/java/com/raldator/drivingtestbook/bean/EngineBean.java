/*
 * Pairs an EngineData payload with an integer code and a message.
 */
package com.raldator.drivingtestbook.bean;

public class EngineBean {
    public EngineData data;
    public int code;
    public String message;
}
