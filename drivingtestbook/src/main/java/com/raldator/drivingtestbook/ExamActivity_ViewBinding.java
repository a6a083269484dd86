/*
 * Connects ExamActivity's views and click handling to its layout. The constructor finds each view
 * by id under the given root and assigns it to the activity's public field of the same name. The
 * four clickable views forward to onViewClicked through ButterKnife's DebouncingOnClickListener,
 * which ignores clicks that arrive in quick succession. unbind reverses all of this, so the
 * activity's null checks on these fields start returning early.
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

public class ExamActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target marks the bindings as already cleared.
     */
    public ExamActivity target;

    /**
     * Each clickable view is kept here so unbind can still remove its listener after the
     * activity's fields are cleared.
     */
    public View viewTvDown;

    public View viewTvUp;

    public View viewIvCommit;

    public View viewClPracticeGuide;

    @UiThread
    public ExamActivity_ViewBinding(final ExamActivity target, View source) {
        this.target = target;

        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_tm_pos = Utils.findRequiredViewAsType(source, R.id.tv_tm_pos, "field 'tv_tm_pos'", TextView.class);
        target.tv_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_tm_num, "field 'tv_tm_num'", TextView.class);
        // Clickable views are looked up in two steps, so the raw View can be both cast into the
        // field and kept for removing its listener later.
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicked'");
        target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
        viewTvDown = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
        target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
        viewTvUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.answerCardView = Utils.findRequiredViewAsType(source, R.id.answerCardView, "field 'answerCardView'", AnswerCardView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_commit, "field 'iv_commit' and method 'onViewClicked'");
        target.iv_commit = Utils.castView(view, R.id.iv_commit, "field 'iv_commit'", TextView.class);
        viewIvCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
        target.cl_tips_error = Utils.findRequiredViewAsType(source, R.id.cl_tips_error, "field 'cl_tips_error'", ConstraintLayout.class);
        target.tv_error_tips = Utils.findRequiredViewAsType(source, R.id.tv_error_tips, "field 'tv_error_tips'", TextView.class);
        target.cl_tips_success = Utils.findRequiredViewAsType(source, R.id.cl_tips_success, "field 'cl_tips_success'", ConstraintLayout.class);
        target.tv_tips_time_over = Utils.findRequiredViewAsType(source, R.id.tv_tips_time_over, "field 'tv_tips_time_over'", TextView.class);
        target.cl_warn = Utils.findRequiredViewAsType(source, R.id.cl_warn, "field 'cl_warn'", ConstraintLayout.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cl_practice_guide, "field 'cl_practice_guide' and method 'onViewClicked'");
        target.cl_practice_guide = Utils.castView(view, R.id.cl_practice_guide, "field 'cl_practice_guide'", ConstraintLayout.class);
        viewClPracticeGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.tv_tm_pos = null;
        target.tv_tm_num = null;
        target.tv_down = null;
        target.tv_up = null;
        target.answerCardView = null;
        target.tv_time = null;
        target.iv_commit = null;
        target.cl_bottom = null;
        target.cl_tips_error = null;
        target.tv_error_tips = null;
        target.cl_tips_success = null;
        target.tv_tips_time_over = null;
        target.cl_warn = null;
        target.fl_banner = null;
        target.iv_banner_close = null;
        target.cl_practice_guide = null;

        // Detaching the listeners drops the references that each view held, through its anonymous
        // listener, to the activity.
        viewTvDown.setOnClickListener(null);
        viewTvDown = null;
        viewTvUp.setOnClickListener(null);
        viewTvUp = null;
        viewIvCommit.setOnClickListener(null);
        viewIvCommit = null;
        viewClPracticeGuide.setOnClickListener(null);
        viewClPracticeGuide = null;
    }
}
