/*
 * Binds the title, progress bar and web container of the web page screen into NetWebActivity, and
 * sends back-view clicks to its no-argument onClick. The back view is kept only in pageBackView,
 * not in the activity, so unbind can detach its listener. unbind clears the three fields and
 * throws if called twice.
 */
package com.a1a.onhp2.jn4;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NetWebActivity_ViewBinding implements Unbinder {
  public NetWebActivity target;

  public View pageBackView;

  @UiThread
  public NetWebActivity_ViewBinding(final NetWebActivity target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnWeb = Utils.findRequiredViewAsType(source, R.id.lnWeb, "field 'lnWeb'", LinearLayout.class);
    // Only a method is bound to this view, so it is not cast to any view type.
    view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
    pageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.progressBar = null;
    target.lnWeb = null;

    pageBackView.setOnClickListener(null);
    pageBackView = null;
  }
}
