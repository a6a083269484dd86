package per.goweii.anylayer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Stand-in for AnyLayer's animation helper (per.goweii.anylayer.AnimHelper): the zoom-and-fade
 * animations of a dialog's content.
 */
public class AnimHelper {

    public static Animator createZoomAlphaInAnim(View target) {
        return zoomAlpha(target, 0.8f, 1f, 0f, 1f);
    }

    public static Animator createZoomAlphaOutAnim(View target) {
        return zoomAlpha(target, 1f, 0.8f, 1f, 0f);
    }

    public static Animator zoomAlpha(View target, float fromScale, float toScale, float fromAlpha, float toAlpha) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(target, View.SCALE_X, fromScale, toScale),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, fromScale, toScale),
                ObjectAnimator.ofFloat(target, View.ALPHA, fromAlpha, toAlpha));
        set.setDuration(220);
        return set;
    }
}
