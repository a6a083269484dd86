/*
 * Keeps one shared holder around a list of NotifyContentData entries, reached through static
 * getInstance and setInstance.
 */
package com.raldator.drivingtestbook.bean;

import java.util.List;

public class NotifyContentDataBean {

    private List<NotifyContentData> notifyContentDataList;

    private static NotifyContentDataBean instance;

    public static NotifyContentDataBean getInstance() {
        return instance;
    }

    /**
     * Each call builds a fresh holder and stores the given list reference without copying it;
     * until the first call, getInstance returns null.
     */
    public static void setInstance(List<NotifyContentData> notifyContentDataList) {
        instance = new NotifyContentDataBean();
        instance.setNotifyContentDataList(notifyContentDataList);
    }

    public List<NotifyContentData> getNotifyContentDataList() {
        return notifyContentDataList;
    }

    public void setNotifyContentDataList(List<NotifyContentData> notifyContentDataList) {
        this.notifyContentDataList = notifyContentDataList;
    }
}
