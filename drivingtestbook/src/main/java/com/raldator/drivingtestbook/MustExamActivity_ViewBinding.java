/*
 * Connects MustExamActivity's annotated fields to the views in its layout and routes taps to its
 * onViewClicked. The constructor looks up each id in source and assigns the view to the target
 * field. For the four clickable views it also installs a debouncing listener and keeps the raw
 * view in a field of its own. unbind then clears every target field and detaches those listeners;
 * afterwards the activity's view fields are null, which is why its delayed callbacks check them.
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

public class MustExamActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already cleared.
   */
  public MustExamActivity target;

  /**
   * The four clickable views are held here only so unbind can remove their listeners.
   */
  public View clPracticeGuideView;

  public View ivBackView;

  public View tvDownView;

  public View tvUpView;

  @UiThread
  public MustExamActivity_ViewBinding(final MustExamActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because the plain View is needed for setOnClickListener and
    // is cast to the field's type separately.
    View view;
    // Butter Knife's findRequired helpers throw when the id is absent from source, naming the
    // field in the message.
    target.tv_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_tm_num, "field 'tv_tm_num'", TextView.class);
    target.cl_bottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'cl_bottom'", ConstraintLayout.class);
    target.answerCardView = Utils.findRequiredViewAsType(source, R.id.answerCardView, "field 'answerCardView'", AnswerCardView.class);
    view = Utils.findRequiredView(source, R.id.tv_up, "field 'tv_up' and method 'onViewClicked'");
    target.tv_up = Utils.castView(view, R.id.tv_up, "field 'tv_up'", TextView.class);
    tvUpView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled; for
    // iv_back the activity adds its own isRapidClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down, "field 'tv_down' and method 'onViewClicked'");
    target.tv_down = Utils.castView(view, R.id.tv_down, "field 'tv_down'", TextView.class);
    tvDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", TextView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_screen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'iv_screen'", ImageView.class);
    target.tv_tm_pos = Utils.findRequiredViewAsType(source, R.id.tv_tm_pos, "field 'tv_tm_pos'", TextView.class);
    target.fl_banner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'fl_banner'", FrameLayout.class);
    target.iv_banner_close = Utils.findRequiredViewAsType(source, R.id.iv_banner_close, "field 'iv_banner_close'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.cl_practice_guide, "field 'cl_practice_guide' and method 'onViewClicked'");
    target.cl_practice_guide = Utils.castView(view, R.id.cl_practice_guide, "field 'cl_practice_guide'", ConstraintLayout.class);
    clPracticeGuideView = view;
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
    MustExamActivity target = this.target;
    // A second unbind call fails here rather than touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tm_num = null;
    target.cl_bottom = null;
    target.answerCardView = null;
    target.tv_up = null;
    target.tv_down = null;
    target.iv_back = null;
    target.iv_screen = null;
    target.tv_tm_pos = null;
    target.fl_banner = null;
    target.iv_banner_close = null;
    target.cl_practice_guide = null;

    // Removing the listeners drops their captured references to target, so the views no longer
    // keep the activity reachable.
    tvUpView.setOnClickListener(null);
    tvUpView = null;
    tvDownView.setOnClickListener(null);
    tvDownView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clPracticeGuideView.setOnClickListener(null);
    clPracticeGuideView = null;
  }
}
