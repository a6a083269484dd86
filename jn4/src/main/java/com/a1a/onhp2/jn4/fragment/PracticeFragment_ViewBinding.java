/*
 * Connects PracticeFragment's annotated fields and click handler to views in its inflated layout.
 * The constructor looks up each required view, assigns it to the fragment and attaches debouncing
 * click listeners on four views, all forwarding to PracticeFragment.onClick. unbind clears the
 * fields and listeners and throws if called twice.
 */
package com.a1a.onhp2.jn4.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a1a.onhp2.jn4.R;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

public class PracticeFragment_ViewBinding implements Unbinder {

    /**
     * The fragment is kept so unbind can clear it and detect repeat calls. The four click views
     * are kept so their listeners can be detached even though the fragment field only covers
     * ivSpeedTopic.
     */
    public PracticeFragment target;
    public View viewIvSpeedTopic;
    public View viewIvSetting;
    public View viewTvAnswerMode;
    public View viewTvReciteMode;

    @UiThread
    public PracticeFragment_ViewBinding(final PracticeFragment target, View source) {
        this.target = target;
        // A missing id or a wrong view type throws here, with the description string naming the
        // field.
        target.tvForecastPassRate = Utils.findRequiredViewAsType(source, R.id.tvForecastPassRate, "field 'tvForecastPassRate'", TextView.class);
        target.tvUnanswered = Utils.findRequiredViewAsType(source, R.id.tvUnanswered, "field 'tvUnanswered'", TextView.class);
        target.tvWrongQuestion = Utils.findRequiredViewAsType(source, R.id.tvWrongQuestion, "field 'tvWrongQuestion'", TextView.class);
        target.tvWrongRate = Utils.findRequiredViewAsType(source, R.id.tvWrongRate, "field 'tvWrongRate'", TextView.class);
        target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
        // ivSpeedTopic is both a bound field and a click target. It is looked up once and cast to
        // ImageView, and the same view is saved for unbind.
        View view = Utils.findRequiredView(source, R.id.ivSpeedTopic, "field 'ivSpeedTopic' and method 'onClick'");
        target.ivSpeedTopic = Utils.castView(view, R.id.ivSpeedTopic, "field 'ivSpeedTopic'", ImageView.class);
        this.viewIvSpeedTopic = view;
        // The debouncing listener ignores extra taps before the first is handled, then passes the
        // view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ColorfulRingProgressView.class);
        // The settings, answer-mode and recite-mode views are click targets only, so they are
        // stored here but never assigned to fragment fields.
        view = Utils.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
        this.viewIvSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAnswerMode, "method 'onClick'");
        this.viewTvAnswerMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvReciteMode, "method 'onClick'");
        this.viewTvReciteMode = view;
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
        // A null target means bindings were already cleared, so a second unbind throws
        // IllegalStateException.
        PracticeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvForecastPassRate = null;
        target.tvUnanswered = null;
        target.tvWrongQuestion = null;
        target.tvWrongRate = null;
        target.viewTag = null;
        target.ivSpeedTopic = null;
        target.progressView = null;
        // Listeners are detached so the views no longer call back into a fragment whose view
        // fields are now null.
        this.viewIvSpeedTopic.setOnClickListener(null);
        this.viewIvSpeedTopic = null;
        this.viewIvSetting.setOnClickListener(null);
        this.viewIvSetting = null;
        this.viewTvAnswerMode.setOnClickListener(null);
        this.viewTvAnswerMode = null;
        this.viewTvReciteMode.setOnClickListener(null);
        this.viewTvReciteMode = null;
    }
}
