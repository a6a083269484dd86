/*
 * Lets the user pick between two exam modes, then opens MustExamActivity or ExamTipsActivity and
 * closes itself. The subject label and an estimated score range are read from SpUtils preferences.
 * The score key comes from AppHelper.buildPracticeKey.
 */
package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.base.BaseActivity;

import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

public class ExamSelectActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.tv_km)
    public TextView tv_km;

    @BindView(R.id.tv_score)
    public TextView tv_score;


    @BindView(R.id.cl_must_exam)
    public ConstraintLayout cl_must_exam;

    @BindView(R.id.cl_exam)
    public ConstraintLayout cl_exam;
    /**
     * The stored subject. "km1" selects the first label, and any other value, "km4" included,
     * selects the second.
     */
    public String practiceKmType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_select;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
        addScaleTouch(cl_exam);
        addScaleTouch(cl_must_exam);
        SpUtils.getString("driveType", "xc");
        practiceKmType = SpUtils.getString("practiceKmType", "km1");
        String name;
        if (practiceKmType.equals("km1")) {
            name = "科目一";
        } else {
            name = "科目四";
        }
        tv_km.setText(name);
        // -1 means no score is stored. In that case the score text is left as the layout sets it.
        int score = SpUtils.getInt(AppHelper.buildPracticeKey("examScore"), -1);
        if (score != -1) {
            // The range spans four points, so a stored 85 shows 85-88.
            tv_score.setText("预估分数：" + score + "-" + (score + 3));
        }
    }

    @OnClick({R.id.cl_must_exam, R.id.cl_exam, R.id.iv_close})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored here, on top of the debouncing in the binding.
        if (BaseActivity.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.cl_must_exam:
                AppHelper.logEvent(this, "066-2.9.0-function54");
                AppHelper.logEvent(this, "096-3.1.0-function83");
                startActivity(new Intent(this, MustExamActivity.class));
                finish();
                break;
            case R.id.cl_exam:
                // Reset so that ExamTipsActivity, which reads this flag, takes its normal path
                // rather than the three-day path.
                SpUtils.putBoolean("isThreeDay", false);
                startActivity(new Intent(this, ExamTipsActivity.class));
                finish();
                break;
            case R.id.iv_close:
                finish();
        }
    }

}
