/*
 * Fills MainActivity's two view fields from the inflated source view and clears them on unbind.
 * Construction throws if either view is missing or has another type.
 */
package com.raldator.drivingtestbook;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.view.HomeTabView;
import com.raldator.drivingtestbook.view.smasher.ParticleSmasherView;

public class MainActivity_ViewBinding implements Unbinder {

    public MainActivity activity;

    @UiThread
    public MainActivity_ViewBinding(MainActivity activity, View source) {
        this.activity = activity;

        activity.include_layout = Utils.findRequiredViewAsType(source, R.id.include_layout, "field 'include_layout'", HomeTabView.class);

        activity.particleSmasherView = Utils.findRequiredViewAsType(source, R.id.particleSmasherView, "field 'particleSmasherView'", ParticleSmasherView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = activity;
        if (target == null) {
            // unbind works only once; the first call sets activity to null, so any later call ends
            // here.
            throw new IllegalStateException("Bindings already cleared.");
        }

        activity = null;

        target.include_layout = null;

        target.particleSmasherView = null;
    }
}
