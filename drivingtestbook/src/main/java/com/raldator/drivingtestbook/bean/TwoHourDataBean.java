package com.raldator.drivingtestbook.bean;

/**
 * One entry of the two-hour review list: the module whose questions it opens, its name and its
 * icon file ("xxx.png", shown from R.mipmap.xxx).
 */
public class TwoHourDataBean {
    public String mkId;
    public String name;
    public String icon;

    /**
     * Values are stored as given, with no checks. The class has no setters.
     */
    public TwoHourDataBean(String mkId, String name, String icon) {
        this.mkId = mkId;
        this.name = name;
        this.icon = icon;
    }

    public String getMkId() {
        return mkId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
