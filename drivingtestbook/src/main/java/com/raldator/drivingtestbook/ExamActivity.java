/*
 * Runs a timed mock driving-theory exam: initData loads a question set, and showAnswerCard hands
 * it to the answer card view once loading completes, which also starts the countdown and enables
 * submitting. Each answer updates the in-memory right and wrong counts and several preference
 * counters. A one-second Handler loop counts remainingSeconds down, but only after examStarted is
 * set. At 60 seconds it starts a blinking warning, and at zero it disables the tip banners and
 * offers to submit. Submitting, from the button or the timeout dialog, goes through
 * saveScoreAndFinish, which stores the score and error count before opening the score screen.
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
import app.util.AppHelper;
import app.dialog.TipDialog;
import app.ui.AdPlatformHelper;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class ExamActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.tv_tm_pos)
    public TextView tv_tm_pos;
    @BindView(R.id.tv_tm_num)
    public TextView tv_tm_num;
    @BindView(R.id.tv_down)
    public TextView tv_down;
    @BindView(R.id.tv_up)
    public TextView tv_up;
    @BindView(R.id.answerCardView)
    public AnswerCardView answerCardView;
    @BindView(R.id.tv_time)
    public TextView tv_time;
    @BindView(R.id.iv_commit)
    public TextView iv_commit;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;
    @BindView(R.id.cl_tips_error)
    public ConstraintLayout cl_tips_error;
    @BindView(R.id.tv_error_tips)
    public TextView tv_error_tips;

    @BindView(R.id.cl_tips_success)
    public ConstraintLayout cl_tips_success;
    @BindView(R.id.tv_tips_time_over)
    public TextView tv_tips_time_over;

    @BindView(R.id.cl_warn)
    public ConstraintLayout cl_warn;

    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;  // 广告容器
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;  // 关闭图标

    /**
     * Defaults describe a km1 exam of 100 questions with a pass mark of 90. initData overwrites
     * kmType and driveType from preferences, and for km4 it halves the question count, pass mark
     * and error limit.
     */
    public String kmType = "km1";
    public String driveType = "xc";
    public int questionTotal = 100;
    public int passScore = 90;
    public int errorCount = 0;
    public int correctCount = 0;
    /**
     * Starts at 45 minutes. saveScoreAndFinish derives the minutes used from this value, assuming
     * the same 45-minute start.
     */
    public int remainingSeconds = 45 * 60;
    /**
     * The wrong-answer tip appears once errorCount exceeds errorLimit minus 3, so with the default
     * of 10 it can show after the 8th wrong answer.
     */
    public int errorLimit = 10;
    /**
     * Each flag is cleared the first time its banner appears, so each banner shows at most once
     * per exam. The timeout clears both flags.
     */
    public boolean errorTipsEnabled = true;
    public boolean successTipsEnabled = true;
    /**
     * Stays true until showAnswerCard runs with a loaded list, so the submit button does nothing
     * before then. In the same way, examStarted keeps the timer from counting down before the exam
     * starts.
     */
    public boolean commitBlocked = true;
    public boolean timeUp = false;
    public boolean examStarted = false;

    /**
     * Read from preferences. It only changes which daily-behaviour label and analytics event
     * saveScoreAndFinish records.
     */
    public boolean threeDayMode = false;
    /**
     * Filled by the loader's onSuccess. It stays null after a failed load, which keeps
     * showAnswerCard from starting the exam.
     */
    public ArrayList<AnswerBean> questions;

    /**
     * Empty override without a call to super, so the back key cannot leave the exam. Swipe-back is
     * also disabled in initData.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @OnClick({R.id.tv_down, R.id.tv_up, R.id.iv_commit, R.id.cl_practice_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Records that the guide has been seen, so showPracticeGuide will not show it again on
            // later launches.
            case R.id.cl_practice_guide:
                SpUtils.putBoolean("practiceGuide", true);
                cl_practice_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_down:
                // currentPage is kept up to date by onPageSelected. On the last index, for example
                // 99 of 100, a toast tells the user it is the last question.
                if (currentPage == questionTotal - 1) {
                    AppHelper.showToast(this, "已在最后一题");
                }
                answerCardView.nextPage();
                break;
            case R.id.tv_up:
                answerCardView.prevPage();
                break;
            case R.id.iv_commit:
                //提交
                if (commitBlocked) {
                    return;
                }
                answerCardView.revealAnswer(currentPage);
                // For example, with 100 questions, 3 wrong and 80 right, unansweredCount = 17 and
                // answeredCount = 83.
                int unansweredCount = questionTotal - errorCount - correctCount;
                int answeredCount = errorCount + correctCount;
                // No confirmation is asked when every question is answered or time is up.
                // Otherwise the dialog shows the answered and unanswered counts, only onConfirm
                // submits, and cancel leaves the exam running.
                if (unansweredCount == 0 || timeUp) {
                    submitExam();
                } else {//还有未答的题，先确认
                    TipDialog.showCommitTips(this, answeredCount, unansweredCount, new TipDialog.TipCallback() {
                        @Override
                        public void onConfirm() {
                            submitExam();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppHelper.logEvent(this, "106-3.1.0-function93", App.appState, "学习");
        getSwipeBackLayout().setEnableGesture(false);
        adjustStatusBarHeight(iv_screen);
        addScaleTouch(tv_down);
        addScaleTouch(tv_up);
        addScaleTouch(iv_commit);
        threeDayMode = SpUtils.getBoolean("isThreeDay", false);
        driveType = SpUtils.getString("driveType", driveType);
        kmType = SpUtils.getString("practiceKmType", kmType);
        // For km4 the exam becomes 50 questions with a pass mark of 45 and an error limit of 5,
        // and the total label is set to match.
        if (kmType.equals("km4")) {
            passScore = 90 / 2;
            tv_tm_num.setText("50");
            questionTotal = 50;
            errorLimit = 10 / 2;
        }
        updateArrowVisibility(0, questionTotal);
        tv_time.setText(formatTime(remainingSeconds));
        TipDialog.clearTips();
        // The bottom bar stays hidden until showAnswerCard makes it visible.
        cl_bottom.setVisibility(View.INVISIBLE);
        LoadingDialogHelper.showLoading(this, "题库加载中...");
        // The loader calls onSuccess in its transaction and onComplete after it, on this thread, so
        // showAnswerCard finds the list; it stays null only after onError.
        QuestionApi.loadWeightedExam(driveType, kmType, new QuestionApi.QuestionCallback() {
            @Override
            public void onComplete() {
                showAnswerCard();
            }

            @Override
            public void onSuccess(ArrayList<AnswerBean> questions) {
                ExamActivity.this.questions = questions;
            }

            @Override
            public void onError(String error) {
                // On failure the loading dialog is still dismissed through showPracticeGuide, but
                // questions stays null, so the exam never starts and the timer keeps showing
                // 45:00.
                showPracticeGuide();
            }
        });
        AdPlatformHelper.hideAdViews(this, fl_banner, iv_banner_close, "practiceBanner", new Marker() {
        });
    }

    /**
     * Both handlers are created during construction on the activity's thread, so their runnables
     * run on that thread's looper.
     */
    public Handler timerHandler = new Handler();
    public Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // unbind nulls these views. The check stops a tick that fires after that from touching
            // them, and it ends the loop because nothing is reposted.
            if (tv_time == null || answerCardView == null) {
                return;
            }
            if (examStarted) {
                remainingSeconds--;
            }
            tv_time.setText(formatTime(remainingSeconds));
            if (remainingSeconds > 0) {
                timerHandler.postDelayed(timerTask, 1000);
                // The warning starts only when the count passes exactly 60 on its way down, and it
                // is stopped again at zero.
                if (remainingSeconds == 60) {
                    showTimeOverWarning();
                }
            } else {
                // At zero the loop stops, both tip banners are disabled and the warning is hidden
                // before the time-over dialog is shown.
                timeUp = true;
                successTipsEnabled = false;
                errorTipsEnabled = false;
                timerHandler.removeCallbacks(timerTask);
                hideTimeOverWarning();
                int unansweredCount = questionTotal - errorCount - correctCount;
                int answeredCount = errorCount + correctCount;
                // Confirm submits with timeUp set, which forces the stored score to 0. Cancel
                // opens the tips screen without saving a score.
                TipDialog.showTimeOverTips(ExamActivity.this, answeredCount, unansweredCount, new TipDialog.TipCallback() {
                    @Override
                    public void onConfirm() {
                        submitExam();
                    }

                    @Override
                    public void onCancel() {
                        //进入下一个界面
                        startActivity(new Intent(ExamActivity.this, ExamTipsActivity.class));
                        finish();
                    }
                });
            }
        }
    };
    public Handler blinkHandler = new Handler();
    /**
     * Flips a stored preference flag every 750 ms and shows or hides cl_warn to match, which makes
     * the warning blink. Because the flag persists, the first phase depends on its last stored
     * value.
     */
    public Runnable blinkTask = new Runnable() {
        @Override
        public void run() {
            if (tv_time == null || blinkHandler == null) {
                return;
            }
            blinkHandler.postDelayed(blinkTask, 750);
            SpUtils.putBoolean("x9qmz", !SpUtils.getBoolean("x9qmz", false));
            setWarnVisible(SpUtils.getBoolean("x9qmz", false));
        }
    };

    public final void hideTimeOverWarning() {
        if (tv_tips_time_over == null) {
            return;
        }
        // Stops the blink loop before hiding both views, so no pending tick can show cl_warn
        // again.
        blinkHandler.removeCallbacks(blinkTask);
        tv_tips_time_over.setVisibility(View.INVISIBLE);
        cl_warn.setVisibility(View.INVISIBLE);
    }

    public final void showTimeOverWarning() {
        if (tv_tips_time_over == null) {
            return;
        }
        tv_tips_time_over.setVisibility(View.VISIBLE);
        // Removing pending ticks first keeps repeated calls from running two blink loops at once.
        blinkHandler.removeCallbacks(blinkTask);
        blinkHandler.post(blinkTask);
    }

    /**
     * Single entry point used by both the submit button and the timeout dialog.
     */
    public final void submitExam() {
        saveScoreAndFinish();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timerHandler != null) {
            // Removing first keeps only one timer loop queued. The first tick comes one second
            // after resuming, and time spent paused is not counted.
            timerHandler.removeCallbacks(timerTask);
            timerHandler.postDelayed(timerTask, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerTask);
        }
        if (blinkHandler != null) {
            blinkHandler.removeCallbacks(blinkTask);
        }
    }

    public final void saveScoreAndFinish() {
        // Skips a second submission while the activity is already closing or after a repeated tap.
        if (isFinishing()) {
            return;
        }
        if (isRapidClick()) {
            return;
        }
        // km1 scores one point per correct answer. Other subjects double it, so 40 correct answers
        // in a 50-question km4 exam store 80.
        if (kmType.equals("km1")) {
            SpUtils.putInt("examScore", correctCount);
        } else {
            SpUtils.putInt("examScore", correctCount * 2);
        }
        SpUtils.putInt("examError", errorCount);
        // A timed-out exam always stores 0, overwriting the score written above.
        if (timeUp) {
            SpUtils.putInt("examScore", 0);
        }
        // Uses integer division. With 1530 seconds left, 1530 / 60 = 25, so 45 - 25 = 20 minutes
        // used, which falls in bucket "11". At timeout the result is 45, which gives "41".
        int minutesUsed = 45 - remainingSeconds / 60;
        String time = getTimeBucket(minutesUsed);
        if (!threeDayMode) {
            AppHelper.recordDailyBehavior("模拟考试");
            AppHelper.logEvent(this, "059-2.9.0-function47", "time", time);
        } else {
            AppHelper.recordDailyBehavior("三日保过");
        }
        //进入下一个界面
        startActivity(new Intent(this, ExamScoreActivity.class));
        finish();
    }

    /**
     * Renders m:ss. For example, 125 gives 2:05, while zero and negative values give 0:00.
     */
    public final String formatTime(int totalSeconds) {
        if (totalSeconds > 0) {
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            if (seconds < 10) {
                // 补0处理
                return minutes + ":" + "0" + seconds;
            } else {
                return minutes + ":" + seconds;
            }
        }
        return "0:00";
    }

    /**
     * Maps the minutes used to the lower bound of a range: up to 5 gives "0", 6–10 gives "6",
     * 11–20 gives "11", 21–30 gives "21", 31–40 gives "31", and 41 or more gives "41".
     */
    public String getTimeBucket(int minutesUsed) {
        String time;
        if (minutesUsed < 41) {
            if (minutesUsed <= 5) {
                time = "0";
            } else if (minutesUsed <= 10) {
                time = "6";
            } else if (minutesUsed <= 20) {
                time = "11";
            } else if (minutesUsed <= 30) {
                time = "21";
            } else {
                time = "31";
            }
        } else {
            time = "41";
        }
        return time;
    }

    /**
     * Index of the visible page, set by onPageSelected. It is 0 until the first callback.
     */
    public int currentPage;

    /**
     * Hides the previous arrow on the first page and the next arrow from the last index on. With
     * maxPos 50, positions 49 and above hide the next arrow.
     */
    public final void updateArrowVisibility(int position, int maxPos) {
        if (tv_up == null) {
            return;
        }
        if (position == 0) {
            tv_up.setVisibility(View.INVISIBLE);
        } else {
            tv_up.setVisibility(View.VISIBLE);
        }

        if (position >= maxPos - 1) {
            tv_down.setVisibility(View.INVISIBLE);
        } else {
            tv_down.setVisibility(View.VISIBLE);
        }
    }

    public final void setWarnVisible(boolean visible) {
        // Returns quietly after unbind has nulled the view, which can happen while a blink tick is
        // still queued.
        if (cl_warn == null) {
            return;
        }
        if (visible) {
            cl_warn.setVisibility(View.VISIBLE);
        } else {
            cl_warn.setVisibility(View.INVISIBLE);
        }
    }

    @BindView(R.id.cl_practice_guide)
    public ConstraintLayout cl_practice_guide;

    /**
     * Waits 500 ms on a Handler bound to the calling thread, then dismisses the loading dialog and
     * shows the guide unless preferences say it was dismissed before. It runs after both a
     * successful and a failed load.
     */
    public final void showPracticeGuide() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogHelper.dismissLoading();
                if (!SpUtils.getBoolean("practiceGuide", false)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (cl_practice_guide != null) {
                                cl_practice_guide.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }, 500); // 500毫秒 = 0.5秒
    }

    /**
     * Calls showPracticeGuide first, so the loading dialog is dismissed even when there are no
     * questions to show. With a list, it unblocks submit, lets the timer count, shows the bottom
     * bar and passes the list to the card view.
     */
    public final void showAnswerCard() {
        showPracticeGuide();
        if (tv_tm_num == null || questions == null) {
            return;
        }
        examStarted = true;
        commitBlocked = false;
        cl_bottom.setVisibility(View.VISIBLE);
        answerCardView.setData(true, true, true, false, false, true, questions, new AnswerCardView.AnswerCardListener() {
            @Override
            public void onPageSelected(int position) {
                Log.e("asfwasf", "2");
                currentPage = position;
                Log.i(TAG, "onPageSelected: " + position);
                updateArrowVisibility(position, questionTotal);
                if (tv_tm_pos == null) {
                    return;
                }
                tv_tm_pos.setText(String.valueOf(position + 1));
                // With km1 defaults, the error tip first shows on a page change after the 8th
                // wrong answer (8 > 10 - 3), and the success tip after the 90th correct one.
                if (errorCount > errorLimit - 3 && errorTipsEnabled) {
                    errorTipsEnabled = false;
                    cl_tips_error.setVisibility(View.VISIBLE);
                    tv_error_tips.setText("已答错" + errorCount + "题，加油！");
                } else {
                    cl_tips_error.setVisibility(View.INVISIBLE);
                }
                if (correctCount >= passScore && successTipsEnabled) {
                    successTipsEnabled = false;
                    cl_tips_success.setVisibility(View.VISIBLE);
                } else {
                    cl_tips_success.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onAnswer(AnswerBean bean, boolean isCorrect) {
                Log.i(TAG, "onAnswer: " + isCorrect);
                SpUtils.putInt("userNum", SpUtils.getInt("userNum", 0) + 1);
                final String keyPrefix = driveType + "_" + kmType;
                String examCurrentKey = keyPrefix + "_" + "examCurrent";
                String examNumKey = keyPrefix + "_" + "examNum";
                SpUtils.putInt(examNumKey, SpUtils.getInt(examNumKey, 0) + 1);
                if (isCorrect) {
                    correctCount++;
                    SpUtils.putInt(examCurrentKey, SpUtils.getInt(examCurrentKey, 0) + 1);
                } else {
                    // The new-error count only goes up when this question is not in the error
                    // book yet. The answer is recorded after this check.
                    if (!AnswerHelper.isInErrorBook(bean.getId(), SpUtils.getString("driveType", "xc"), bean.getKm())) {
                        //错误新题总数提升
                        String key = AppHelper.buildPracticeKey("newErrorKm");
                        SpUtils.putInt(key, SpUtils.getInt(key, 0) + 1);
                    }
                    errorCount++;
                    // Adds the wrong question to the error book asynchronously. Its result is only
                    // logged, so a failure does not affect the exam.
                    QuestionRepository.updateErrorBook(bean.getId(), SpUtils.getString("driveType", "xc"), bean.getKm(), isCorrect, new QuestionRepository.ActionCallback() {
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
                //记录答题
                AnswerHelper.recordAnswer(bean.getId(), isCorrect);
            }

        });
    }


}
