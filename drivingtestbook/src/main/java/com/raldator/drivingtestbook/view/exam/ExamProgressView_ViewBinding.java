/*
 * Binds an ExamProgressView's fields to children of a source view and routes clicks on the learn,
 * exam and update views to its onViewClicked. The constructor fails on the first missing or
 * mistyped child. unbind, allowed only once, nulls the target's seven fields and then removes the
 * three listeners.
 */
package com.raldator.drivingtestbook.view.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;

public class ExamProgressView_ViewBinding implements Unbinder {
  public ExamProgressView target;

  /**
   * These three references exist only so unbind can detach the listeners after the target fields
   * have been cleared.
   */
  public View learnView;

  public View examView;

  public View updateView;

  @UiThread
  public ExamProgressView_ViewBinding(ExamProgressView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView, and the message quotes
    // the field description.
    target.tv_learn_progress = Utils.findRequiredViewAsType(source, R.id.tv_learn_progress, "field 'tv_learn_progress'", TextView.class);
    target.tv_exam_progress = Utils.findRequiredViewAsType(source, R.id.tv_exam_progress, "field 'tv_exam_progress'", TextView.class);
    target.tv_learn_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_learn_tm_num, "field 'tv_learn_tm_num'", TextView.class);
    View view;
    // Found as a plain View first, so the same instance becomes both the typed field and the
    // listener's host.
    view = Utils.findRequiredView(source, R.id.tv_learn, "field 'tv_learn' and method 'onViewClicked'");
    target.tv_learn = Utils.castView(view, R.id.tv_learn, "field 'tv_learn'", TextView.class);
    learnView = view;
    // The debouncing wrapper drops a click that comes before the previous one has been dispatched;
    // the target adds its own rapid-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exam, "field 'tv_exam' and method 'onViewClicked'");
    target.tv_exam = Utils.castView(view, R.id.tv_exam, "field 'tv_exam'", TextView.class);
    examView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_update, "field 'iv_update' and method 'onViewClicked'");
    target.iv_update = Utils.castView(view, R.id.iv_update, "field 'iv_update'", ImageView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain field with no listener, so no reference to it is kept in the binder.
    target.tv_update_done = Utils.findRequiredViewAsType(source, R.id.tv_update_done, "field 'tv_update_done'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamProgressView target = this.target;
    // Guards against a repeated unbind, which would otherwise hit the null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_learn_progress = null;
    target.tv_exam_progress = null;
    target.tv_learn_tm_num = null;
    target.tv_learn = null;
    target.tv_exam = null;
    target.iv_update = null;
    target.tv_update_done = null;

    // Uses the binder's own references because target.tv_learn and the others are already null.
    learnView.setOnClickListener(null);
    learnView = null;
    examView.setOnClickListener(null);
    examView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
