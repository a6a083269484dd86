/*
 * Butter Knife binding for HomeBannerView: the constructor looks up R.id.banner as a Banner and
 * stores it in banner_home, and unbind clears that field.
 */
package com.raldator.drivingtestbook.view.exam;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.ms.banner.Banner;

public class HomeBannerView_ViewBinding implements Unbinder {
    public HomeBannerView target;

    @UiThread
    public HomeBannerView_ViewBinding(HomeBannerView target, View source) {
        this.target = target;

        target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_home'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeBannerView target = this.target;
        // A second unbind call throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner_home = null;
    }
}
