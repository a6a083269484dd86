package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the Google Mobile Ads stand-in: a loaded full-screen ad (interstitial or app open). No ad
 * network is rebuilt: loading succeeds on the main thread for any non-empty ad unit id, and show()
 * lays a placeholder over the activity for SHOW_MILLIS, reporting to the FullScreenContentCallback.
 */
public abstract class FullScreenAd {
    public static final long SHOW_MILLIS = 3000;
    private FullScreenContentCallback fullScreenContentCallback;

    public static <T> void load(Context context, String adUnitId, T ad, AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(new LoadAdError(1, "Invalid ad unit id", "com.google.android.gms.ads"));
            } else {
                callback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback callback = fullScreenContentCallback != null ? fullScreenContentCallback
                : new FullScreenContentCallback() {
        };
        if (activity.isFinishing()) {
            callback.onAdFailedToShowFullScreenContent(new AdError(4, "The activity is finishing", AdError.UNDEFINED_DOMAIN));
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.DKGRAY);
        ad.setClickable(true);
        decor.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        callback.onAdShowedFullScreenContent();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            decor.removeView(ad);
            callback.onAdDismissedFullScreenContent();
        }, SHOW_MILLIS);
    }
}
