/*
 * Connects PracticeActivity's view fields and click handler to a layout. The constructor looks up
 * each required view in source, casts it and stores it in the activity's public fields. It gives
 * the six clickable views a debouncing listener that forwards to onViewClicked; cl_collect is only
 * clickable and is not stored in any activity field. The clickable views are also kept here so
 * unbind can detach their listeners. unbind can run once: it clears target first, so a second call
 * throws IllegalStateException, and then it nulls every activity field it set, which is what the
 * null checks in PracticeActivity cover.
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

public class PracticeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the bindings are released.
     */
    public PracticeActivity target;

    /**
     * Each view held below is kept only so unbind can remove its click listener.
     */
    public View viewIvBack;

    public View viewTvDown;

    public View viewClCollect;

    public View viewTvUp;

    public View viewTvAgain;

    public View viewClPracticeGuide;

    @UiThread
    public PracticeActivity_ViewBinding(final PracticeActivity target, View source) {
        this.target = target;

        View view;
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_tm_pos = Utils.findRequiredViewAsType(source, R.id.tv_tm_pos, "field 'tv_tm_pos'", TextView.class);
        target.tv_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_tm_num, "field 'tv_tm_num'", TextView.class);
        // A view with both a field and a click handler is looked up once, then cast, stored and
        // given its listener.
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicked'");
        target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
        viewTvDown = view;
        // Filters clicks that follow too quickly and passes the rest to onViewClicked, which
        // switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
        target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
        viewTvUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.answerCardView = Utils.findRequiredViewAsType(source, R.id.answerCardView, "field 'answerCardView'", AnswerCardView.class);
        view = Utils.findRequiredView(source, R.id.cl_practice_guide, "field 'cl_practice_guide' and method 'onViewClicked'");
        target.cl_practice_guide = Utils.castView(view, R.id.cl_practice_guide, "field 'cl_practice_guide'", ConstraintLayout.class);
        viewClPracticeGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
        viewIvBack = view;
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
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
        // cl_collect has no activity field; its view is held only in viewClCollect for unbind.
        view = Utils.findRequiredView(source, R.id.cl_collect, "method 'onViewClicked'");
        viewClCollect = view;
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
        PracticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field set in the constructor, so the activity's view references read null
        // afterwards.
        target.tv_collect = null;
        target.iv_screen = null;
        target.tv_tm_pos = null;
        target.tv_tm_num = null;
        target.tv_down = null;
        target.tv_up = null;
        target.answerCardView = null;
        target.cl_practice_guide = null;
        target.iv_back = null;
        target.cl_bottom = null;
        target.tv_again = null;
        target.fl_banner = null;
        target.iv_banner_close = null;

        // Removing the listeners drops their captured reference to the activity from the views.
        viewTvDown.setOnClickListener(null);
        viewTvDown = null;
        viewTvUp.setOnClickListener(null);
        viewTvUp = null;
        viewClPracticeGuide.setOnClickListener(null);
        viewClPracticeGuide = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAgain.setOnClickListener(null);
        viewTvAgain = null;
        viewClCollect.setOnClickListener(null);
        viewClCollect = null;
    }
}
