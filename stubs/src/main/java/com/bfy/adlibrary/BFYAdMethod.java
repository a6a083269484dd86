package com.bfy.adlibrary;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bfy.adlibrary.util.BFYAdUtil;

/**
 * Stand-in for the maker's ad library (com.bfy.adlibrary.BFYAdMethod). No ad network is rebuilt:
 * an ad "shows" as a plain placeholder for SHOW_MILLIS and then reports onAdClose; it reports
 * onAdError instead when ads were not switched on by initAd, the user is VIP, the ad's remote switch
 * is "off" or the activity is gone.
 */
public class BFYAdMethod {
    private static final String TAG = "BFYAdMethod";
    public static final long SHOW_MILLIS = 3000;
    private static boolean adState;

    /** adState: whether ads may be shown at all (the SDK's remote ad switch). */
    public static void initAd(Context context, String appName, boolean inApplication, boolean adState, boolean debug) {
        BFYAdMethod.adState = adState;
        Log.i(TAG, "initAd " + appName + " ads " + (adState ? "on" : "off"));
    }

    /** Shows the splash ad in container; skipView stays the caller's. */
    public static void showSplashAd(Activity activity, FrameLayout container, TextView skipView, String adJson,
                                    String newUserAdJson, boolean isVip, String splashAdSwitch, AdCallback callback) {
        if (refused(activity, isVip, splashAdSwitch, callback)) {
            return;
        }
        show(activity, container, callback);
    }

    /** Shows the home pop-up ad over the activity and stores today under "bfy_current_date". */
    public static void showHomePopAd(Activity activity, String adServer, String adJson, boolean isVip, String popAdSwitch,
                                     AdCallback callback) {
        if (refused(activity, isVip, popAdSwitch, callback)) {
            return;
        }
        BFYAdUtil.putValue(activity, "bfy_current_date", BFYAdUtil.getCurrentTime());
        show(activity, (ViewGroup) activity.getWindow().getDecorView(), callback);
    }

    /** Shows a reward video over the activity; onAdClose means the reward is earned. */
    public static void showRewardVideoAd(Activity activity, String adServer, String adJson, boolean isVip, AdCallback callback) {
        if (refused(activity, isVip, "", callback)) {
            return;
        }
        show(activity, (ViewGroup) activity.getWindow().getDecorView(), callback);
    }

    /** Puts a banner placeholder into container, unless no ad may be shown. */
    public static void showBannerAd(Activity activity, FrameLayout container, boolean isVip) {
        container.removeAllViews();
        if (!refused(activity, isVip, "", null)) {
            container.addView(placeholder(activity), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * activity.getResources().getDisplayMetrics().density)));
        }
    }

    public static boolean refused(Activity activity, boolean isVip, String adSwitch, AdCallback callback) {
        String reason = !adState ? "ads off" : isVip ? "vip" : "off".equals(adSwitch) ? "ad switched off"
                : activity.isFinishing() ? "activity finishing" : null;
        if (reason != null && callback != null) {
            callback.onAdError(reason);
        }
        return reason != null;
    }

    public static void show(Activity activity, ViewGroup parent, AdCallback callback) {
        TextView ad = placeholder(activity);
        parent.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            parent.removeView(ad);
            if (callback != null && !activity.isFinishing()) {
                callback.onAdClose();
            }
        }, SHOW_MILLIS);
    }

    public static TextView placeholder(Context context) {
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setClickable(true);
        return ad;
    }
}
