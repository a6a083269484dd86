/*
 * Connects ExamFragment's annotated fields and click handler to the views in its inflated layout.
 * The constructor looks up each required view by id, stores it on the fragment and attaches click
 * listeners that forward to ExamFragment.onClick. unbind undoes this and may run only once per
 * binding.
 */
package com.a1a.onhp2.jn4.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a1a.onhp2.jn4.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class ExamFragment_ViewBinding implements Unbinder {

    /**
     * Keeps the fragment so unbind can clear it and detect a second call. It also keeps the
     * clickable views so their listeners can be removed later.
     */
    public ExamFragment target;
    public View viewIvSetting;
    public View viewTvBeginExam;

    @UiThread
    public ExamFragment_ViewBinding(final ExamFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or has the wrong type; the description string
        // names the field in that error.
        target.tvExamType = Utils.findRequiredViewAsType(source, R.id.tvExamType, "field 'tvExamType'", TextView.class);
        target.tvForecastPassRate = Utils.findRequiredViewAsType(source, R.id.tvForecastPassRate, "field 'tvForecastPassRate'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ColorfulRingProgressView.class);
        View view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
        this.viewIvSetting = view;
        // ButterKnife's debouncing listener drops extra clicks that arrive before the first one
        // has been handled, so one quick double tap does not open two screens. Both buttons
        // forward to the same onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvBeginExam, "method 'onClick'");
        this.viewTvBeginExam = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, and a second call throws instead of silently
        // passing.
        ExamFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvExamType = null;
        target.tvForecastPassRate = null;
        target.viewTag = null;
        target.progressView = null;
        // Removing the listeners stops the views from calling the fragment after its view fields
        // are nulled.
        this.viewIvSetting.setOnClickListener(null);
        this.viewIvSetting = null;
        this.viewTvBeginExam.setOnClickListener(null);
        this.viewTvBeginExam = null;
    }
}
