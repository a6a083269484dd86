/*
 * Binds and releases CalendarView's rc_calendar field through ButterKnife: the constructor looks
 * up the RecyclerView by id, and unbind clears it.
 */
package com.raldator.drivingtestbook.view.personal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class CalendarView_ViewBinding implements Unbinder {
    public CalendarView target;

    @UiThread
    public CalendarView_ViewBinding(CalendarView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if source has no view with this id or if that view is not
        // a RecyclerView.
        target.rc_calendar = Utils.findRequiredViewAsType(source, R.id.rc_calendar, "field 'rc_calendar'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarView target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rc_calendar = null;
    }
}
