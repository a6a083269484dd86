package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' request (com.google.android.gms.ads.AdRequest; the served SDK
 * needs AndroidX above this build's ceilings): carries nothing.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
