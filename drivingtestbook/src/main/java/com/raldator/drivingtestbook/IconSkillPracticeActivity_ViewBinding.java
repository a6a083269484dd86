/*
 * Binds IconSkillPracticeActivity's views to its fields and routes five clickable views to its
 * onViewClicked. The constructor looks up each view by id under the root, and for clickable views
 * it keeps the view in a field and sets a debouncing listener that forwards the click. unbind
 * nulls the stored target first, so a second call throws IllegalStateException. It then clears
 * every bound field and removes each listener, so the views no longer hold the activity through
 * the listeners' captured target.
 */
package com.raldator.drivingtestbook;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

public class IconSkillPracticeActivity_ViewBinding implements Unbinder {
  private IconSkillPracticeActivity target;

  /**
   * These five fields hold the views that got click listeners, so unbind can detach exactly those.
   */
  private View viewBack;

  private View viewCollect;

  private View viewPracticeGuide;

  private View viewDown;

  private View viewUp;

  @UiThread
  public IconSkillPracticeActivity_ViewBinding(final IconSkillPracticeActivity target, View source) {
    this.target = target;

    View view;
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_tm_pos = Utils.findRequiredViewAsType(source, R.id.tv_tm_pos, "field 'tv_tm_pos'", TextView.class);
    target.tv_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_tm_num, "field 'tv_tm_num'", TextView.class);
    // The view is found once and then cast, because the same view serves both as a field and as a
    // click source; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicked'");
    target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
    viewDown = view;
    // DebouncingOnClickListener debounces taps before forwarding them; the activity then tells the
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
    target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
    viewUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.answerCardView = Utils.findRequiredViewAsType(source, R.id.answerCardView, "field 'answerCardView'", AnswerCardView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_practice_guide, "field 'cl_practice_guide' and method 'onViewClicked'");
    target.cl_practice_guide = Utils.castView(view, R.id.cl_practice_guide, "field 'cl_practice_guide'", ConstraintLayout.class);
    viewPracticeGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cl_collect has no field in the activity, so it is kept only in viewCollect so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.cl_collect, "method 'onViewClicked'");
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IconSkillPracticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_screen = null;
    target.tv_tm_pos = null;
    target.tv_tm_num = null;
    target.tv_down = null;
    target.tv_up = null;
    target.answerCardView = null;
    target.tv_title = null;
    target.iv_back = null;
    target.cl_bottom = null;
    target.fl_banner = null;
    target.iv_banner_close = null;
    target.tv_collect = null;
    target.cl_practice_guide = null;

    // The anonymous listeners capture the final target, so they are cleared here along with the
    // view references.
    viewDown.setOnClickListener(null);
    viewDown = null;
    viewUp.setOnClickListener(null);
    viewUp = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPracticeGuide.setOnClickListener(null);
    viewPracticeGuide = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
  }
}
