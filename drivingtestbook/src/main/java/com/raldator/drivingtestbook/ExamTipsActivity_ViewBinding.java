/*
 * Binds ivBgView into ExamTipsActivity and sends clicks on viewConfig and viewPageBack to its
 * onClick method. unbind nulls the field and detaches both listeners. The null ivBgView is what
 * startExamActivity checks to skip a late start.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExamTipsActivity_ViewBinding implements Unbinder {
    public ExamTipsActivity target;

    /**
     * Neither clickable view has an activity field, so these holders are how unbind reaches them.
     */
    public View configView;

    public View pageBackView;

    @UiThread
    public ExamTipsActivity_ViewBinding(final ExamTipsActivity target, View source) {
        this.target = target;

        View view;
        target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.viewConfig, "method 'onClick'");
        configView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.viewPageBack, "method 'onClick'");
        pageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamTipsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws at the check above.
        this.target = null;

        target.ivBgView = null;

        // Removing the listeners releases the activity they capture.
        configView.setOnClickListener(null);
        configView = null;
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
