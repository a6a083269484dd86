/*
 * Home screen card that, when tapped, logs two analytics events and opens MustExamActivity.
 */
package com.raldator.drivingtestbook.view.exam;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.MustExamActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;

import app.util.AppHelper;

public class HomeMustExamView extends BaseConstraintLayout {
    @BindView(R.id.cl_must_exam)
    public ConstraintLayout cl_must_exam;

    public HomeMustExamView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // cl_must_exam is used right after super returns, so it must already be bound by then.
        addPressEffect(cl_must_exam);
    }

    @Override
    public int getLayout() {
        return R.layout.view_home_must_exam;
    }

    @OnClick({R.id.cl_must_exam})
    public void onViewClicked(View view) {
        // Taps that isRapidClick flags are dropped before any event is logged or any screen is
        // started. The id check limits the action to the card itself.
        if (isRapidClick()) return;
        if (view.getId() == R.id.cl_must_exam) {
            AppHelper.logEvent(context, "066-2.9.0-function54");
            AppHelper.logEvent(context, "096-3.1.0-function83");
            context.startActivity(new Intent(context, MustExamActivity.class));
        }
    }


}
