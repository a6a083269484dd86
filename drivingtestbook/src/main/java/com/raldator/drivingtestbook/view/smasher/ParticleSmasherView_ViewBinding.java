/*
 * ButterKnife binding that fills ParticleSmasherView's three view fields from the source view and
 * clears them in unbind. findRequiredViewAsType throws if an id is missing or of the wrong type,
 * naming the field in its message.
 */
package com.raldator.drivingtestbook.view.smasher;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class ParticleSmasherView_ViewBinding implements Unbinder {
    public ParticleSmasherView target;

    @UiThread
    public ParticleSmasherView_ViewBinding(ParticleSmasherView target, View source) {
        this.target = target;

        target.cl_show_ad_over_tips = Utils.findRequiredViewAsType(source, R.id.cl_show_ad_over_tips, "field 'cl_show_ad_over_tips'", ConstraintLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
        target.iv_tips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'iv_tips'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParticleSmasherView target = this.target;
        // unbind works only once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes ParticleSmasherView's delayed steps see null and skip their
        // work.
        target.cl_show_ad_over_tips = null;
        target.ll_tips = null;
        target.iv_tips = null;
    }
}
