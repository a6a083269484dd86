/*
 * Runs a short diagnostic exam. It reads the drive and subject type from SpUtils, loads a weighted
 * practice set through QuestionApi, and hands the questions to AnswerCardView, which reports each
 * answer and each page change back. Each answer updates correctCount or wrongCount, persistent
 * counters in SpUtils, and the error book for wrong answers. currentIndex, kept in step by
 * onPageSelected, decides whether the bottom button submits or opens the exit dialog. Submitting
 * computes a score and a percentage, stores them in SpUtils, starts MustExamScoreActivity and
 * finishes this screen.
 */
package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

import app.data.AnswerHelper;
import app.data.QuestionApi;
import app.data.QuestionRepository;
import app.dialog.ExamDialogs;
import app.ui.AdPlatformHelper;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class MustExamActivity extends BaseActivity {

    @BindView(R.id.tv_tm_num)
    public TextView tv_tm_num;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;
    @BindView(R.id.answerCardView)
    public AnswerCardView answerCardView;
    @BindView(R.id.tv_up)
    public TextView tv_up;
    @BindView(R.id.tv_down)
    public TextView tv_down;
    @BindView(R.id.iv_back)
    public TextView iv_back;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_tm_pos)
    public TextView tv_tm_pos;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;
    @BindView(R.id.cl_practice_guide)
    public ConstraintLayout cl_practice_guide;

    /**
     * Null until the loader's onSuccess assigns it; showQuestions returns without rendering while
     * it is still null, for example after a failed load.
     */
    public ArrayList<AnswerBean> questions;
    public String kmType = "km1";
    public String driveType = "";
    /**
     * Number of questions in a round: 20 by default, set to 10 in initData when kmType is km4. It
     * drives the last-page check, the nav buttons and the percentage.
     */
    public int totalCount = 20;
    public int wrongCount = 0;
    public int correctCount = 0;
    /**
     * Zero-based page index as last reported by onPageSelected; currentIndex + 1 == totalCount
     * means the user is on the final question.
     */
    public int currentIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_must_exam;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppHelper.recordDailyBehavior("快速摸底");
        AppHelper.logEvent(this, "106-3.1.0-function93", App.appState, "学习");
        // Swipe-back is disabled and onBackPressed is empty, so the exam can only be left through
        // the iv_back button.
        getSwipeBackLayout().setEnableGesture(false);
        adjustStatusBarHeight(iv_screen);
        addScaleTouch(iv_back);
        addScaleTouch(tv_down);
        addScaleTouch(tv_up);
        driveType = SpUtils.getString("driveType", "xc");
        kmType = SpUtils.getString("practiceKmType", "km1");
        // A km4 round is half length, and showResultAndFinish doubles its score, so each correct
        // answer is worth 10 points instead of 5 and a full score is 100 either way.
        if (kmType.equals("km4")) {
            totalCount = 10;
            tv_tm_num.setText("10");
        }
        // Runs before any page event so the up button starts hidden and the back button label
        // matches the first page.
        updateNavButtons(0, totalCount);
        // The bottom bar stays hidden until showQuestions has data to render.
        cl_bottom.setVisibility(View.INVISIBLE);
        LoadingDialogHelper.showLoading(this, "题库加载中...");
        // questions is assigned only in onSuccess, while showQuestions runs from onComplete. The
        // loader calls onSuccess in its transaction and onComplete after it, on this thread, so the
        // cards render unless the load failed.
        QuestionApi.loadWeightedPractice(driveType, kmType, new QuestionApi.QuestionCallback() {
            @Override
            public void onComplete() {
                showQuestions();
            }

            @Override
            public void onSuccess(ArrayList<AnswerBean> data) {
                questions = data;
            }

            @Override
            public void onError(String msg) {
                showPracticeGuide();
            }
        });
        AdPlatformHelper.hideAdViews(this, fl_banner, iv_banner_close, "practiceBanner", new Marker() {
        });
    }

    @OnClick({R.id.tv_up, R.id.tv_down, R.id.iv_back, R.id.cl_practice_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (BaseActivity.isRapidClick()) {
                    return;
                }
                // On the last page the button reads 交卷 (set by updateNavButtons) and submits; on
                // any other page it opens the exit confirmation.
                if (currentIndex + 1 == totalCount) {
                    AppHelper.logEvent(this, "069-2.9.0-function57");
                    AppHelper.logEvent(this, "097-3.1.0-function84");
                    showResultAndFinish();
                } else {
                    showExitDialog();
                }
                break;
            case R.id.tv_down:
                answerCardView.nextPage();
                break;
            case R.id.tv_up:
                answerCardView.prevPage();
                break;
            case R.id.cl_practice_guide:
                SpUtils.putBoolean("practiceGuide", true);
                cl_practice_guide.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示考试退出确认弹窗。
     */
    public final void showExitDialog() {
        // The logged key is the odd one-based number at or just below currentIndex + 1: index 0
        // and 1 both give "1", index 2 and 3 both give "3".
        String key = String.valueOf(currentIndex + 1);
        if (currentIndex % 2 == 1) {
            key = String.valueOf(currentIndex);
        }
        AppHelper.logEvent(this, "067-2.9.0-function55", kmType, key);
        // onCancel closes the exam without a result; onConfirm only logs an event and leaves the
        // activity open.
        ExamDialogs.showMustExamDialog(this, new ExamDialogs.ExamCallbacks() {
            @Override
            public void onCancel() { finish(); }
            @Override
            public void onConfirm() { AppHelper.logEvent(MustExamActivity.this, "068-2.9.0-function56"); }
        });
    }

    /**
     * 首次进入快速摸底时展示答题指引。
     */
    public final void showPracticeGuide() {
        // A Handler built with no Looper argument posts to the current thread's looper. After 500
        // ms the loading dialog is closed whether the load succeeded or failed, since both
        // showQuestions and onError end up here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogHelper.dismissLoading();
                // The guide appears only until the user has tapped it once, which stores
                // practiceGuide = true in onViewClicked.
                if (!SpUtils.getBoolean("practiceGuide", false)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The null check covers a binding that was cleared before the delayed
                            // task ran.
                            if (cl_practice_guide != null) {
                                cl_practice_guide.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }, 500L);
    }

    /**
     * 展示本轮摸底结果并跳转成绩页。
     */
    public final void showResultAndFinish() {
        // The current question's answer is revealed first, and the score page replaces this screen
        // only after the 200 ms delay.
        answerCardView.revealAnswer(currentIndex);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the navigation if the activity began finishing during the delay.
                        if (isFinishing()) {
                            return;
                        }
                        // Worked example, 20-question round: 17 correct gives 85, which is below
                        // 90, so 3 is added for 88 and isHard is set; 19 correct gives 95, minus 3
                        // is 92. In a km4 round 9 correct gives 45 * 2 = 90, so 87.
                        int score = correctCount * 5;
                        boolean isHard = false;
                        if (kmType.equals("km4")) {
                            score *= 2;
                        }
                        if (score < 90) {
                            // With no answers at all the score stays 0 instead of becoming 3.
                            if (correctCount > 0 || wrongCount > 0) {
                                score += 3;
                            }
                            isHard = true;
                        } else {
                            score -= 3;
                        }
                        // Percentage of the whole round, with unanswered questions counted as not
                        // correct, cut to one decimal by truncation rather than rounding: 66.67
                        // would become 66.6.
                        float currentPercent = (float) (correctCount * 100) / totalCount;
                        float truncatedPercent = (int) (currentPercent * 10) / 10.0f;
                        // Results reach the score page through SpUtils keys, not Intent extras.
                        SpUtils.putInt("mustExamScore", score);
                        SpUtils.putFloat("mustExamCurrentPercent", truncatedPercent);
                        SpUtils.putInt("mustExamHard", isHard ? 1 : 0);
                        startActivity(new Intent(MustExamActivity.this, MustExamScoreActivity.class));
                        finish();
                    }
                });
            }
        }, 200L);
    }

    /**
     * 根据当前页码刷新上下页按钮状态和底部按钮文案。
     */
    public final void updateNavButtons(int pos, int total) {
        // Returns quietly once the views are no longer bound.
        if (tv_up == null) {
            return;
        }
        if (pos == 0) {
            tv_up.setVisibility(View.INVISIBLE);
        } else {
            tv_up.setVisibility(View.VISIBLE);
        }
        // With total 20, pos 19 hides the down button and relabels the back button 交卷, which
        // matches the submit branch in onViewClicked.
        if (pos >= total - 1) {
            tv_down.setVisibility(View.INVISIBLE);
            iv_back.setText("交卷");
        } else {
            tv_down.setVisibility(View.VISIBLE);
            iv_back.setText("退出");
        }
    }

    /**
     * 题目加载完成后渲染答题卡视图并初始化指引状态。
     */
    public final void showQuestions() {
        // Called first so the loading dialog is dismissed even when there is nothing to render.
        showPracticeGuide();
        if (tv_tm_num == null || questions == null) {
            return;
        }
        cl_bottom.setVisibility(View.VISIBLE);
        // From here AnswerCardView does the paging: tv_up and tv_down only ask it to turn pages,
        // and the activity learns the resulting position through onPageSelected.
        answerCardView.setData(true, true, true, false, false, true, questions, new AnswerCardView.AnswerCardListener() {
            @Override
            public void onAnswer(AnswerBean currentItem, boolean isRight) {
                Log.i(TAG, "onAnswer: " + isRight);
                // userNum counts every answer, right or wrong, and is kept in SpUtils across
                // sessions.
                SpUtils.putInt("userNum", SpUtils.getInt("userNum", 0) + 1);
                // The new-error counter rises only when an answer is wrong and the question was
                // not already in the error book for this drive type.
                if (!isRight && !AnswerHelper.isInErrorBook(currentItem.getId(), SpUtils.getString("driveType", "xc"), currentItem.getKm())) {
                    SpUtils.putInt(AppHelper.buildPracticeKey("newErrorKm"), SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0) + 1);
                }
                AnswerHelper.recordAnswer(currentItem.getId(), isRight);
                // A correct answer returns early, so updateErrorBook is called only for wrong
                // answers.
                if (isRight) {
                    correctCount++;
                    return;
                }
                wrongCount++;
                QuestionRepository.updateErrorBook(currentItem.getId(), SpUtils.getString("driveType", "xc"), currentItem.getKm(), isRight, new QuestionRepository.ActionCallback() {
                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onSuccess: ");
                    }

                    @Override
                    public void onError(String error) {
                        Log.i(TAG, "onError: " + error);
                    }
                });
            }

            @Override
            public void onPageSelected(int newPosition) {
                Log.i(TAG, "onPageSelected: " + newPosition);
                // Keeping currentIndex in step here lets iv_back choose between submitting and the
                // exit dialog.
                currentIndex = newPosition;
                if (tv_tm_pos != null) {
                    tv_tm_pos.setText(String.valueOf(newPosition + 1));
                }
                updateNavButtons(newPosition, totalCount);
            }
        });
    }

    /**
     * The empty override swallows the system back key.
     */
    @Override
    public void onBackPressed() {
    }
}
