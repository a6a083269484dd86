/*
 * Fills IconSkillDetailActivity's iv_notch, tv_title and vp_list from the layout and nulls them on
 * unbind, leaving click handling to the activity. A missing id or a wrong view type makes
 * construction fail.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IconSkillDetailActivity_ViewBinding implements Unbinder {
    public IconSkillDetailActivity target;

    @UiThread
    public IconSkillDetailActivity_ViewBinding(IconSkillDetailActivity target, View source) {
        this.target = target;

        target.iv_notch = Utils.findRequiredViewAsType(source, R.id.iv_notch, "field 'iv_notch'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.vp_list = Utils.findRequiredViewAsType(source, R.id.vp_list, "field 'vp_list'", ViewPager2.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IconSkillDetailActivity target = this.target;
        // A null target marks a finished unbind, so calling again throws instead of repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_notch = null;
        target.tv_title = null;
        target.vp_list = null;
    }
}
