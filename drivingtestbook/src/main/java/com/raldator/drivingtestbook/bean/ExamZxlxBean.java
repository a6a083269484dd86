/*
 * Holds an id, a name and a URL string for one item, with plain getters and setters and no checks,
 * so any field may be null.
 */
package com.raldator.drivingtestbook.bean;

public class ExamZxlxBean {
    public String mkId;
    public String mkName;
    public String mkUrl;

    public String getMkId() {
        return mkId;
    }

    public void setMkId(String mkId) {
        this.mkId = mkId;
    }

    public String getMkName() {
        return mkName;
    }

    public void setMkName(String mkName) {
        this.mkName = mkName;
    }

    public String getMkUrl() {
        return mkUrl;
    }

    public void setMkUrl(String mkUrl) {
        this.mkUrl = mkUrl;
    }
}
