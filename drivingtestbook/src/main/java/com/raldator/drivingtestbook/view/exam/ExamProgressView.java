/*
 * A progress panel with three actions: start practice, open the mock exam tips, and refresh the
 * question bank. For practice, a storage key is built from prefix and the saved drive type. When
 * that key is not locked and holds a timestamp, a PracticeDialog comes first, and a successful ad
 * result renews the timestamp. The refresh action may first show an ad tip, then after a delay
 * runs a loading dialog that records today's date and posts event 2 to the hosting BaseActivity.
 * Several branches cast context to Activity or BaseActivity, so the view must be hosted in one.
 */
package com.raldator.drivingtestbook.view.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.ExamTipsActivity;
import com.raldator.drivingtestbook.PracticeActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;

import app.util.AppHelper;
import app.util.RotateAdDialog;
import app.dialog.PracticeDialog;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import lib.core.sdk.base.storage.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ExamProgressView extends BaseConstraintLayout {
    /**
     * First part of the practice storage key; different values keep separate practice records.
     */
    public String prefix = "km1";
    public int currentPosition;
    /**
     * Passed to PracticeDialog together with currentPosition; it is raised to at least 1 before
     * use.
     */
    public int questionCount;
    @BindView(R.id.tv_learn_progress)
    public TextView tv_learn_progress;
    @BindView(R.id.tv_exam_progress)
    public TextView tv_exam_progress;
    @BindView(R.id.tv_learn_tm_num)
    public TextView tv_learn_tm_num;
    @BindView(R.id.tv_learn)
    public TextView tv_learn;
    @BindView(R.id.tv_exam)
    public TextView tv_exam;
    @BindView(R.id.iv_update)
    public ImageView iv_update;
    @BindView(R.id.tv_update_done)
    public TextView tv_update_done;

    public ExamProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initProgressViews();
    }

    @Override
    public int getLayout() {
        return R.layout.view_exam_progress;
    }

    public final void initProgressViews() {
        addPressEffect(tv_learn);
        addPressEffect(tv_exam);
    }

    @OnClick({R.id.tv_learn, R.id.tv_exam, R.id.iv_update})
    public void onViewClicked(View view) {
        // A second guard against repeated taps, on top of the debouncing listener in the binding.
        if (isRapidClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_learn) {  //练习
            // For example, with driveType "a" and the default prefix, the key is
            // "km1_a_examPracticeDate".
            String key = prefix + "_" + SpUtils.getString("driveType", "") + "_examPracticeDate";
            boolean isLock = AppHelper.isLocked(key);
            // A missing key reads as 0L, so the first practice skips the dialog and opens
            // PracticeActivity directly.
            if (!isLock && SpUtils.getLong(key, 0L) > 0) {
                // Values of zero or below become 1, so a count of 0 or -3 reaches the dialog as 1.
                questionCount = questionCount <= 0 ? 1 : questionCount;
                PracticeDialog.showPracticeHome(context, key, currentPosition, questionCount, new PracticeDialog.PracticeCallback() {
                    @Override
                    public void onContinue() {
                    }

                    @Override
                    public void onGiveUpResult(boolean isGiveUp) {
                    }

                    @Override
                    public void onAdResult(boolean result) {
                        // Only a successful ad stores a fresh timestamp and logs the event, but
                        // PracticeActivity opens in both cases.
                        if (result) {
                            AppHelper.logEvent(context, "022-2.0.0-function8");
                            SpUtils.putLong(key, System.currentTimeMillis());
                        }
                        context.startActivity(new Intent(context, PracticeActivity.class));
                    }
                });
            } else {
                context.startActivity(new Intent(context, PracticeActivity.class));
            }
        } else if (viewId == R.id.tv_exam) {  //模拟考试
            // Clears the flag that ExamResultTopVIew later reads to label its ad-click event, so
            // this path is logged as a mock exam.
            SpUtils.putBoolean("isThreeDay", false);
            Intent intent = new Intent(context, ExamTipsActivity.class);
            context.startActivity(intent);
        } else if (viewId == R.id.iv_update) {//更新题库
            AppHelper.logEvent(context, "055-2.4.0-function43");
            // When enabled, there is no delay and no tip; otherwise the tip shows for 2000 ms
            // before the loading dialog replaces it.
            int showDelayTime = AppHelper.isEnabled() ? 0 : 2000;
            if (!AppHelper.isEnabled()) RotateAdDialog.showAdTips(context, "广告后立即更新题库");
            // The Handler is created on the thread handling the click, so the delayed work runs on
            // that thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may have started finishing during the delay, so the work is
                    // skipped.
                    if (((Activity) context).isFinishing())
                        return;
                    RotateAdDialog.dismissDialog();
                    LoadingDialogHelper.runCallback((Activity) context, true, new DoneCallback() {
                        @Override
                        public void onDone() {
                            AppHelper.logEvent(context, "032-2.0.0-function18");
                            // The date is saved in year-month-day form using the default locale.
                            SpUtils.putString("updateTopicDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                            // Checked again because the loading callback can arrive after the
                            // activity has begun finishing.
                            if (((Activity) context).isFinishing())
                                return;
                            ((BaseActivity) context).postEvent(2, false);
                        }
                    });
                }
            }, showDelayTime);
        }
    }
}
