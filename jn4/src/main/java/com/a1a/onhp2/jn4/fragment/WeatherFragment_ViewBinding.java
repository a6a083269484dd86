/*
 * Connects WeatherFragment's view fields to the views of its inflated layout and attaches the
 * click handler for the open-location row. The constructor looks up each id in source, assigns the
 * matching field and wraps the row's click in a debouncing listener that calls target.onClick.
 * unbind undoes this by setting every field to null and detaching the listener. Binding must come
 * before the fragment touches its views, and unbind may run only once.
 */
package com.a1a.onhp2.jn4.fragment;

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

import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.view.CustomLineChart;
import com.a1a.onhp2.jn4.view.CustomScrollView;
import com.a1a.onhp2.jn4.view.RefreshHeaderView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class WeatherFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null first, and a null value marks the binding as
   * already released.
   */
  public WeatherFragment target;

  /**
   * Kept only so unbind can remove the click listener; the fragment has no field for this view.
   */
  public View lnOpenLocationView;

  @UiThread
  public WeatherFragment_ViewBinding(final WeatherFragment target, View source) {
    this.target = target;

    View view;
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
    // R.id.iv_1 must be a TextView in the layout, because it is fetched into tvTodayWeather.
    target.tvTodayWeather = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'tvTodayWeather'", TextView.class);
    target.tvFanwei1 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_1, "field 'tvFanwei1'", TextView.class);
    target.tvThisDay1 = Utils.findRequiredViewAsType(source, R.id.tv_thisDay_1, "field 'tvThisDay1'", TextView.class);
    target.tvTomorrowWeather = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'tvTomorrowWeather'", TextView.class);
    target.tvFanwei2 = Utils.findRequiredViewAsType(source, R.id.tv_fanwei_2, "field 'tvFanwei2'", TextView.class);
    target.richu = Utils.findRequiredViewAsType(source, R.id.richu, "field 'richu'", TextView.class);
    target.riluo = Utils.findRequiredViewAsType(source, R.id.riluo, "field 'riluo'", TextView.class);
    target.ccChart = Utils.findRequiredViewAsType(source, R.id.cc_chart, "field 'ccChart'", CustomLineChart.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // fl_layout and thisDay are fetched as plain View, so any view type at these ids is accepted.
    target.fl_layout = Utils.findRequiredView(source, R.id.fl_layout, "field 'fl_layout'");
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", CustomScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ll_yujing = Utils.findRequiredViewAsType(source, R.id.ll_yujing, "field 'll_yujing'", LinearLayout.class);
    target.tv_yujing = Utils.findRequiredViewAsType(source, R.id.tv_yujing, "field 'tv_yujing'", TextView.class);
    target.kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.tv_kongqizhiliao, "field 'kongqizhiliao'", TextView.class);
    target.tv_yanse = Utils.findRequiredViewAsType(source, R.id.tv_yanse, "field 'tv_yanse'", TextView.class);
    target.fl_tomorrow = Utils.findRequiredViewAsType(source, R.id.fl_tomorrow, "field 'fl_tomorrow'", FrameLayout.class);
    target.thisDay = Utils.findRequiredView(source, R.id.fl_thisDay, "field 'thisDay'");
    target.ll_kongqizhiliao = Utils.findRequiredViewAsType(source, R.id.ll_kongqizhiliao, "field 'll_kongqizhiliao'", LinearLayout.class);
    target.tv_time_release = Utils.findRequiredViewAsType(source, R.id.tv_time_release, "field 'tv_time_release'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.flOpenLocation = Utils.findRequiredViewAsType(source, R.id.flOpenLocation, "field 'flOpenLocation'", FrameLayout.class);
    // The description names the method rather than a field, so a missing lnOpenLocation is
    // reported against onClick.
    view = Utils.findRequiredView(source, R.id.lnOpenLocation, "method 'onClick'");
    lnOpenLocationView = view;
    // The debouncing listener turns rapid repeated taps into a single call to onClick.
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
    WeatherFragment target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even while the rest of unbind
    // runs.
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
    target.tvTodayWeather = null;
    target.tvFanwei1 = null;
    target.tvThisDay1 = null;
    target.tvTomorrowWeather = null;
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

    // Removing the listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps it alive.
    lnOpenLocationView.setOnClickListener(null);
    lnOpenLocationView = null;
  }
}
