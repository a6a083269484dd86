/*
 * Butter Knife binding for MustExamResultVIew: the constructor looks up seven required views by id
 * and assigns each to its matching field, and unbind sets all seven back to null. unbind may run
 * only once; a repeat call throws IllegalStateException.
 */
package com.raldator.drivingtestbook.view.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class MustExamResultVIew_ViewBinding implements Unbinder {
    public MustExamResultVIew target;

    @UiThread
    public MustExamResultVIew_ViewBinding(MustExamResultVIew target, View source) {
        this.target = target;

        // Each lookup is required, so an id missing from the inflated layout makes the lookup fail
        // instead of leaving a null field. The string argument names the field for that error.
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_score_f = Utils.findRequiredViewAsType(source, R.id.tv_score_f, "field 'tv_score_f'", TextView.class);
        target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
        target.tv_current_num = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tv_current_num'", TextView.class);
        target.tv_hard_num = Utils.findRequiredViewAsType(source, R.id.tv_hard_num, "field 'tv_hard_num'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MustExamResultVIew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the view drop its references to the child views.
        target.iv_bg = null;
        target.iv_tips = null;
        target.tv_score = null;
        target.tv_score_f = null;
        target.iv_medal = null;
        target.tv_current_num = null;
        target.tv_hard_num = null;
    }
}
