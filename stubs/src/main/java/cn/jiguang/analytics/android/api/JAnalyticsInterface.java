package cn.jiguang.analytics.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for JAnalytics (cn.jiguang.analytics.android.api.JAnalyticsInterface; the analytics
 * service is not rebuilt): events are written to the log.
 */
public class JAnalyticsInterface {
    private static final String TAG = "JAnalytics";
    private static boolean debugMode;

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void onEvent(Context context, CountEvent event) {
        Log.i(TAG, "event " + event.getEventId() + (debugMode ? " (debug)" : ""));
    }
}
