/*
 * Binds an ExamResultTopVIew's ten fields to children of a source view and sends clicks on the ad
 * area to its onViewClicked. Each lookup throws if the child is missing or has the wrong type.
 * unbind may run once: it nulls all the fields, then detaches the single listener.
 */
package com.raldator.drivingtestbook.view.exam;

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

public class ExamResultTopVIew_ViewBinding implements Unbinder {
  public ExamResultTopVIew target;

  /**
   * The ad area has no field on the target, so this reference is the only way unbind can reach its
   * listener.
   */
  public View adView;

  @UiThread
  public ExamResultTopVIew_ViewBinding(ExamResultTopVIew target, View source) {
    this.target = target;

    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.iv_screen2 = Utils.findRequiredViewAsType(source, R.id.iv_screen2, "field 'iv_screen2'", ImageView.class);
    target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_score_f = Utils.findRequiredViewAsType(source, R.id.tv_score_f, "field 'tv_score_f'", TextView.class);
    target.cl_ad = Utils.findRequiredViewAsType(source, R.id.cl_ad, "field 'cl_ad'", ConstraintLayout.class);
    target.cl_result = Utils.findRequiredViewAsType(source, R.id.cl_result, "field 'cl_result'", ConstraintLayout.class);
    target.tv_score_a = Utils.findRequiredViewAsType(source, R.id.tv_score_a, "field 'tv_score_a'", TextView.class);
    View view;
    // Only the method binding is named in the description, because this view is never assigned to
    // a target field.
    view = Utils.findRequiredView(source, R.id.rl_ad, "method 'onViewClicked'");
    adView = view;
    // The debouncing wrapper drops clicks that arrive before an earlier one is dispatched; the
    // target also checks for rapid clicks.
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
    ExamResultTopVIew target = this.target;
    // Throws on a second unbind instead of calling into the already-nulled adView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_bg = null;
    target.iv_tips = null;
    target.iv_screen = null;
    target.iv_screen2 = null;
    target.iv_medal = null;
    target.tv_score = null;
    target.tv_score_f = null;
    target.cl_ad = null;
    target.cl_result = null;
    target.tv_score_a = null;

    // The listener is removed last, after the target's fields have been cleared.
    adView.setOnClickListener(null);
    adView = null;
  }
}
