package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for ParticleSmasher (com.fadai.particlesmasher, no registry serves it): breaks a view
 * away, here by shrinking and fading it out (SmashAnimator), and shows it again.
 */
public class ParticleSmasher {
    public final Activity activity;

    public ParticleSmasher(Activity activity) {
        this.activity = activity;
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }

    public void reShowView(View view) {
        view.animate().cancel();
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }
}
