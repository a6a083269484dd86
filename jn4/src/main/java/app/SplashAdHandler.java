package app;

import com.a1a.onhp2.jn4.SplashActivity;
import com.bfy.adlibrary.AdCallback;

/**
 * The splash ad's callback: when the ad is over, or when none could be shown, the splash screen
 * goes on to the next screen.
 */
public class SplashAdHandler implements AdCallback {
    public final SplashActivity activity;

    public SplashAdHandler(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing the ad and failing to load one both call navigateNext, so an ad error does not hold
     * the splash screen.
     */
    @Override
    public void onAdClose() {
        activity.navigateNext();
    }

    @Override
    public void onAdError(String message) {
        activity.navigateNext();
    }
}
