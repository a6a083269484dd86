/*
 * Loading ignores the ad request, which the SDK would use.
 */
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;

/**
 * Stand-in for Google Mobile Ads' interstitial (com.google.android.gms.ads.interstitial): see
 * FullScreenAd.
 */
public class InterstitialAd extends FullScreenAd {

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        FullScreenAd.load(context, adUnitId, new InterstitialAd(), callback);
    }
}
