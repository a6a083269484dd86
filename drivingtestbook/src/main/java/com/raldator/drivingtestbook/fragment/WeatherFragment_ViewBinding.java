/*
 * Wires the views of a weather screen layout into fields of WeatherFragment and later releases
 * them. The constructor looks up each view by resource id under the given root view, checks it
 * against the expected class and stores it on the target. One further view gets a debounced click
 * listener that forwards to target.onClick(). unbind() reverses this: it nulls each field the
 * constructor set and detaches that listener, so the fragment stops referencing the view tree. It
 * may run only once per binding.
 */
package com.raldator.drivingtestbook.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.view.weather.CustomLineChart;
import com.raldator.drivingtestbook.view.weather.CustomScrollView;
import com.raldator.drivingtestbook.view.weather.RefreshHeaderView;

import refresh.layout.core.view.api.RefreshLayoutView;

public class WeatherFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind() can reach the fragment; set to null there, which is how a second unbind()
     * call is detected.
     */
    public WeatherFragment target;

    /**
     * Not a fragment field: held only so unbind() can remove the click listener it carries.
     */
    public View lnOpenLocationView;

    /**
     * Must run on the UI thread with a fully inflated root. Each lookup throws if its id is absent
     * or the view is not of the requested class; the quoted description string only labels that
     * error.
     */
    @UiThread
    public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.zhiliang = Utils.findRequiredViewAsType(source, R.id.zhiliang, "field 'zhiliang'", TextView.class);
        target.tigan = Utils.findRequiredViewAsType(source, R.id.tigan, "field 'tigan'", TextView.class);
        target.dangqianwendu = Utils.findRequiredViewAsType(source, R.id.dangqianwendu, "field 'dangqianwendu'", TextView.class);
        target.du = Utils.findRequiredViewAsType(source, R.id.du, "field 'du'", TextView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
        target.sidu = Utils.findRequiredViewAsType(source, R.id.sidu, "field 'sidu'", TextView.class);
        target.fengxiang = Utils.findRequiredViewAsType(source, R.id.fengxiang, "field 'fengxiang'", TextView.class);
        target.fengli = Utils.findRequiredViewAsType(source, R.id.fengli, "field 'fengli'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RefreshHeaderView.class);
        target.tvThisDay = Utils.findRequiredViewAsType(source, R.id.tv_thisDay, "field 'tvThisDay'", TextView.class);
        // The id iv_1 is requested as a TextView, so the layout must declare a TextView (or
        // subclass) there; the same holds for iv_2 below.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", TextView.class);
        target.tvFanwei1 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_1, "field 'tvFanwei1'", TextView.class);
        target.tvThisDay1 = Utils.findRequiredViewAsType(source, R.id.tv_thisDay_1, "field 'tvThisDay1'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", TextView.class);
        target.tvFanwei2 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_2, "field 'tvFanwei2'", TextView.class);
        target.richu = Utils.findRequiredViewAsType(source, R.id.richu, "field 'richu'", TextView.class);
        target.riluo = Utils.findRequiredViewAsType(source, R.id.riluo, "field 'riluo'", TextView.class);
        target.ccChart = Utils.findRequiredViewAsType(source, R.id.cc_chart, "field 'ccChart'", CustomLineChart.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        // Requested without a class, so any View type is accepted for fl_layout; thisDay below is
        // bound the same way.
        target.fl_layout = Utils.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", CustomScrollView.class);
        // The layout id and the field name differ here: the view with id SmartRefreshLayout must
        // be a RefreshLayoutView.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'refreshLayout'", RefreshLayoutView.class);
        target.ll_yujing = Utils.findRequiredViewAsType(source, R.id.ll_yujing, "field 'll_yujing'", LinearLayout.class);
        target.tv_yujing = Utils.findRequiredViewAsType(source, R.id.tv_yujing, "field 'tv_yujing'", TextView.class);
        // The field kongqizhiliao is filled from the id tv_kongqizhiliao, not from an id of the
        // same name.
        target.kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.tv_kongqizhiliao, "field 'kongqizhiliao'", TextView.class);
        target.tv_yanse = Utils.findRequiredViewAsType(source, R.id.tv_yanse, "field 'tv_yanse'", TextView.class);
        target.fl_tomorrow = Utils.findRequiredViewAsType(source, R.id.fl_tomorrow, "field 'fl_tomorrow'", FrameLayout.class);
        target.thisDay = Utils.findRequiredView(source, R.id.fl_thisDay, "field 'thisDay'");
        target.ll_kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.ll_kongqizhiliao, "field 'll_kongqizhiliao'", LinearLayout.class);
        target.tv_time_release = Utils.findRequiredViewAsType(source, R.id.tv_time_release, "field 'tv_time_release'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.flOpenLocation = Utils.findRequiredViewAsType(source, R.id.flOpenLocation, "field 'flOpenLocation'", FrameLayout.class);
        target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
        // This view is found only to attach the click handler; it is not stored on the fragment.
        View view = Utils.findRequiredView(source, R.id.lnOpenLocation, "method 'onClick'");
        lnOpenLocationView = view;
        // A debouncing listener collapses rapid repeated taps so onClick() is not fired several
        // times for one gesture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter, not this.target, so the call does not
                // depend on the binding's own field; unbind() removes this listener, which stops
                // further calls.
                target.onClick();
            }
        });
    }

    /**
     * Subclasses that override unbind() must call this version so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        WeatherFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later unbind() call fails fast at the check above.
        this.target = null;

        target.ivImg = null;
        target.zhiliang = null;
        target.tigan = null;
        target.dangqianwendu = null;
        target.du = null;
        target.state = null;
        target.sidu = null;
        target.fengxiang = null;
        target.fengli = null;
        target.header = null;
        target.tvThisDay = null;
        target.iv1 = null;
        target.tvFanwei1 = null;
        target.tvThisDay1 = null;
        target.iv2 = null;
        target.tvFanwei2 = null;
        target.richu = null;
        target.riluo = null;
        target.ccChart = null;
        target.layout = null;
        target.fl_layout = null;
        target.scroll = null;
        target.refreshLayout = null;
        target.ll_yujing = null;
        target.tv_yujing = null;
        target.kongqizhiliao = null;
        target.tv_yanse = null;
        target.fl_tomorrow = null;
        target.thisDay = null;
        target.ll_kongqizhiliao = null;
        target.tv_time_release = null;
        target.tvCity = null;
        target.flOpenLocation = null;
        target.iv_screen = null;

        // Removing the listener drops the anonymous class, and with it the captured fragment, from
        // the view that outlives this binding.
        lnOpenLocationView.setOnClickListener(null);
        lnOpenLocationView = null;
    }
}
