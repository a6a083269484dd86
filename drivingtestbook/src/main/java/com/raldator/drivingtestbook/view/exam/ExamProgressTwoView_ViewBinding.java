/*
 * Connects an ExamProgressTwoView to the children of a source view, then undoes that connection in
 * unbind. The constructor looks up each required child by id and expected type and stores it in
 * the target's field. The exam card, practice card and update icon also get a click listener that
 * calls the target's onViewClicked. unbind can run only once: it nulls the target's fields, then
 * detaches the three listeners through this binder's own references. Both methods are marked to
 * run on the UI thread.
 */
package com.raldator.drivingtestbook.view.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.view.RoundProgressBar;

public class ExamProgressTwoView_ViewBinding implements Unbinder {
  public ExamProgressTwoView target;

  /**
   * Holds the clickable views separately from the target's fields, because unbind clears those
   * fields before it removes the listeners.
   */
  public View clExamView;

  public View practiceView;

  public View updateView;

  @UiThread
  public ExamProgressTwoView_ViewBinding(ExamProgressTwoView target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field
    // description names the failing binding in the error.
    target.rc_left = Utils.findRequiredViewAsType(source, R.id.rc_left, "field 'rc_left'", RecyclerView.class);
    target.rc_right = Utils.findRequiredViewAsType(source, R.id.rc_right, "field 'rc_right'", RecyclerView.class);
    View view;
    // Each clickable child is found once as a plain View and then cast, so the same object serves
    // both the typed field and the listener.
    view = Utils.findRequiredView(source, R.id.cl_exam, "field 'cl_exam' and method 'onViewClicked'");
    target.cl_exam = Utils.castView(view, R.id.cl_exam, "field 'cl_exam'", ConstraintLayout.class);
    clExamView = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners share one handler, which tells the views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_practice, "field 'cl_practice' and method 'onViewClicked'");
    target.cl_practice = Utils.castView(view, R.id.cl_practice, "field 'cl_practice'", ConstraintLayout.class);
    practiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_learn_progress = Utils.findRequiredViewAsType(source, R.id.tv_learn_progress, "field 'tv_learn_progress'", TextView.class);
    target.tv_learn_tm_num = Utils.findRequiredViewAsType(source, R.id.tv_learn_tm_num, "field 'tv_learn_tm_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_update, "field 'iv_update' and method 'onViewClicked'");
    target.iv_update = Utils.castView(view, R.id.iv_update, "field 'iv_update'", ImageView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.roundProgressBar_practice = Utils.findRequiredViewAsType(source, R.id.roundProgressBar_practice, "field 'roundProgressBar_practice'", RoundProgressBar.class);
    target.roundProgressBar_exam = Utils.findRequiredViewAsType(source, R.id.roundProgressBar_exam, "field 'roundProgressBar_exam'", RoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamProgressTwoView target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc_left = null;
    target.rc_right = null;
    target.cl_exam = null;
    target.cl_practice = null;
    target.tv_learn_progress = null;
    target.tv_learn_tm_num = null;
    target.iv_update = null;
    target.roundProgressBar_practice = null;
    target.roundProgressBar_exam = null;

    // Listeners are removed through the binder's references, since the target's matching fields
    // are already null at this point.
    clExamView.setOnClickListener(null);
    clExamView = null;
    practiceView.setOnClickListener(null);
    practiceView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
