/*
 * Looks up sixteen views in the given source view and stores them in TopicActivity's fields. Six
 * of them also get a click listener that forwards to the activity's onViewClicked with the clicked
 * view. The constructor runs on the UI thread when the activity is bound. unbind later nulls the
 * same sixteen fields and removes the six listeners. The clickable views are also kept here,
 * because unbind clears the activity's fields before it detaches the listeners, and a second
 * unbind throws.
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
 * Binds TopicActivity's views by id and routes clicks on back, up, down, collect, guide and again
 * to onViewClicked. unbind clears both the views and the listeners.
 */
public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind. A null value is how unbind tells that the
     * bindings are already cleared.
     */
    public TopicActivity target;

    /**
     * Holds the back view so unbind can remove its listener after the activity's iv_back field has
     * been nulled. The five view fields below do the same for their views.
     */
    public View viewIvBack;

    public View viewTvDown;

    public View viewTvUp;

    public View viewClPracticeGuide;

    public View viewClCollect;

    public View viewTvAgain;

    @UiThread
    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description when the id is missing from
        // the layout. castView then checks that the view is a TextView, so the layout must hold a
        // TextView at iv_back despite the field's name.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
        viewIvBack = view;
        // Each clickable view gets its own DebouncingOnClickListener, but all six call the same
        // onViewClicked, which has to tell them apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views are bound only as fields, with no listener; findRequiredViewAsType finds the
        // view and checks its type in one step.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.answerCardView = Utils.findRequiredViewAsType(source, R.id.answerCardView, "field 'answerCardView'", AnswerCardView.class);
        target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicked'");
        target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
        viewTvDown = view;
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
        target.tv_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_tm_num, "field 'tv_tm_num'", TextView.class);
        target.tv_tm_pos = Utils.findRequiredViewAsType(source, R.id.tv_tm_pos, "field 'tv_tm_pos'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.tv_no_collect = Utils.findRequiredViewAsType(source, R.id.tv_no_collect, "field 'tv_no_collect'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.cl_practice_guide, "field 'cl_practice_guide' and method 'onViewClicked'");
        target.cl_practice_guide = Utils.castView(view, R.id.cl_practice_guide, "field 'cl_practice_guide'", ConstraintLayout.class);
        viewClPracticeGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_collect, "field 'cl_collect' and method 'onViewClicked'");
        target.cl_collect = Utils.castView(view, R.id.cl_collect, "field 'cl_collect'", ConstraintLayout.class);
        viewClCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_again, "field 'tv_again' and method 'onViewClicked'");
        target.tv_again = Utils.castView(view, R.id.tv_again, "field 'tv_again'", TextView.class);
        viewTvAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Call at most once; afterwards all sixteen bound fields of the activity are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        TopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so a repeated call hits the check above instead of
        // running the clearing again.
        this.target = null;

        target.iv_back = null;
        target.iv_screen = null;
        target.answerCardView = null;
        target.iv_banner_close = null;
        target.fl_banner = null;
        target.tv_down = null;
        target.tv_up = null;
        target.tv_tm_num = null;
        target.tv_tm_pos = null;
        target.tv_collect = null;
        target.tv_no_collect = null;
        target.tv_title = null;
        target.cl_bottom = null;
        target.cl_practice_guide = null;
        target.cl_collect = null;
        target.tv_again = null;

        // The listeners capture the activity, so detaching them releases it from the views. The
        // saved view references are used here because the activity's own fields were nulled above.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvDown.setOnClickListener(null);
        viewTvDown = null;
        viewTvUp.setOnClickListener(null);
        viewTvUp = null;
        viewClPracticeGuide.setOnClickListener(null);
        viewClPracticeGuide = null;
        viewClCollect.setOnClickListener(null);
        viewClCollect = null;
        viewTvAgain.setOnClickListener(null);
        viewTvAgain = null;
    }
}
