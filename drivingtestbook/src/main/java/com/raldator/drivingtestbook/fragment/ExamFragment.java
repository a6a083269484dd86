/*
 * Runs the exam tab screen. It inflates fragment_exam, whose views ExamFragment_ViewBinding
 * injects into the public fields, then initData fills the header and hands the fragment to the
 * ExamPaperView. Each onResume refreshes the drive type label from the stored driveType. Once per
 * clock-in, signalled through App.justClockedIn, it also shows a day-count panel that hides itself
 * after five seconds. Tagged events with tag 1 send the paper back to its first page, and the two
 * clickable views open the car type screen or switch to the personal tab.
 */
package com.raldator.drivingtestbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.CarTypeActivity;
import com.raldator.drivingtestbook.MainActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.view.exam.ExamPaperView;

import app.util.Tagged;
import ui.base.BaseScreenFragment;
import lib.core.sdk.base.storage.SpUtils;
import app.config.AppConfig;

public class ExamFragment extends BaseScreenFragment {
    @BindView(R.id.tv_clock_times)
    public TextView tv_clock_times;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_type_name)
    public TextView tv_type_name;
    @BindView(R.id.examPaperView)
    public ExamPaperView examPaperView;
    @BindView(R.id.iv_xm_xyhb)
    public ImageView iv_xm_xyhb;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.cl_clock)
    public ConstraintLayout cl_clock;
    @Override
    public int getScreenLayoutId() {
        return R.layout.fragment_exam;
    }

    /**
     * 收到刷新事件时试卷回到第一页
     *
     * @param baseEvent
     */
    private void onExamStateChanged(Tagged baseEvent) {
        // Only tag 1 triggers the reset; any other tag is ignored.
        int refresh_exam_state = 1;
        if (baseEvent.getTag() == refresh_exam_state) {
            // Guards against an event arriving after unbind has cleared the view field.
            if (null != examPaperView) {
                examPaperView.selectPage(0);
            }
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarHeight(iv_screen);
        tv_name.setText(AppConfig.getFlavor());
        setListener(this::onExamStateChanged);
        examPaperView.initialize(this);
    }

    /**
     * 获得当前驾照身份名称
     *
     * @return 名称
     */
    public final String getDriveTypeName() {
        //1.读取本地driveType类型
        String driveType = SpUtils.getString("driveType", "");
        String className;
        // Maps the stored code to a label. "hc" and "kc" get their own names, while "xc", an unset
        // value (read as "") and any unknown code all fall to the default label.
        switch (driveType) {
            case "hc": {
                className = "货车";
                break;
            }
            case "kc": {
                className = "客车";
                break;
            }
            case "xc":
            default: {
                className = "小车";
            }
        }
        return className;
    }

    @Override
    public void onResume() {
        super.onResume();
        tv_type_name.setText(getDriveTypeName());
        if (App.justClockedIn) {
            // Cleared at once so the panel shows only on the first resume after a clock-in, not on
            // later ones.
            App.justClockedIn=false;
            // Splits the stored clockDay string on "-", so a value "x-y" gives two pieces and
            // counts two days. An unset value splits into one empty piece, which the check below
            // keeps at zero days.
            String [] days = SpUtils.getString("clockDay","").split("-");
            Log.e("waas",days[0]);
            int clockDays = 0;
            if (days!=null&&days.length>0&&!days[0].equals("")){
                for (int i=0;i<days.length;i++){
                    // Each piece comes from the same string, so this test is always true and
                    // clockDays counts every split piece.
                    if (SpUtils.getString("clockDay","").contains(days[i])){
                        clockDays+=1;
                    }
                }
            }
            tv_clock_times.setText("累计打卡："+clockDays+"天");
            cl_clock.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, here the main thread, so the
            // hide runs on the UI thread 5000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // By then the view may be unbound and cl_clock null, hence the check.
                    if (null!=cl_clock)
                    cl_clock.setVisibility(View.INVISIBLE);
                }
            },5000);
        }

    }

    @OnClick({R.id.tv_type_name,  R.id.cl_into_personal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_type_name: {

                startActivity(new Intent(requireContext(), CarTypeActivity.class));
                break;
            }

            case R.id.cl_into_personal: {
                ((MainActivity)(requireContext())).selectPersonalTab();
              // Also hides the clock panel so it does not stay visible across the tab switch.
              cl_clock.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }
}
