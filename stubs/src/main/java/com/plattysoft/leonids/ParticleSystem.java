package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.Random;

/**
 * Stand-in for Leonids' ParticleSystem (com.plattysoft.leonids, no registry serves it): a one-shot
 * burst of a drawable from the centre of a view, drawn on a view laid over the activity for
 * timeToLive ms: each particle flies at a random speed (px/ms) and angle, with a random scale and
 * rotation speed (deg/s), under a constant acceleration, fading out at the end.
 */
public class ParticleSystem {
    private final Activity activity;
    private final int maxParticles;
    private final Drawable drawable;
    private final long timeToLive;
    private final Random random = new Random();
    private float speedMin, speedMax, scaleMin = 1, scaleMax = 1, rotationMin, rotationMax;
    private float acceleration;
    private int accelerationAngle;
    private long fadeOutMillis;
    private Interpolator fadeOutInterpolator = new LinearInterpolator();

    public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
        this.activity = activity;
        this.maxParticles = maxParticles;
        this.drawable = activity.getResources().getDrawable(drawableResId, activity.getTheme());
        this.timeToLive = timeToLive;
    }

    public ParticleSystem setSpeedRange(float min, float max) {
        speedMin = min;
        speedMax = max;
        return this;
    }

    public ParticleSystem setScaleRange(float min, float max) {
        scaleMin = min;
        scaleMax = max;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float min, float max) {
        rotationMin = min;
        rotationMax = max;
        return this;
    }

    public ParticleSystem setFadeOut(long millis, Interpolator interpolator) {
        fadeOutMillis = millis;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        int count = Math.min(numParticles, maxParticles);
        int[] location = new int[2];
        emitter.getLocationInWindow(location);
        float originX = location[0] + emitter.getWidth() / 2f;
        float originY = location[1] + emitter.getHeight() / 2f;
        float[][] particles = new float[count][5];
        for (float[] particle : particles) {
            double angle = random.nextDouble() * 2 * Math.PI;
            float speed = speedMin + random.nextFloat() * (speedMax - speedMin);
            particle[0] = (float) (Math.cos(angle) * speed);
            particle[1] = (float) (Math.sin(angle) * speed);
            particle[2] = scaleMin + random.nextFloat() * (scaleMax - scaleMin);
            particle[3] = rotationMin + random.nextFloat() * (rotationMax - rotationMin);
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        float accelerationX = (float) (acceleration * Math.cos(Math.toRadians(accelerationAngle)));
        float accelerationY = (float) (acceleration * Math.sin(Math.toRadians(accelerationAngle)));
        ValueAnimator clock = ValueAnimator.ofFloat(0, timeToLive);
        View field = new View(activity) {
            @Override
            protected void onDraw(Canvas canvas) {
                Object now = clock.getAnimatedValue();
                float t = now == null ? 0 : (float) now;
                float fade = fadeOutMillis <= 0 || t < timeToLive - fadeOutMillis ? 1f
                        : 1f - fadeOutInterpolator.getInterpolation((t - (timeToLive - fadeOutMillis)) / fadeOutMillis);
                // Both bounds come from the intrinsic width, so a drawable that is not square is
                // drawn squashed into a square in this stub, while Leonids draws each particle at
                // the drawable's own width and height.
                int half = drawable.getIntrinsicWidth() / 2;
                for (float[] particle : particles) {
                    canvas.save();
                    canvas.translate(originX + particle[0] * t + accelerationX * t * t / 2,
                            originY + particle[1] * t + accelerationY * t * t / 2);
                    canvas.rotate(particle[3] * t / 1000);
                    canvas.scale(particle[2], particle[2]);
                    drawable.setBounds(-half, -half, half, half);
                    drawable.setAlpha((int) (255 * fade));
                    drawable.draw(canvas);
                    canvas.restore();
                }
            }
        };
        decor.addView(field, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        clock.setDuration(timeToLive);
        clock.setInterpolator(new LinearInterpolator());
        clock.addUpdateListener(animation -> field.invalidate());
        clock.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                decor.removeView(field);
            }
        });
        clock.start();
    }
}
