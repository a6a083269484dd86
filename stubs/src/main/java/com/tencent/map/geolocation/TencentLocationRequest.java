package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's request: the interval between fixes (10 s) and the level
 * of detail asked for; below REQUEST_LEVEL_ADMIN_AREA a fix carries no place names.
 */
public class TencentLocationRequest {
    public static final int REQUEST_LEVEL_ADMIN_AREA = 3;
    /**
     * No setInterval here, unlike the Tencent SDK.
     */
    private final long interval = 10000;
    private int requestLevel = REQUEST_LEVEL_ADMIN_AREA;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public long getInterval() {
        return interval;
    }

    public TencentLocationRequest setRequestLevel(int requestLevel) {
        this.requestLevel = requestLevel;
        return this;
    }

    public int getRequestLevel() {
        return requestLevel;
    }
}
