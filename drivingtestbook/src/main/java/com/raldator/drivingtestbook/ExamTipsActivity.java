/*
 * Decides whether the user must see an ad before the mock exam, then opens ExamActivity. initData
 * reads the mode flags from preferences, sets needsAd and picks a matching background. Tapping
 * viewConfig either starts the exam at once, or shows a tip, waits, and runs LoadingDialogHelper.
 * When that finishes, the current time is stored under the key initData checked with
 * AppHelper.isLocked, and the exam opens. Both methods build the key from driveType,
 * practiceKmType and keySuffix, so those fields must not change in between.
 */
package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;

import app.util.AppHelper;
import app.util.RotateAdDialog;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import lib.core.sdk.base.storage.SpUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class ExamTipsActivity extends BaseActivity {
    /**
     * Set once in initData and read again on every tap.
     */
    public boolean needsAd = false;
    /**
     * Switches the key suffix and which analytics events are logged.
     */
    public boolean isThreeDay = false;
    public String driveType = "";
    public String practiceKmType = "";

    // Last part of the key under which the time of the last shown ad is stored
    public String keySuffix = "mnks";

    @BindView(R.id.ivBgView)
    public ImageView ivBgView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_tips;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        isThreeDay = SpUtils.getBoolean("isThreeDay", false);
        if(isThreeDay) {
            String jPushKey = SpUtils.getString("jPushKey", "");
            keySuffix = jPushKey + "zz";
        }
        driveType = SpUtils.getString("driveType", "");
        practiceKmType = SpUtils.getString("practiceKmType", "");

        if(!AppHelper.isProUnlocked()) {
            // An ad is needed only when Pro is not unlocked and the key is not locked. For
            // example, driveType "xc" with "km1" checks "xc_km1_mnks".
            if(!AppHelper.isLocked(driveType + "_" + practiceKmType + "_" + keySuffix)) needsAd = true;
        }
        // These conditions override the result above and always turn the ad off.
        if(App.variant.equals("B") || App.adsEnabled) needsAd = false;

        // "km4" always gets one of two backgrounds. Other subjects keep the layout's background
        // unless an ad is shown.
        if(practiceKmType.equals("km4")) {
            if(needsAd && AppHelper.isEnabled()) ivBgView.setBackgroundResource(R.mipmap.ic_bg_semicircle_4_ad);
            else ivBgView.setBackgroundResource(R.mipmap.ic_bg_semicircle_4);
        }else {
            if(needsAd && AppHelper.isEnabled()) ivBgView.setBackgroundResource(R.mipmap.ic_bg_semicircle_1);
        }
        if(!isThreeDay) AppHelper.logEvent(this, "023-2.0.0-function9");
    }

    @OnClick({R.id.viewConfig, R.id.viewPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewPageBack:
                finish();
                break;
            case R.id.viewConfig:
                // The same key as in initData. It is final so the delayed callback can write the
                // time to it.
                final String key = driveType + "_" + practiceKmType + "_" + keySuffix;
                if (!needsAd) {
                    startExamActivity();
                    return;
                }
                if(!isThreeDay) {
                    AppHelper.logEvent(this, "024-2.0.0-function10");
                    AppHelper.logEvent(this, "090-3.1.0-function77");
                }else {
                    AppHelper.logEvent(this, "076-2.13.0-function64", "name", SpUtils.getString("jPushKey", "1"));
                    AppHelper.logEvent(this, "094-3.1.0-function81");
                }
                // Wait two seconds while the tip is shown
                int delayMillis = AppHelper.isEnabled() ? 0 : 2000;
                // The tip dialog is shown exactly when the delay is two seconds, and the runnable
                // below dismisses it.
                if(!AppHelper.isEnabled()) RotateAdDialog.showAdTips(this, "广告后进入模拟考试");
                // A Handler built without a looper uses this thread's looper, so the runnable runs
                // on the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RotateAdDialog.dismissDialog();
                        LoadingDialogHelper.runCallback(ExamTipsActivity.this, false, new DoneCallback() {
                            @Override
                            public void onDone() {
                                if(!isThreeDay) {
                                    AppHelper.logEvent(ExamTipsActivity.this, "026-2.0.0-function12");
                                    AppHelper.logEvent(ExamTipsActivity.this, "091-3.1.0-function78");
                                }else {
                                    AppHelper.logEvent(ExamTipsActivity.this, "077-2.13.0-function65", "name", SpUtils.getString("jPushKey", "1"));
                                    AppHelper.logEvent(ExamTipsActivity.this, "095-3.1.0-function82");
                                }
                                SpUtils.putLong(key, System.currentTimeMillis());
                                startExamActivity();
                            }
                        });
                    }
                }, delayMillis);
                break;
        }
    }

    public void startExamActivity() {
        // ivBgView becomes null when the binding's unbind runs, so a callback that arrives after
        // that starts nothing.
        if (ivBgView == null) return;
        // No ExamActivity is started while ActivityUtils.getTopActivity() already returns one.
        if(ActivityUtils.getTopActivity() instanceof ExamActivity) return;

        Intent intent = new Intent(this, ExamActivity.class);
        intent.putExtra("pageValue", 2);
        startActivity(intent);
        // Closing here means that backing out of the exam skips this tip screen.
        finish();
    }
}
