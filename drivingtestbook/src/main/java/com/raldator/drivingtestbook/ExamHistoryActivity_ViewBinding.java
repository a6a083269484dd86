/*
 * Connects ExamHistoryActivity to its inflated layout through ButterKnife. The constructor looks
 * up each required view by id, casts it and stores it in the activity's fields, and routes
 * back-button clicks to onViewClicked. unbind reverses this by nulling the fields and detaching
 * the click listener.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExamHistoryActivity_ViewBinding implements Unbinder {
    public ExamHistoryActivity target;

    /**
     * Kept here so unbind can still remove the listener after the activity's iv_back field has
     * been cleared.
     */
    public View backView;

    @UiThread
    public ExamHistoryActivity_ViewBinding(final ExamHistoryActivity target, View source) {
        this.target = target;

        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // findRequiredView throws if the id is absent from the layout, and the description naming
        // both the field and the click method goes into that error message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        backView = view;
        // The debouncing listener ignores a click that follows the previous one too closely, so a
        // quick double tap calls finish only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_exam_times = Utils.findRequiredViewAsType(source, R.id.tv_exam_times, "field 'tv_exam_times'", TextView.class);
        target.rc_score = Utils.findRequiredViewAsType(source, R.id.rc_score, "field 'rc_score'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamHistoryActivity target = this.target;
        // A second call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.iv_back = null;
        target.iv_medal = null;
        target.tv_score = null;
        target.tv_exam_times = null;
        target.rc_score = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
