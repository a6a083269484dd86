/*
 * Binds BulletScreenView's llContainer from the inflated layout, failing if ll_container is
 * missing, and nulls it again on unbind. A second unbind throws because target has already been
 * cleared.
 */
package com.raldator.drivingtestbook.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class BulletScreenView_ViewBinding implements Unbinder {
  public BulletScreenView target;

  @UiThread
  public BulletScreenView_ViewBinding(BulletScreenView target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BulletScreenView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, which the check above relies on.
    this.target = null;

    target.llContainer = null;
  }
}
