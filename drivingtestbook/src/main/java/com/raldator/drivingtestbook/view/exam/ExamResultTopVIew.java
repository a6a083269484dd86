/*
 * The top part of an exam result screen. It shows the score with a medal and text colour chosen by
 * score band, and switches between an ad panel and a result panel. The constructor resizes two
 * images to a stored height. When the app helper is not enabled, it also strips the score label's
 * drawables. Tapping the ad area logs an event and runs a loading dialog. On completion, it asks a
 * hosting ExamScoreActivity to change its result state and posts event 14 through
 * BaseScreenFragment.
 */
package com.raldator.drivingtestbook.view.exam;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.ExamScoreActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;

import ui.base.BaseScreenFragment;
import app.util.AppHelper;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import lib.core.sdk.base.storage.SpUtils;

public class ExamResultTopVIew extends BaseConstraintLayout {
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.iv_screen2)
    public ImageView iv_screen2;
    @BindView(R.id.iv_medal)
    public ImageView iv_medal;
    @BindView(R.id.tv_score)
    public TextView tv_score;
    @BindView(R.id.tv_score_f)
    public TextView tv_score_f;
    @BindView(R.id.cl_ad)
    public ConstraintLayout cl_ad;
    @BindView(R.id.cl_result)
    public ConstraintLayout cl_result;
    @BindView(R.id.tv_score_a)
    public TextView tv_score_a;

    public ExamResultTopVIew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only a positive stored height is applied; a missing value reads as 0 and leaves both
        // images at their layout height.
        if (SpUtils.getInt("screenTopH", 0) > 0) {
            ViewGroup.LayoutParams layoutParams = iv_screen.getLayoutParams();
            layoutParams.height = SpUtils.getInt("screenTopH", 0);
            iv_screen.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams2 = iv_screen2.getLayoutParams();
            layoutParams2.height = SpUtils.getInt("screenTopH", 0);
            iv_screen2.setLayoutParams(layoutParams2);
        }

        if (!AppHelper.isEnabled()) {
            // Passing null for all four positions removes every compound drawable from the label.
            tv_score_a.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.view_exam_result_top;
    }

    public void showResult() {
        // The bound fields are null after unbind, so calls made after that do nothing.
        if (cl_ad == null) return;
        // INVISIBLE rather than GONE keeps the panel's space, so swapping panels does not move the
        // surrounding layout.
        cl_ad.setVisibility(View.INVISIBLE);
        cl_result.setVisibility(View.VISIBLE);
    }

    public void showAd() {
        if (cl_ad == null) return;
        cl_ad.setVisibility(View.VISIBLE);
        cl_result.setVisibility(View.INVISIBLE);
    }

    public void showScore(boolean isPass, int score) {
        tv_score.setText(String.valueOf(score));
        // A failing result leaves the background and tips images as they were; only the score text
        // changes.
        if (isPass) {
            iv_bg.setImageResource(R.mipmap.icon_exam_result_bg);
            iv_tips.setImageResource(R.mipmap.icon_exam_result_tips_success);
        }
        // Bands: below 80 keeps the current medal and colours, 80–89 uses dark blue text, 90–95
        // and 96 or more use white text with different medals; for example, 92 takes the middle
        // branch.
        if (score >= 80) {
            if (score < 90) {
                iv_medal.setImageResource(R.mipmap.icon_exam_result_2);
                tv_score.setTextColor(0xFF2A3C70);
                tv_score_f.setTextColor(0xFF2A3C70);
            } else if (score < 96) {
                iv_medal.setImageResource(R.mipmap.icon_exam_result_3);
                tv_score.setTextColor(Color.WHITE);
                tv_score_f.setTextColor(Color.WHITE);
            } else {
                iv_medal.setImageResource(R.mipmap.icon_exam_result_4);
                tv_score.setTextColor(Color.WHITE);
                tv_score_f.setTextColor(Color.WHITE);
            }
        }
    }

    @OnClick({R.id.rl_ad})
    public void onViewClicked(View view) {
        if (isRapidClick()) return;
        if (view.getId() == R.id.rl_ad) {
            // The label depends on the flag that ExamProgressView clears before opening the exam
            // tips.
            String type = SpUtils.getBoolean("isThreeDay", false) ? "三天保过" : "模拟考试";
            AppHelper.logEvent(context, "112-3.2.0-function99", "type", type);
            // Assumes context is an Activity, since the cast throws otherwise.
            LoadingDialogHelper.runCallback((Activity) context, true, new DoneCallback() {
                @Override
                public void onDone() {
                    // The view may have been unbound while the loading dialog ran.
                    if (cl_ad == null) return;
                    AppHelper.logEvent(context, "113-3.2.0-function100", "type", type);
                    // Other hosts skip the state change but still receive event 14.
                    if (context instanceof ExamScoreActivity) {
                        ((ExamScoreActivity) context).applyResultState(false);
                    }
                    BaseScreenFragment.postEvent(14, null);
                }
            });
        }
    }
}
