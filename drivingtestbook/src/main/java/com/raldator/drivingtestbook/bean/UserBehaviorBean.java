/*
 * Pairs a key string with an array of time strings. The array is stored and returned by reference,
 * so a change made through either side shows in the other.
 */
package com.raldator.drivingtestbook.bean;

public class UserBehaviorBean {
    private String key;
    private String[] times;

    public String getKey() {
        return key;
    }

    public String[] getTimes() {
        return times;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTimes(String[] times) {
        this.times = times;
    }

    public UserBehaviorBean(String key, String[] times) {
        this.key = key;
        this.times = times;
    }
}
