/*
 * Result card for a must-pass exam that shows the score, the error rate and a difficulty label.
 * showResult fills the bound views and must be called after binding.
 */
package com.raldator.drivingtestbook.view.exam;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;

import java.util.Random;

public class MustExamResultVIew extends BaseConstraintLayout {
    @BindView(R.id.iv_bg)
    public ImageView iv_bg;
    @BindView(R.id.iv_tips)
    public ImageView iv_tips;
    @BindView(R.id.tv_score)
    public TextView tv_score;
    @BindView(R.id.tv_score_f)
    public TextView tv_score_f;
    @BindView(R.id.iv_medal)
    public ImageView iv_medal;
    @BindView(R.id.tv_current_num)
    public TextView tv_current_num;
    @BindView(R.id.tv_hard_num)
    public TextView tv_hard_num;

    public MustExamResultVIew(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayout() {
        return R.layout.view_must_exam_result;
    }

    public void showResult(int score, float errorPercent, int centerHard) {
        // A score of 90 or more counts as a pass. A score of 90 switches to the pass images and
        // white score text, while 89 keeps the layout's defaults.
        boolean isSuccess = score >= 90;
        tv_score.setText(String.valueOf(score));
        if (isSuccess) {
            iv_bg.setImageResource(R.mipmap.icon_exam_result_bg);
            iv_tips.setImageResource(R.mipmap.icon_must_exam_result_tips_success);
            iv_medal.setImageResource(R.mipmap.icon_must_exam_result_2);
            tv_score.setTextColor(Color.WHITE);
            tv_score_f.setTextColor(Color.WHITE);
        }
        // errorPercent is concatenated as a float, so 12.5f shows as "12.5%" and 10f as "10.0%".
        tv_current_num.setText(errorPercent + "%");
        Random random = new Random();
        // nextInt(2) yields 0 or 1, picking one of two labels at random. centerHard 0 selects the
        // first pair, and any other value selects the second.
        int result = random.nextInt(2);
        if (centerHard == 0) {
            tv_hard_num.setText(result == 1 ? "简单" : "中等");
        } else {
            tv_hard_num.setText(result == 1 ? "较高" : "困难");
        }

    }
}
