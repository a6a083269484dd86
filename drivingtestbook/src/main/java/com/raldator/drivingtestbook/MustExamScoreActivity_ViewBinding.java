/*
 * Connects MustExamScoreActivity's annotated fields and click handler to the inflated layout
 * through ButterKnife. The constructor looks up each required view by id and casts it into the
 * matching field. For the four clickable views it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked, and keeps that view in a field of its own. unbind reverses this,
 * clearing the activity's fields and then the listeners, and may run only once per binding.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.view.BulletScreenView;
import com.raldator.drivingtestbook.view.exam.MustExamResultVIew;

public class MustExamScoreActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    public MustExamScoreActivity target;
    /**
     * Held separately from the activity's fields so unbind can still clear listeners after those
     * fields are nulled. tv_back has no activity field, so viewBack is its only reference here.
     */
    public View viewRecommendFail;
    public View viewBack;
    public View viewPushOne;
    public View viewPushTwo;
    @UiThread
    public MustExamScoreActivity_ViewBinding(final MustExamScoreActivity target, View source) {
        this.target = target;
        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        target.mustExamResultVIew = Utils.findRequiredViewAsType(source, R.id.mustExamResultVIew, "field 'mustExamResultVIew'", MustExamResultVIew.class);
        target.cl_recommend_success = Utils.findRequiredViewAsType(source, R.id.cl_recommend_success, "field 'cl_recommend_success'", ConstraintLayout.class);
        // cl_recommend_fail is both a field and a click target, so the view is fetched once, cast
        // for the field, and then given the listener.
        view = Utils.findRequiredView(source, R.id.cl_recommend_fail, "field 'cl_recommend_fail' and method 'onViewClicked'");
        target.cl_recommend_fail = Utils.castView(view, R.id.cl_recommend_fail, "field 'cl_recommend_fail'", ConstraintLayout.class);
        viewRecommendFail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bulletScreenView = Utils.findRequiredViewAsType(source, R.id.bulletScreenView, "field 'bulletScreenView'", BulletScreenView.class);
        target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
        target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
        target.cl_t = Utils.findRequiredViewAsType(source, R.id.cl_t, "field 'cl_t'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_push_one, "field 'iv_push_one' and method 'onViewClicked'");
        target.iv_push_one = Utils.castView(view, R.id.iv_push_one, "field 'iv_push_one'", ImageView.class);
        viewPushOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_push_two, "field 'iv_push_two' and method 'onViewClicked'");
        target.iv_push_two = Utils.castView(view, R.id.iv_push_two, "field 'iv_push_two'", ImageView.class);
        viewPushTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_back is bound only for its click and is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewBack = view;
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
        MustExamScoreActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_screen = null;
        target.mustExamResultVIew = null;
        target.cl_recommend_success = null;
        target.cl_recommend_fail = null;
        target.bulletScreenView = null;
        target.fl_banner = null;
        target.iv_banner_close = null;
        target.cl_t = null;
        target.iv_push_one = null;
        target.iv_push_two = null;
        // Listeners are removed so these views stop calling into the activity once it is unbound.
        viewRecommendFail.setOnClickListener(null);
        viewRecommendFail = null;
        viewPushOne.setOnClickListener(null);
        viewPushOne = null;
        viewPushTwo.setOnClickListener(null);
        viewPushTwo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
