/*
 * Binds the views of KMOneFragment's layout to the fragment's fields, and clears them again when
 * the view is released. The constructor looks up each id in the inflated source view and assigns
 * the match to the field of the same name. Each lookup goes through Utils.findRequiredViewAsType,
 * which throws if the id is missing or the view has the wrong type, so a layout change fails as
 * soon as binding runs. The quoted field text is what appears in that error. unbind nulls the same
 * fields and may run only once.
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

/**
 * Holds the fragment only between construction and unbind; unbind uses a null value here to tell
 * that the bindings are already cleared.
 */
public class KMOneFragment_ViewBinding implements Unbinder {
  public KMOneFragment fragment;

  @UiThread
  public KMOneFragment_ViewBinding(KMOneFragment fragment, View source) {
    this.fragment = fragment;
    fragment.examProgressView = Utils.findRequiredViewAsType(source, R.id.examProgressView, "field 'examProgressView'", ExamProgressTwoView.class);
    fragment.homeBannerView = Utils.findRequiredViewAsType(source, R.id.homeBannerView, "field 'homeBannerView'", HomeBannerView.class);
    fragment.shareView = Utils.findRequiredViewAsType(source, R.id.shareView, "field 'shareView'", ShareView.class);
    fragment.cl_ban_click = Utils.findRequiredViewAsType(source, R.id.cl_ban_click, "field 'cl_ban_click'", ConstraintLayout.class);
    fragment.iv_three_day = Utils.findRequiredViewAsType(source, R.id.iv_three_day, "field 'iv_three_day'", ImageView.class);
    fragment.iv_jxwb = Utils.findRequiredViewAsType(source, R.id.iv_jxwb, "field 'iv_jxwb'", ImageView.class);
    fragment.iv_bkzd = Utils.findRequiredViewAsType(source, R.id.iv_bkzd, "field 'iv_bkzd'", ImageView.class);
    fragment.urlBannerView = Utils.findRequiredViewAsType(source, R.id.urlBannerView, "field 'urlBannerView'", UrlBannerView.class);
    fragment.examZxlxView = Utils.findRequiredViewAsType(source, R.id.examZxlxView, "field 'examZxlxView'", ExamZxlxView.class);
    fragment.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    fragment.cl_error = Utils.findRequiredViewAsType(source, R.id.cl_error, "field 'cl_error'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied into a local before this.fragment is cleared, so the fields below can
    // still be reached through the local. A second call finds null and throws.
    KMOneFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Every field the constructor set is cleared, so the fragment keeps no reference to a view
    // hierarchy that has been torn down.
    fragment.examProgressView = null;
    fragment.homeBannerView = null;
    fragment.shareView = null;
    fragment.cl_ban_click = null;
    fragment.iv_three_day = null;
    fragment.iv_jxwb = null;
    fragment.iv_bkzd = null;
    fragment.urlBannerView = null;
    fragment.examZxlxView = null;
    fragment.tv_error = null;
    fragment.cl_error = null;
  }
}
