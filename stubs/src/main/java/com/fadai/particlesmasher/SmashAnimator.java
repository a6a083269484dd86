package com.fadai.particlesmasher;

import android.view.View;

/**
 * Stand-in for ParticleSmasher's SmashAnimator: the view shrinks by the horizontal and vertical
 * multiples' inverse while fading out, then is hidden.
 */
public class SmashAnimator {
    private final View view;
    private float horizontalMultiple = 3f;
    private float verticalMultiple = 6f;

    public SmashAnimator(View view) {
        this.view = view;
    }

    /** The one style drawn here, the explosion (1). */
    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setHorizontalMultiple(float multiple) {
        horizontalMultiple = multiple;
        return this;
    }

    public SmashAnimator setVerticalMultiple(float multiple) {
        verticalMultiple = multiple;
        return this;
    }

    public void start() {
        view.animate().scaleX(1f / horizontalMultiple).scaleY(1f / verticalMultiple).alpha(0f).setDuration(1000)
                .withEndAction(() -> view.setVisibility(View.INVISIBLE)).start();
    }
}
