/*
 * Shows an end-of-ad tip box over the view, scales it in, sprays particles from its icon, then
 * breaks the box apart with the ParticleSmasher and hides the overlay. startSmashAnimation takes
 * the smasher from a MainActivity host and returns early when there is none. Timed from that call,
 * particles start at 100 ms, the smash comes near 1000 ms and the reset at 2300 ms, and each
 * delayed step rechecks its views for null first.
 */
package com.raldator.drivingtestbook.view.smasher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.raldator.drivingtestbook.MainActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.fadai.particlesmasher.ParticleSmasher;

import com.fadai.particlesmasher.SmashAnimator;
import com.plattysoft.leonids.ParticleSystem;

public class ParticleSmasherView extends BaseConstraintLayout {
    @BindView(R.id.cl_show_ad_over_tips)
    public ConstraintLayout cl_show_ad_over_tips;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.ll_tips)
    public LinearLayout ll_tips;
    /**
     * Set only by startSmashAnimation; while it is null, showTipsAnimation skips the smash step.
     */
    public ParticleSmasher smasher = null;

    public ParticleSmasherView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // This dereferences cl_show_ad_over_tips, so the field must already be bound when the
        // super constructor returns.
        setupClickListener();
    }

    @Override
    public int getLayout() {
        return R.layout.view_particle_smasher;
    }

    public final void setupClickListener() {
        // An empty listener still makes the overlay clickable, so taps on it are consumed instead
        // of reaching views behind it.
        cl_show_ad_over_tips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    public final void showTipsAnimation() {
        if (cl_show_ad_over_tips == null) return;
        cl_show_ad_over_tips.setVisibility(View.VISIBLE);
        // ll_tips grows from 30% to full size on both axes together over 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(ll_tips, "scaleX", 0.3F, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(ll_tips, "scaleY", 0.3F, 1F);
        scaleX.setDuration(500);
        scaleY.setDuration(500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();

        // Handler() uses the calling thread's Looper, so this must run on a thread that has one,
        // such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cl_show_ad_over_tips == null) return;
                // Up to 130 particles from the drawable, each living 450 ms; oneShot below emits
                // 100 of them at once from iv_tips.
                ParticleSystem particleSystem = new ParticleSystem((Activity) context, 130, R.drawable.circle_white_8, 450L);
                particleSystem.setSpeedRange(0.2f, 0.35f);
                particleSystem.setScaleRange(0.8f, 1.3f);
                particleSystem.setAcceleration(0.0001f, 90);
                particleSystem.setRotationSpeedRange(90f, 180f);
                particleSystem.setFadeOut(200L, new AccelerateInterpolator());
                particleSystem.oneShot(iv_tips, 100);
            }
        }, 100L);

        // The listener is added after start(), but the end callback comes about 500 ms later, so
        // it still fires.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.e("asfasf", "-1");
                // The smash runs 500 ms after the scale-in ends, about 1000 ms after
                // showTipsAnimation began, and only if the overlay is still visible, a smasher is
                // set and ll_tips has a non-zero size.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //View是否可见
                        if (cl_show_ad_over_tips != null && cl_show_ad_over_tips.getVisibility() == View.VISIBLE
                                && smasher != null) {
                            Log.e("asfasf", "00");
                            //ll_tips完成布局后才开始执行
                            if (ll_tips != null && ll_tips.getWidth() > 0 && ll_tips.getHeight() > 0) {
                                Log.e("asfasf", "11");
                                // 开始让ll_tips粒子化
                                SmashAnimator smashAnimator =
                                        smasher.with(ll_tips);
                                smashAnimator.setStyle(1);
                                smashAnimator.setHorizontalMultiple(1.3f);
                                smashAnimator.setVerticalMultiple(6.0f);
                                smashAnimator.start();
                            }
                        }
                    }
                }, 500L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void startSmashAnimation() {
        // Only a MainActivity context supplies a smasher; otherwise the field keeps any value it
        // already had.
        if (context instanceof MainActivity) {
            smasher = ((MainActivity) context).particleSmasher;
        }
        if (smasher == null) {
            return;
        }

        // 显示广告结束提示框的动画
        showTipsAnimation();

        // 延迟后处理ll_tips，并隐藏提示框
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // At 2300 ms, well after the smash near 1000 ms, ll_tips is passed to reShowView
                // and the overlay is made invisible.
                if (smasher != null && ll_tips != null) {
                    smasher.reShowView(ll_tips);
                }

                if (cl_show_ad_over_tips != null) {
                    cl_show_ad_over_tips.setVisibility(View.INVISIBLE);
                    ll_tips.clearAnimation();
                }

            }
        }, 2300L);
    }

}
