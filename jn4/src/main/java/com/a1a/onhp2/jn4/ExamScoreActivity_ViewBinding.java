/*
 * Looks up each view of the exam score screen in the inflated source view and stores it in the
 * matching field of the target activity. It also wires the page-back and exam-again views to the
 * activity's shared onClick handler. The constructor runs on the UI thread after the layout
 * exists, and any missing or wrongly typed view makes the Utils lookup throw. unbind reverses this
 * once: it clears the target's view fields, detaches both click listeners and drops the kept
 * references, so a second call fails.
 */
package com.a1a.onhp2.jn4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExamScoreActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is how a repeated unbind is detected.
   */
  public ExamScoreActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on the back view.
   */
  public View ivPageBackView;

  public View tvExamAgainView;

  @UiThread
  public ExamScoreActivity_ViewBinding(final ExamScoreActivity target, View source) {
    this.target = target;

    View view;
    target.ivScoreState = Utils.findRequiredViewAsType(source, R.id.ivScoreState, "field 'ivScoreState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    ivPageBackView = view;
    // ButterKnife's debouncing listener forwards a click only when no other debounced click is
    // pending, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    target.tvExamScore = Utils.findRequiredViewAsType(source, R.id.tvExamScore, "field 'tvExamScore'", TextView.class);
    target.tvScoreTip = Utils.findRequiredViewAsType(source, R.id.tvScoreTip, "field 'tvScoreTip'", TextView.class);
    // The description names both the field and the method, and it appears in the exception message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvExamAgain, "field 'tvExamAgain' and method 'onClick'");
    target.tvExamAgain = Utils.castView(view, R.id.tvExamAgain, "field 'tvExamAgain'", TextView.class);
    tvExamAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    target.tvScoreUnit = Utils.findRequiredViewAsType(source, R.id.tvScoreUnit, "field 'tvScoreUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamScoreActivity target = this.target;
    // Turns a second unbind into an IllegalStateException instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivScoreState = null;
    target.ivPageBack = null;
    target.tvPageTitle = null;
    target.flTitle = null;
    target.tvExamScore = null;
    target.tvScoreTip = null;
    target.tvExamAgain = null;
    target.flBannerAd = null;
    target.clRootView = null;
    target.tvScoreUnit = null;

    // Removing the listeners means the views no longer call back into the activity whose fields
    // were just cleared.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    tvExamAgainView.setOnClickListener(null);
    tvExamAgainView = null;
  }
}
