/*
 * Butter Knife binding for HomeMustExamView: it finds the card view, stores it in cl_must_exam and
 * routes its clicks through a DebouncingOnClickListener to onViewClicked. unbind undoes both and
 * may run only once.
 */
package com.raldator.drivingtestbook.view.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class HomeMustExamView_ViewBinding implements Unbinder {
    public HomeMustExamView target;

    public View clickView;

    @UiThread
    public HomeMustExamView_ViewBinding(HomeMustExamView target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.cl_must_exam, "field 'cl_must_exam' and method 'onViewClicked'");
        target.cl_must_exam = Utils.castView(view, R.id.cl_must_exam, "field 'cl_must_exam'", ConstraintLayout.class);
        // The raw view is kept so that unbind can detach the listener after the target's field is
        // cleared.
        clickView = view;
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
        HomeMustExamView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is set to null first, so any second unbind call hits the exception above.
        this.target = null;

        target.cl_must_exam = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
