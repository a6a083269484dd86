/*
 * Connects a TopicAdapter.ViewHolder to its inflated row: the constructor finds the title TextView
 * and the nested RecyclerView in the source view and stores them on the holder, and unbind clears
 * both fields again.
 */
package com.a1a.onhp2.jn4.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a1a.onhp2.jn4.R;

public class TopicAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until unbind, which uses it to tell a second call from the
   * first.
   */
  public TopicAdapter.ViewHolder target;

  @UiThread
  public TopicAdapter$ViewHolder_ViewBinding(TopicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tvTopicTitle, "field 'tvTopicTitle'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTopicTitle = null;
    target.rvContent = null;
  }
}
