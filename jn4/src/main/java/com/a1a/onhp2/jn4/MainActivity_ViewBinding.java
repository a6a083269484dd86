/*
 * Binds the three tab TextViews and the root layout of the main screen into MainActivity's fields,
 * and routes clicks on each tab to MainActivity.onClick, which picks the tab by view id. A lookup
 * throws if a view is absent or has the wrong type. unbind clears the fields and removes the three
 * click listeners, and it may be called only once.
 */
package com.a1a.onhp2.jn4;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * The tab views are kept here as well as in the target so unbind can remove their listeners.
   */
  public View practiceTabView;

  public View examTabView;

  public View weatherTabView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method; it is used in the exception
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvTabPractice, "field 'tvTabPractice' and method 'onClick'");
    target.tvTabPractice = Utils.castView(view, R.id.tvTabPractice, "field 'tvTabPractice'", TextView.class);
    practiceTabView = view;
    // The debouncing listener forwards a click only when no other debounced click is pending, so
    // quick repeated taps switch tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabExam, "field 'tvTabExam' and method 'onClick'");
    target.tvTabExam = Utils.castView(view, R.id.tvTabExam, "field 'tvTabExam'", TextView.class);
    examTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTabWeather, "field 'tvTabWeather' and method 'onClick'");
    target.tvTabWeather = Utils.castView(view, R.id.tvTabWeather, "field 'tvTabWeather'", TextView.class);
    weatherTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabPractice = null;
    target.tvTabExam = null;
    target.tvTabWeather = null;
    target.clRootView = null;

    // Each listener is removed before its reference is nulled; the order of the three tabs does
    // not matter.
    practiceTabView.setOnClickListener(null);
    practiceTabView = null;
    examTabView.setOnClickListener(null);
    examTabView = null;
    weatherTabView.setOnClickListener(null);
    weatherTabView = null;
  }
}
