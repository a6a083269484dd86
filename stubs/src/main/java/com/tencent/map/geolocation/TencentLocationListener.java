package com.tencent.map.geolocation;

/**
 * Stand-in for the Tencent location SDK's listener. error 0 is a fix; 404 here means no location
 * permission.
 */
public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
