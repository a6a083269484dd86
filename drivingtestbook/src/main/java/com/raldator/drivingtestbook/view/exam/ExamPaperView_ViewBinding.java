/*
 * Butter Knife binder for ExamPaperView. The constructor finds view_tab as a MagicIndicator and
 * mViewPager as a ViewPager in the source view and assigns them to the target, and unbind nulls
 * both fields.
 */
package com.raldator.drivingtestbook.view.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExamPaperView_ViewBinding implements Unbinder {
  public ExamPaperView target;

  @UiThread
  public ExamPaperView_ViewBinding(ExamPaperView target, View source) {
    this.target = target;

    target.view_tab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'view_tab'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamPaperView target = this.target;
    // Unbinding twice throws, since the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_tab = null;
    target.mViewPager = null;
  }
}
