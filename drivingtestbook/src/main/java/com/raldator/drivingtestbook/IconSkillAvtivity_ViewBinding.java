/*
 * Fills IconSkillAvtivity's three view fields from the layout and clears them on unbind. No click
 * listeners are set here, because the activity wires its back button itself. A missing id or a
 * wrong view type makes construction fail.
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

public class IconSkillAvtivity_ViewBinding implements Unbinder {
    public IconSkillAvtivity target;

    @UiThread
    public IconSkillAvtivity_ViewBinding(IconSkillAvtivity target, View source) {
        this.target = target;

        target.iv_notch = Utils.findRequiredViewAsType(source, R.id.iv_notch, "field 'iv_notch'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IconSkillAvtivity target = this.target;
        // A null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_notch = null;
        target.tv_title = null;
        target.rv_list = null;
    }
}
