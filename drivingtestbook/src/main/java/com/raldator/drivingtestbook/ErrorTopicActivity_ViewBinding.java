/*
 * Connects the activity's view fields to views found in the source view by id, and sends clicks on
 * the down, up, remove and back views to onViewClicked. The constructor looks each view up through
 * Utils, casts it to the field's type, and keeps the four clickable views so their listeners can
 * be detached later. unbind clears the activity's view fields and those listeners; target doubles
 * as the cleared marker, so a second call throws.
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

public class ErrorTopicActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind.
     */
    public ErrorTopicActivity target;

    /**
     * Held only so unbind can remove their click listeners.
     */
    public View viewRemove;
    public View viewUp;
    public View viewDown;
    public View viewBack;

    @UiThread
    public ErrorTopicActivity_ViewBinding(final ErrorTopicActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception raised when the id is missing or
        // the view has another type.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_tm_pos = Utils.findRequiredViewAsType(source, R.id.tv_tm_pos, "field 'tv_tm_pos'", TextView.class);
        target.tv_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_tm_num, "field 'tv_tm_num'", TextView.class);
        // Looked up once and then cast, so the same view fills the field and gets the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicked'");
        target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
        viewDown = view;
        // After a click, the debouncing listener ignores further clicks until the main thread runs
        // the re-enable step it posts, so a fast double tap on an arrow moves one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
        target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
        viewUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.answerCardView = Utils.findRequiredViewAsType(source, R.id.answerCardView, "field 'answerCardView'", AnswerCardView.class);
        target.cl_no_error_topic = Utils.findRequiredViewAsType(source, R.id.cl_no_error_topic, "field 'cl_no_error_topic'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tv_remove' and method 'onViewClicked'");
        target.tv_remove = Utils.castView(view, R.id.tv_remove, "field 'tv_remove'", TextView.class);
        viewRemove = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
        // The back view has no field; it is bound only for its click.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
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
        ErrorTopicActivity target = this.target;
        // Only the first call clears anything; a repeated call fails fast here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, callbacks that outlive the screen find null views, which is why the activity
        // null-checks tv_up, tv_tm_num and the others.
        target.iv_screen = null;
        target.tv_tm_pos = null;
        target.tv_tm_num = null;
        target.tv_down = null;
        target.tv_up = null;
        target.answerCardView = null;
        target.cl_no_error_topic = null;
        target.tv_remove = null;
        target.fl_banner = null;
        target.iv_banner_close = null;

        // Detaching the listeners stops these views from calling into an activity whose fields are
        // already cleared.
        viewDown.setOnClickListener(null);
        viewDown = null;
        viewUp.setOnClickListener(null);
        viewUp = null;
        viewRemove.setOnClickListener(null);
        viewRemove = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
