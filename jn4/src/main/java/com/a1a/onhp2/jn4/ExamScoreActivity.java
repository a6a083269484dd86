/*
 * Shows a mock-exam score taken from the "score" int extra, and picks the pass or fail image and
 * tip from it, with a banner ad below. Back only closes the screen. "Exam again" first starts
 * SimulateActivity and then closes this screen, so the result does not stay on the stack.
 */
package com.a1a.onhp2.jn4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The mock exam's result: the "score" extra out of 100, passed from 90 on. "Exam again" goes back
 * through the mock-exam gate.
 */
public class ExamScoreActivity extends BaseActivity {
    @BindView(R.id.ivScoreState)
    public ImageView ivScoreState;
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    @BindView(R.id.tvPageTitle)
    public TextView tvPageTitle;
    @BindView(R.id.flTitle)
    public FrameLayout flTitle;
    @BindView(R.id.tvExamScore)
    public TextView tvExamScore;
    @BindView(R.id.tvScoreTip)
    public TextView tvScoreTip;
    @BindView(R.id.tvExamAgain)
    public TextView tvExamAgain;
    @BindView(R.id.flBannerAd)
    public FrameLayout flBannerAd;
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;
    @BindView(R.id.tvScoreUnit)
    public TextView tvScoreUnit;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_exam_score;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // A missing extra reads as 0, which shows as a fail.
        int score = getIntent().getIntExtra("score", 0);
        // 90 passes and 89 fails.
        boolean passed = score >= 90;
        tvExamScore.setText(String.valueOf(score));
        ivScoreState.setImageResource(passed ? R.mipmap.ic_score_pass : R.mipmap.ic_score_fail);
        tvScoreTip.setText(passed ? "恭喜你，考试通过！" : "很遗憾，考试未通过，90分及格，再接再厉！");
        loadBannerAd(flBannerAd);
    }

    @OnClick({R.id.ivPageBack, R.id.tvExamAgain})
    public void onClick(View view) {
        if (view.getId() == R.id.tvExamAgain) {
            startActivity(new Intent(this, SimulateActivity.class));
        }
        // Both buttons finish the screen; only "exam again" starts a new exam first.
        finish();
    }
}
