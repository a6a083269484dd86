package com.bfy.adlibrary;

/**
 * Stand-in for the maker's ad library listener (com.bfy.adlibrary): how a shown ad ends.
 */
public interface AdCallback {
    /** The ad was shown to its end (for a reward video: the reward is earned). */
    void onAdClose();

    /** No ad was shown. */
    void onAdError(String message);
}
