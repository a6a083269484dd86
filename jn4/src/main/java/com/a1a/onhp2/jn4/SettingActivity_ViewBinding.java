/*
 * Connects a SettingActivity to its layout. The constructor stores the tag view in the activity
 * and sends clicks from five views to the activity's single onClick, which must branch on the view
 * id. Each clicked view is kept in a field so that unbind can later remove its listener. The
 * constructor runs first and unbind may run only once; a second call throws.
 */
package com.a1a.onhp2.jn4;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  public SettingActivity target;

  public View feedbackView;

  public View scoreView;

  public View invitedView;

  public View aboutUsView;

  public View pageBackView;

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, so the layout must contain every
    // id looked up here. The message names the member the view was meant for.
    target.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
    feedbackView = view;
    // A DebouncingOnClickListener drops a click that comes right after another debounced click, so
    // rapid taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
    scoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.flInvited, "method 'onClick'");
    invitedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAboutUs, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before touching the views makes a repeated unbind fail at the null check
    // above.
    this.target = null;

    target.viewTag = null;

    feedbackView.setOnClickListener(null);
    feedbackView = null;
    scoreView.setOnClickListener(null);
    scoreView = null;
    invitedView.setOnClickListener(null);
    invitedView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
