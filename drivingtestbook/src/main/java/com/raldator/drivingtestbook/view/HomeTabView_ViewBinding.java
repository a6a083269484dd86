/*
 * Binds HomeTabView's fields to views in a source hierarchy and routes clicks on the four tab rows
 * to onViewClicked. The constructor looks up each required view by id and casts it where a typed
 * field needs that. It also keeps the four clickable rows in their own fields so that unbind can
 * detach their listeners. unbind clears the target's fields and those listeners, and it may be
 * called only once.
 */
package com.raldator.drivingtestbook.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class HomeTabView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  public HomeTabView target;

  public View examView;

  public View webView;

  public View weatherView;

  public View settingView;

  @UiThread
  public HomeTabView_ViewBinding(final HomeTabView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and this description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_main_exam, "field 'rl_main_exam' and method 'onViewClicked'");
    target.rl_main_exam = Utils.castView(view, R.id.rl_main_exam, "field 'rl_main_exam'", RelativeLayout.class);
    examView = view;
    // DebouncingOnClickListener drops clicks that follow an accepted click too closely, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_web, "field 'rl_main_web' and method 'onViewClicked'");
    target.rl_main_web = Utils.castView(view, R.id.rl_main_web, "field 'rl_main_web'", RelativeLayout.class);
    webView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_main_weather, "field 'rl_main_weather' and method 'onViewClicked'");
    target.rl_main_weather = Utils.castView(view, R.id.rl_main_weather, "field 'rl_main_weather'", RelativeLayout.class);
    weatherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rbt_main_exam = Utils.findRequiredViewAsType(source, R.id.rbt_main_exam, "field 'rbt_main_exam'", RadioButton.class);
    target.rbt_main_web = Utils.findRequiredViewAsType(source, R.id.rbt_main_web, "field 'rbt_main_web'", RadioButton.class);
    target.rbt_main_weather = Utils.findRequiredViewAsType(source, R.id.rbt_main_weather, "field 'rbt_main_weather'", RadioButton.class);
    target.rbt_main_setting = Utils.findRequiredViewAsType(source, R.id.rbt_main_setting, "field 'rbt_main_setting'", RadioButton.class);
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    target.iv_update_tips = Utils.findRequiredViewAsType(source, R.id.iv_update_tips, "field 'iv_update_tips'", ImageView.class);
    // The setting row only gets a listener. The target has no field for it, so the lookup just
    // requires that the view exists.
    view = Utils.findRequiredView(source, R.id.rl_main_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTabView target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_main_exam = null;
    target.rl_main_web = null;
    target.rl_main_weather = null;
    target.rbt_main_exam = null;
    target.rbt_main_web = null;
    target.rbt_main_weather = null;
    target.rbt_main_setting = null;
    target.viewTag = null;
    target.iv_update_tips = null;

    // Removing the listeners stops clicks from reaching the target after unbinding. Each stored
    // row view is then released.
    examView.setOnClickListener(null);
    examView = null;
    webView.setOnClickListener(null);
    webView = null;
    weatherView.setOnClickListener(null);
    weatherView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
