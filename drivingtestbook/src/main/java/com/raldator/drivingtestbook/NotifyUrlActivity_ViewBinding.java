/*
 * Binds NotifyUrlActivity's five annotated views from the inflated layout through ButterKnife,
 * failing fast if an id is missing or has the wrong type, and clears them again in unbind. It
 * installs no click listeners; the activity sets its own in initData.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotifyUrlActivity_ViewBinding implements Unbinder {
    public NotifyUrlActivity target;
    @UiThread
    public NotifyUrlActivity_ViewBinding(NotifyUrlActivity target, View source) {
        this.target = target;
        target.cl_top = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'cl_top'", ImageView.class);
        target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", TextView.class);
        target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        NotifyUrlActivity target = this.target;
        // Because target is nulled first, a later unbind call throws here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cl_top = null;
        target.tv_back = null;
        target.tv_close = null;
        target.webView = null;
        target.tv_title = null;
    }
}
