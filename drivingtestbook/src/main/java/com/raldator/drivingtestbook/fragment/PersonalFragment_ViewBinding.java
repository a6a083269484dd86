/*
 * Binds PersonalFragment's layout views to its fields and wires click handling, then undoes both
 * in unbind. The constructor resolves each id in the inflated source view. Missing or wrongly
 * typed views throw, with the quoted text in the message. The clock-day text and the settings icon
 * get debouncing click listeners that both call onViewClicked, which tells them apart by view id.
 * The two clicked views are kept in fields so unbind can remove their listeners after nulling the
 * fragment's fields. unbind may run only once.
 */
package com.raldator.drivingtestbook.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.view.BulletScreenView;
import com.raldator.drivingtestbook.view.personal.CalendarView;
import com.raldator.drivingtestbook.view.personal.ChartCardView;
import com.raldator.drivingtestbook.view.personal.PersonalBannerView;
import com.raldator.drivingtestbook.view.personal.PersonalItemsView;
import com.raldator.drivingtestbook.view.personal.PersonalRefreshHeaderView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class PersonalFragment_ViewBinding implements Unbinder {
  public PersonalFragment fragment;

  /**
   * Kept only so unbind can detach the click listener. The fragment's own tv_clock_day field is
   * nulled first.
   */
  public View tvClockDayView;

  /**
   * The settings icon has no fragment field and is bound only for its click. This reference is the
   * only thing that reaches it in unbind.
   */
  public View settingView;

  @UiThread
  public PersonalFragment_ViewBinding(PersonalFragment fragment, View source) {
    this.fragment = fragment;
    View view;
    // Found untyped first, so that the same view can both be cast into the field and receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_clock_day, "field 'tv_clock_day' and method 'onViewClicked'");
    fragment.tv_clock_day = Utils.castView(view, R.id.tv_clock_day, "field 'tv_clock_day'", TextView.class);
    tvClockDayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled. The
    // fragment's isFastClick check is applied on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
    fragment.cl_rili = Utils.findRequiredViewAsType(source, R.id.cl_rili, "field 'cl_rili'", CalendarView.class);
    fragment.personalItemsView = Utils.findRequiredViewAsType(source, R.id.cl_my_timu, "field 'personalItemsView'", PersonalItemsView.class);
    fragment.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    // refreshLayout must be a RefreshLayout, or binding throws, because the cast is checked.
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    fragment.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", PersonalRefreshHeaderView.class);
    fragment.chartCardView = Utils.findRequiredViewAsType(source, R.id.chartCardView, "field 'chartCardView'", ChartCardView.class);
    fragment.iv_home_practice_medal = Utils.findRequiredViewAsType(source, R.id.iv_home_practice_medal, "field 'iv_home_practice_medal'", ImageView.class);
    fragment.iv_medal_name = Utils.findRequiredViewAsType(source, R.id.iv_medal_name, "field 'iv_medal_name'", ImageView.class);
    fragment.bulletScreenView = Utils.findRequiredViewAsType(source, R.id.bulletScreenView, "field 'bulletScreenView'", BulletScreenView.class);
    // viewTag is kept as a plain View, so only its presence is checked, not its type.
    fragment.viewTag = Utils.findRequiredView(source, R.id.viewTag, "field 'viewTag'");
    fragment.banner = Utils.findRequiredViewAsType(source, R.id.personal_banner, "field 'banner'", PersonalBannerView.class);
    fragment.sv_personal = Utils.findRequiredViewAsType(source, R.id.sv_personal, "field 'sv_personal'", ScrollView.class);
    fragment.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragment fragment = this.fragment;
    // A second call finds null and throws, and the listener references below are not touched
    // again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.tv_clock_day = null;
    fragment.cl_rili = null;
    fragment.personalItemsView = null;
    fragment.iv_screen = null;
    fragment.refreshLayout = null;
    fragment.header = null;
    fragment.chartCardView = null;
    fragment.iv_home_practice_medal = null;
    fragment.iv_medal_name = null;
    fragment.bulletScreenView = null;
    fragment.viewTag = null;
    fragment.banner = null;
    fragment.sv_personal = null;
    fragment.iv_vip = null;

    // The listeners are removed before the references are dropped, so the views stop calling into
    // the fragment.
    tvClockDayView.setOnClickListener(null);
    tvClockDayView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
