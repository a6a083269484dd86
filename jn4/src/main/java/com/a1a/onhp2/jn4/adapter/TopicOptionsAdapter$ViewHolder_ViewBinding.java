/*
 * Connects a TopicOptionsAdapter.ViewHolder to its inflated row: the constructor finds the letter
 * TextView, the option text TextView and the clickable LinearLayout in the source view and stores
 * them on the holder. unbind clears all three fields.
 */
package com.a1a.onhp2.jn4.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a1a.onhp2.jn4.R;

public class TopicOptionsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind.
   */
  public TopicOptionsAdapter.ViewHolder target;

  @UiThread
  public TopicOptionsAdapter$ViewHolder_ViewBinding(TopicOptionsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
    target.tvOptionName = Utils.findRequiredViewAsType(source, R.id.tvOptionName, "field 'tvOptionName'", TextView.class);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicOptionsAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOption = null;
    target.tvOptionName = null;
    target.clRootView = null;
  }
}
