/*
 * Connects TopicActivity's @BindView fields and its @OnClick handler to views looked up under a
 * root view. The constructor finds each id, checks its view type and stores the view in the
 * activity's public fields; until then those fields are null. ivPageBack and tvNext also get
 * DebouncingOnClickListener wrappers that forward to activity.onClick, and those two views are
 * kept so unbind can remove the listeners. unbind nulls every field and may run only once.
 */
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

public class TopicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call detect that the bindings are already
   * cleared.
   */
  public TopicActivity activity;

  public View pageBackClickView;

  public View nextClickView;

  @UiThread
  public TopicActivity_ViewBinding(TopicActivity activity, View source) {
    this.activity = activity;

    // findRequiredView throws if the id is absent, and the description text names the field and
    // method in the error message.
    View pageBack = Utils.findRequiredView(source, R.id.ivPageBack, "field 'ivPageBack' and method 'onClick'");
    activity.ivPageBack = Utils.castView(pageBack, R.id.ivPageBack, "field 'ivPageBack'", ImageView.class);
    pageBackClickView = pageBack;
    // The debouncing wrapper filters rapid repeated clicks before calling onClick with the clicked
    // view.
    pageBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    activity.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tvPageTitle, "field 'tvPageTitle'", TextView.class);
    View next = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    activity.tvNext = Utils.castView(next, R.id.tvNext, "field 'tvNext'", TextView.class);
    nextClickView = next;
    next.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", FrameLayout.class);
    activity.tvWrongAnswerRate = Utils.findRequiredViewAsType(source, R.id.tvWrongAnswerRate, "field 'tvWrongAnswerRate'", TextView.class);
    activity.lnProblemAnalysis = Utils.findRequiredViewAsType(source, R.id.lnProblemAnalysis, "field 'lnProblemAnalysis'", LinearLayout.class);
    activity.flBannerAd = Utils.findRequiredViewAsType(source, R.id.flBannerAd, "field 'flBannerAd'", FrameLayout.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
    activity.tvTopicAnalysis = Utils.findRequiredViewAsType(source, R.id.tvTopicAnalysis, "field 'tvTopicAnalysis'", TextView.class);
    activity.tvPageIndicator = Utils.findRequiredViewAsType(source, R.id.tvPageIndicator, "field 'tvPageIndicator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicActivity activity = this.activity;
    // A second call throws IllegalStateException instead of touching fields that are already null.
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
    // Removing the listeners means these views no longer hold wrappers that reach back to the
    // activity.
    pageBackClickView.setOnClickListener(null);
    pageBackClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
