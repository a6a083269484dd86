/*
 * Connects TestActivity's view fields to the views found by id under source, and sends clicks on
 * five of them to target.onViewClicked. The constructor needs a source view that already contains
 * every one of these ids. unbind reverses it: it nulls the activity's fields, removes the five
 * click listeners and drops its own references, and it may run only once per binding.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

/**
 * Binds TestActivity's views (the practice layout) by id and routes clicks on back, up, down, again and
 * guide to onViewClicked. unbind clears both the views and the listeners.
 */
public class TestActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind sees null and throws.
     */
    public TestActivity target;

    /**
     * The clickable views are also kept here because unbind nulls target's fields before it
     * removes the listeners.
     */
    public View viewIvBack;

    public View viewTvUp;

    public View viewTvDown;

    public View viewTvAgain;

    public View viewClPracticeGuide;

    @UiThread
    public TestActivity_ViewBinding(final TestActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the text names the field and
        // method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        // castView checks that the view is a TextView and throws with the field description
        // otherwise.
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
        viewIvBack = view;
        // The debouncing listener drops a click that arrives before the previous one is re-enabled
        // on the main thread, so a quick double tap doesn't run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are found and type-checked in one call.
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
        target.tv_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_tm_num, "field 'tv_tm_num'", TextView.class);
        target.tv_tm_pos = Utils.findRequiredViewAsType(source, R.id.tv_tm_pos, "field 'tv_tm_pos'", TextView.class);
        target.answerCardView = Utils.findRequiredViewAsType(source, R.id.answerCardView, "field 'answerCardView'", AnswerCardView.class);
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
        target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
        viewTvUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicked'");
        target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
        viewTvDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onViewClicked'");
        target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
        viewTvAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_practice_guide, "field 'cl_practice_guide' and method 'onViewClicked'");
        target.cl_practice_guide = Utils.castView(view, R.id.cl_practice_guide, "field 'cl_practice_guide'", ConstraintLayout.class);
        viewClPracticeGuide = view;
        // All five clickable views share one handler, so onViewClicked must tell them apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TestActivity target = this.target;
        // Guards against a second unbind, since the fields and listeners are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding no longer refers to the activity.
        this.target = null;

        target.iv_back = null;
        target.fl_banner = null;
        target.iv_banner_close = null;
        target.tv_tm_num = null;
        target.tv_tm_pos = null;
        target.answerCardView = null;
        target.tv_up = null;
        target.tv_down = null;
        target.cl_bottom = null;
        target.tv_again = null;
        target.iv_screen = null;
        target.cl_practice_guide = null;

        // Removing each listener drops the anonymous listener, which captures target, from the
        // view.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvUp.setOnClickListener(null);
        viewTvUp = null;
        viewTvDown.setOnClickListener(null);
        viewTvDown = null;
        viewTvAgain.setOnClickListener(null);
        viewTvAgain = null;
        viewClPracticeGuide.setOnClickListener(null);
        viewClPracticeGuide = null;
    }
}
