package com.tencent.map.geolocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent location SDK (com.tencent.map.geolocation; the served SDK needs the
 * device's location services and Tencent's servers): this machine has no location, so the place
 * comes from settings: tencent.location.city (default 北京市), tencent.location.province,
 * tencent.location.district and tencent.location.cityCode. Each request delivers a fix on the main
 * thread at once and then every interval until removeUpdates; without a location permission it
 * delivers error 404.
 */
public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context);
        }
        return instance;
    }

    /** Returns 0: the request is accepted. */
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable update = new Runnable() {
            @Override
            public void run() {
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    listener.onLocationChanged(null, 404, "no location permission");
                } else if (request.getRequestLevel() < TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA) {
                    listener.onLocationChanged(new TencentLocation("", "", "", ""), 0, "OK");
                } else {
                    listener.onLocationChanged(new TencentLocation(System.getProperty("tencent.location.province", ""),
                            System.getProperty("tencent.location.city", "北京市"),
                            System.getProperty("tencent.location.cityCode", ""),
                            System.getProperty("tencent.location.district", "")), 0, "OK");
                }
                if (updates.get(listener) == this) {
                    handler.postDelayed(this, request.getInterval());
                }
            }
        };
        updates.put(listener, update);
        handler.post(update);
        // Always 0 here; the Tencent SDK returns a non-zero code when it can't start, such as for
        // a bad key.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable update = updates.remove(listener);
        if (update != null) {
            handler.removeCallbacks(update);
        }
    }
}
