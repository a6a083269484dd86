/*
 * Binds ExamSelectActivity's three display views and connects cl_must_exam, cl_exam and iv_close
 * to its onViewClicked method. unbind releases all of them. Lookups fail during construction if an
 * id is missing or has the wrong type, so the layout must contain each one. The View holders serve
 * only unbind, which detaches their listeners and nulls them. A null target marks that unbind has
 * already run.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExamSelectActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    public ExamSelectActivity target;

    public View clMustExamView;

    public View clExamView;

    /**
     * iv_close has no activity field, so this holder is the only reference to it here.
     */
    public View ivCloseView;

    @UiThread
    public ExamSelectActivity_ViewBinding(final ExamSelectActivity target, View source) {
        this.target = target;

        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_km = Utils.findRequiredViewAsType(source, R.id.tv_km, "field 'tv_km'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        // Found once as a plain View so the same object can be cast into the field and also
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.cl_must_exam, "field 'cl_must_exam' and method 'onViewClicked'");
        target.cl_must_exam = Utils.castView(view, R.id.cl_must_exam, "field 'cl_must_exam'", ConstraintLayout.class);
        clMustExamView = view;
        // Debouncing drops a tap that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_exam, "field 'cl_exam' and method 'onViewClicked'");
        target.cl_exam = Utils.castView(view, R.id.cl_exam, "field 'cl_exam'", ConstraintLayout.class);
        clExamView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        ivCloseView = view;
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
        ExamSelectActivity target = this.target;
        // Guards against unbinding twice, because the holders below are already null after the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;
        target.tv_km = null;
        target.tv_score = null;
        target.cl_must_exam = null;
        target.cl_exam = null;

        // Detaching the listeners lets the activity be collected even if a view lives on.
        clMustExamView.setOnClickListener(null);
        clMustExamView = null;
        clExamView.setOnClickListener(null);
        clExamView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
