/*
 * Connects a SettingFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields, and sends clicks on six views to onViewClicked. It keeps its
 * own references to those clicked views so unbind can detach their listeners later. unbind clears
 * every reference and can run only once; a second call throws.
 */
package com.raldator.drivingtestbook.fragment;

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

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  public SettingFragment target;

  /**
   * Each of these fields holds a clickable view only so that unbind can remove its listener.
   */
  public View ivPageBackView;

  public View flUpdateView;

  public View flCallUsView;

  public View flTermsOfUseView;

  public View flPrecautionsView;

  public View flPrivacyPolicyView;

  /**
   * Must run on the UI thread. Each findRequired call throws when the id is absent from source and
   * puts the quoted text in its message, so a layout missing any of these views fails here rather
   * than later.
   */
  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    View view;
    // ivPageBack is both a field and a click target. It is looked up once, cast for the field and
    // also kept for its listener.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onViewClicked'");
    target.ivPageBack = Utils.castView(view, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    ivPageBackView = view;
    // The debouncing listener drops clicks that follow too quickly and passes the rest to
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
    target.cl_about = Utils.findRequiredViewAsType(source, R.id.cl_about, "field 'cl_about'", ConstraintLayout.class);
    // Views that are bound only for clicks have no field in the fragment; they are kept here only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onViewClicked'");
    flUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onViewClicked'");
    flCallUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onViewClicked'");
    flTermsOfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onViewClicked'");
    flPrecautionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onViewClicked'");
    flPrivacyPolicyView = view;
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
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets callers such as the update callback, which checks
    // tvVersion, tell that the view is gone.
    target.tvVersion = null;
    target.viewTag = null;
    target.iv_vip = null;
    target.iv_screen = null;
    target.ivLogo = null;
    target.ivPageBack = null;
    target.tvAppName = null;
    target.cl_about = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    ivPageBackView.setOnClickListener(null);
    ivPageBackView = null;
    flUpdateView.setOnClickListener(null);
    flUpdateView = null;
    flCallUsView.setOnClickListener(null);
    flCallUsView = null;
    flTermsOfUseView.setOnClickListener(null);
    flTermsOfUseView = null;
    flPrecautionsView.setOnClickListener(null);
    flPrecautionsView = null;
    flPrivacyPolicyView.setOnClickListener(null);
    flPrivacyPolicyView = null;
  }
}
