/*
 * Binds the banner view of a UrlBannerView by its id and clears that field again on unbind; the
 * lookup fails if the source view has no Banner with that id.
 */
package com.raldator.drivingtestbook.view.urlView;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.ms.banner.Banner;

public class UrlBannerView_ViewBinding implements Unbinder {
  public UrlBannerView target;

  @UiThread
  public UrlBannerView_ViewBinding(UrlBannerView target, View source) {
    this.target = target;

    target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_home'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UrlBannerView target = this.target;
    // unbind can run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_home = null;
  }
}
