package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Bugly crash reporting (com.tencent.bugly.crashreport.CrashReport; the served SDK
 * would send reports to Tencent's servers from every run): uncaught exceptions are written to the
 * log before the default handling.
 */
public class CrashReport {
    private static final String TAG = "CrashReport";

    public static void initCrashReport(Context context, String appId, boolean debug) {
        Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        if (next != null && next.getClass().getName().startsWith(CrashReport.class.getName())) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e(TAG, "crash in " + thread.getName() + " (app " + appId + ")", throwable);
            if (next != null) {
                next.uncaughtException(thread, throwable);
            }
        });
        Log.i(TAG, "crash reporting on for " + appId);
    }
}
