/*
 * Attaches the views of an inflated layout to KMFourFragment's fields. The constructor looks each
 * view up by id and casts it, and unbind clears them again. ButterKnife's findRequiredViewAsType
 * throws if an id is missing or has the wrong type, so a layout mismatch fails at bind time rather
 * than at first use.
 */
package com.raldator.drivingtestbook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.view.ShareView;
import com.raldator.drivingtestbook.view.exam.ExamProgressTwoView;
import com.raldator.drivingtestbook.view.exam.ExamZxlxView;
import com.raldator.drivingtestbook.view.exam.HomeBannerView;
import com.raldator.drivingtestbook.view.urlView.UrlBannerView;

public class KMFourFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  public KMFourFragment target;

  /**
   * Must run on the UI thread and assigns all eleven bound fields.
   */
  @UiThread
  public KMFourFragment_ViewBinding(KMFourFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the lookup fails.
    target.examProgressView = Utils.findRequiredViewAsType(source, R.id.examProgressView, "field 'examProgressView'", ExamProgressTwoView.class);
    target.homeBannerView = Utils.findRequiredViewAsType(source, R.id.homeBannerView, "field 'homeBannerView'", HomeBannerView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ShareView.class);
    target.cl_ban_click = Utils.findRequiredViewAsType(source, R.id.cl_ban_click, "field 'cl_ban_click'", ConstraintLayout.class);
    target.iv_three_day = Utils.findRequiredViewAsType(source, R.id.iv_three_day, "field 'iv_three_day'", ImageView.class);
    target.iv_jxwb = Utils.findRequiredViewAsType(source, R.id.iv_jxwb, "field 'iv_jxwb'", ImageView.class);
    target.iv_bkzd = Utils.findRequiredViewAsType(source, R.id.iv_bkzd, "field 'iv_bkzd'", ImageView.class);
    target.urlBannerView = Utils.findRequiredViewAsType(source, R.id.urlBannerView, "field 'urlBannerView'", UrlBannerView.class);
    target.examZxlxView = Utils.findRequiredViewAsType(source, R.id.examZxlxView, "field 'examZxlxView'", ExamZxlxView.class);
    target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    target.cl_error = Utils.findRequiredViewAsType(source, R.id.cl_error, "field 'cl_error'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KMFourFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields is what lets the fragment's null checks skip view work after its views
    // are gone.
    target.examProgressView = null;
    target.homeBannerView = null;
    target.shareView = null;
    target.cl_ban_click = null;
    target.iv_three_day = null;
    target.iv_jxwb = null;
    target.iv_bkzd = null;
    target.urlBannerView = null;
    target.examZxlxView = null;
    target.tv_error = null;
    target.cl_error = null;
  }
}
