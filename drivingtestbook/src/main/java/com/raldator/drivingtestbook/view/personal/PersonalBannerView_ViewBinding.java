/*
 * Binds PersonalBannerView's banner_home to the view with id banner as a Banner, and unbind clears
 * that field again.
 */
package com.raldator.drivingtestbook.view.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.ms.banner.Banner;

public class PersonalBannerView_ViewBinding implements Unbinder {
    public PersonalBannerView target;

    @UiThread
    public PersonalBannerView_ViewBinding(PersonalBannerView target, View source) {
        this.target = target;

        // Throws if source lacks a view with this id or if that view is not a Banner.
        target.banner_home = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner_home'", Banner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalBannerView target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner_home = null;
    }
}
