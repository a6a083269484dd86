/*
 * Binds the three views that IconSkillListAvtivity uses to its fields and clears them again. The
 * constructor looks each view up by id under the given root, and findRequiredViewAsType fails if a
 * view is absent or has another type. unbind nulls the stored target before clearing the fields,
 * so it works once and any second call throws IllegalStateException.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IconSkillListAvtivity_ViewBinding implements Unbinder {
  private IconSkillListAvtivity target;

  @UiThread
  public IconSkillListAvtivity_ViewBinding(IconSkillListAvtivity target, View source) {
    this.target = target;

    target.iv_notch = Utils.findRequiredViewAsType(source, R.id.iv_notch, "field 'iv_notch'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_list=Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconSkillListAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_notch = null;
    target.tv_title = null;
    target.rv_list=null;

  }
}
