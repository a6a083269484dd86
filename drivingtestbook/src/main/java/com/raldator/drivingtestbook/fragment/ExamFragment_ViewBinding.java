/*
 * Binds ExamFragment's views in ButterKnife's style. The constructor looks up each view by id
 * under the given root, stores it in the fragment's public fields and wires the two clickable
 * views to onViewClicked. unbind undoes all of it, and may run once per binding; a second call
 * throws.
 */
package com.raldator.drivingtestbook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.view.exam.ExamPaperView;

public class ExamFragment_ViewBinding implements Unbinder {
    public ExamFragment target;
    /**
     * Kept only so unbind can detach the click listeners set on these views.
     */
    public View typeNameView;
    public View personalView;

    @UiThread
    public ExamFragment_ViewBinding(ExamFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException with the quoted description if the
        // id is absent or the view has another type, so a layout missing any of these ids fails
        // here.
        target.tv_clock_times = Utils.findRequiredViewAsType(source, R.id.tv_clock_times, "field 'tv_clock_times'", TextView.class);
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // One lookup serves both the field and the click handler, hence the combined description.
        View view = Utils.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name' and method 'onViewClicked'");
        target.tv_type_name = Utils.castView(view, R.id.tv_type_name, "field 'tv_type_name'", TextView.class);
        typeNameView = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs, so a
        // rapid double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.examPaperView = Utils.findRequiredViewAsType(source, R.id.examPaperView, "field 'examPaperView'", ExamPaperView.class);
        target.iv_xm_xyhb = Utils.findRequiredViewAsType(source, R.id.iv_xm_xyhb, "field 'iv_xm_xyhb'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.cl_clock = Utils.findRequiredViewAsType(source, R.id.cl_clock, "field 'cl_clock'", ConstraintLayout.class);

        // cl_into_personal has no field; it is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.cl_into_personal, "method 'onViewClicked'");
        personalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the check above catches any repeat call.
        this.target = null;

        target.tv_clock_times = null;
        target.iv_screen = null;
        target.tv_type_name = null;
        target.examPaperView = null;
        target.iv_xm_xyhb = null;
        target.tv_name = null;
        target.cl_clock = null;

        // Removing the listeners drops their captured reference to the fragment.
        typeNameView.setOnClickListener(null);
        typeNameView = null;
        personalView.setOnClickListener(null);
        personalView = null;

    }
}
