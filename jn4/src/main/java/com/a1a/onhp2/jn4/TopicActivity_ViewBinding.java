package com.a1a.onhp2.jn4;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the activity's views and routes the back and next clicks to TopicActivity.onClick. Every
 * view it looks up is required, so a layout without one of these IDs fails during binding, not
 * later.
 */
public class TopicActivity_ViewBinding implements Unbinder {
  public TopicActivity activity;

  public View pageBackClickView;

  public View nextClickView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity activity, View view) {
    this.activity = activity;

    View view1 = Utils.findRequiredView(view, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    activity.ivPageBack = Utils.castView(view1, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    // The clickable views are kept so unbind can detach their listeners.
    pageBackClickView = view1;
    // The debouncing listener drops repeated taps that arrive too quickly, so a double tap on next
    // cannot advance twice or open two dialogs.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvTimer = Utils.findRequiredViewAsType(view, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    activity.tvPageTitle = Utils.findRequiredViewAsType(view, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    activity.tvNext = Utils.castView(view2, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.flTitle = Utils.findRequiredViewAsType(view, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    activity.tvWrongAnswerRate = Utils.findRequiredViewAsType(view, R.id.tvWrongAnswerRate, "field 'tvWrongAnswerRate'", TextView.class);
    activity.lnProblemAnalysis = Utils.findRequiredViewAsType(view, R.id.lnProblemAnalysis, "field 'lnProblemAnalysis'", LinearLayout.class);
    activity.flBannerAd = Utils.findRequiredViewAsType(view, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    activity.tvTopicAnalysis = Utils.findRequiredViewAsType(view, R.id.tvTopicAnalysis, "field 'tvTopicAnalysis'", TextView.class);
    activity.tvPageIndicator = Utils.findRequiredViewAsType(view, R.id.tvPageIndicator, "field 'tvPageIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity activity = this.activity;
    // Unbinding twice is an error; clearing the activity reference first marks the binding as
    // used.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.ivPageBack = null;
    activity.tvTimer = null;
    activity.tvPageTitle = null;
    activity.tvNext = null;
    activity.flTitle = null;
    activity.tvWrongAnswerRate = null;
    activity.lnProblemAnalysis = null;
    activity.flBannerAd = null;
    activity.viewPager = null;
    activity.tvTopicAnalysis = null;
    activity.tvPageIndicator = null;
    // Listeners are removed after the fields are cleared, so a late click cannot reach an activity
    // whose views are already null.
    pageBackClickView.setOnClickListener(null);
    pageBackClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
