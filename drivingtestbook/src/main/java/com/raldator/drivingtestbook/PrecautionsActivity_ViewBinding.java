/*
 * Wires PrecautionsActivity to its layout: the constructor stores iv_screen in the activity and
 * routes taps on ivPageBack, through a debouncing listener, to onClick. unbind can run once,
 * because it clears target before anything else and throws on a second call. It then nulls
 * iv_screen and detaches the back view's listener.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PrecautionsActivity_ViewBinding implements Unbinder {
    public PrecautionsActivity target;

    public View viewIvPageBack;

    @UiThread
    public PrecautionsActivity_ViewBinding(final PrecautionsActivity target, View source) {
        this.target = target;

        View view;
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // ivPageBack has no activity field; the view is held here only so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        viewIvPageBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrecautionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_screen = null;

        viewIvPageBack.setOnClickListener(null);
        viewIvPageBack = null;
    }
}
