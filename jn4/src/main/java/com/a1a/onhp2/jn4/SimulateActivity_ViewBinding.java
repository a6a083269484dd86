/*
 * Connects a SimulateActivity to its layout. It assigns ivBgView and sends debounced clicks on the
 * config and back views to the activity's onClick. Both views are kept in fields so that unbind
 * can drop their listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package com.a1a.onhp2.jn4;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SimulateActivity_ViewBinding implements Unbinder {
  public SimulateActivity target;

  public View configView;

  public View pageBackView;

  @UiThread
  public SimulateActivity_ViewBinding(final SimulateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also casts the view to ImageView, so a view of another type under
    // this id fails here rather than at a later use.
    target.ivBgView = Utils.findRequiredViewAsType(source, R.id.ivBgView, "field 'ivBgView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewConfig, "method 'onClick'");
    configView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPageBack, "method 'onClick'");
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
    SimulateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgView = null;

    configView.setOnClickListener(null);
    configView = null;
    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
