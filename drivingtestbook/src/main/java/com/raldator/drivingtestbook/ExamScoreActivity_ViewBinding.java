/*
 * Looks up views in an ExamScoreActivity layout, stores them in the activity's fields, and sends
 * clicks on five of them to its onViewClicked method. unbind later undoes both steps. The
 * constructor needs the layout already in place, because each required lookup fails if an id is
 * absent or the view is of another type. The View holders kept here exist only so unbind can
 * detach their listeners. A null target marks bindings that are already cleared.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.view.exam.ExamResultTopVIew;

public class ExamScoreActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The first unbind sets it to null, so null means the
     * bindings are already cleared.
     */
    public ExamScoreActivity target;

    /**
     * Held only so unbind can remove the click listener, which captures target.
     */
    public View ivPushCwView;

    public View ivPushOneView;

    public View ivPushTwoView;

    public View rlContinueView;

    public View tvBackView;

    @UiThread
    public ExamScoreActivity_ViewBinding(final ExamScoreActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing, and the quoted text names the field
        // so the error points to it.
        target.examResultView = Utils.findRequiredViewAsType(source, R.id.examResultView, "field 'examResultView'", ExamResultTopVIew.class);
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.tv_restart = Utils.findRequiredViewAsType(source, R.id.tv_restart, "field 'tv_restart'", TextView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
        // The view is found once as a plain View, because it serves both as a field value and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.iv_push_cw, "field 'iv_push_cw' and method 'onViewClicked'");
        target.iv_push_cw = Utils.castView(view, R.id.iv_push_cw, "field 'iv_push_cw'", ConstraintLayout.class);
        ivPushCwView = view;
        // Debouncing drops taps that arrive too close together, so one quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_push_one, "field 'iv_push_one' and method 'onViewClicked'");
        target.iv_push_one = Utils.castView(view, R.id.iv_push_one, "field 'iv_push_one'", ImageView.class);
        ivPushOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_push_two, "field 'iv_push_two' and method 'onViewClicked'");
        target.iv_push_two = Utils.castView(view, R.id.iv_push_two, "field 'iv_push_two'", ImageView.class);
        ivPushTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_continue, "field 'rl_continue' and method 'onViewClicked'");
        target.rl_continue = Utils.castView(view, R.id.rl_continue, "field 'rl_continue'", RelativeLayout.class);
        rlContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_back has no field in the activity and is looked up only to receive clicks, so the
        // description mentions only the method.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        tvBackView = view;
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
        ExamScoreActivity target = this.target;
        // A second call fails here instead of reaching the view holders, which the first call
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are, so a repeated call hits the check above.
        this.target = null;

        target.examResultView = null;
        target.iv_screen = null;
        target.tv_restart = null;
        target.tv_error = null;
        target.iv_push_cw = null;
        target.iv_push_one = null;
        target.iv_push_two = null;
        target.rl_continue = null;

        // Removing each listener drops the anonymous class's reference to the activity, so a view
        // that outlives it cannot keep it alive.
        ivPushCwView.setOnClickListener(null);
        ivPushCwView = null;
        ivPushOneView.setOnClickListener(null);
        ivPushOneView = null;
        ivPushTwoView.setOnClickListener(null);
        ivPushTwoView = null;
        rlContinueView.setOnClickListener(null);
        rlContinueView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
