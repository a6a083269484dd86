/*
 * Plain mutable holder for three strings, adType, pid and requestId, set and read through paired
 * accessors with no validation; unset fields stay null, and unlike WeatherModel it is not
 * Serializable.
 */
package com.raldator.drivingtestbook.bean;

public class XiaoManBean {
    private String adType;
    private String pid;
    private String requestId;



    public String getAdType() {
        return adType;
    }

    public String getPid() {
        return pid;
    }

    public String getRequestId() {
        return requestId;
    }


    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }


}
