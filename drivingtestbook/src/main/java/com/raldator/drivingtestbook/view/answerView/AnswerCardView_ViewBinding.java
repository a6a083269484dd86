/*
 * Butter Knife binder that finds the ViewPager2 with id vp2 in the source view and assigns it to
 * AnswerCardView.vp2; unbind clears that field and drops the target.
 */
package com.raldator.drivingtestbook.view.answerView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class AnswerCardView_ViewBinding implements Unbinder {
  public AnswerCardView target;

  @UiThread
  public AnswerCardView_ViewBinding(AnswerCardView target, View source) {
    this.target = target;

    target.vp2 = Utils.findRequiredViewAsType(source, R.id.vp2, "field 'vp2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerCardView target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp2 = null;
  }
}
