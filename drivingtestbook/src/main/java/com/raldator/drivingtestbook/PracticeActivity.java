/*
 * Runs a question-by-question practice session for one drive type and subject, both read through
 * SpUtils. initData restores the saved page into currentPos, shows a loading dialog and asks
 * QuestionApi for the questions; onSuccess stores the list and onComplete calls bindQuestions,
 * which sets the counters, wires the AnswerCardView listener and jumps to the saved page. From
 * then on that listener drives the screen. Each answer updates stored counters and the error book,
 * and may open the finish dialog. Each page change saves the resume position, refreshes the
 * collect label and nav buttons, and may open a medal or practice dialog. lastPos, the page
 * selected most recently, is shared by the answer, page and click paths.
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
import app.dialog.MedalDialogs;
import app.dialog.PracticeDialog;
import app.ui.AdPlatformHelper;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

// 刷题页面
public class PracticeActivity extends BaseActivity {

    @BindView(R.id.tv_collect)
    public TextView tv_collect;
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
    @BindView(R.id.cl_practice_guide)
    public ConstraintLayout cl_practice_guide;
    @BindView(R.id.iv_back)
    public TextView iv_back;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;
    @BindView(R.id.tv_again)
    public TextView tv_again;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;
    /**
     * Collect state of the question at lastPos; re-read on each page change and flipped by the
     * collect button.
     */
    public boolean collected;
    /**
     * Null until the loader's onSuccess runs; while it is null bindQuestions stops after showing
     * the guide.
     */
    public ArrayList<AnswerBean> answerList;
    public int totalCount;
    /**
     * Written at the end of the page checks in onPageSelected, and read by the finish check in
     * onAnswer, the collect button and the rapid-click guard.
     */
    public int lastPos;
    public String kmType = "km1";
    public String driveType = "xc";
    public String learnPosKey = "";
    /**
     * Restored from learnPosKey in initData and only clamped afterwards, so the page checks in
     * onPageSelected compare against the starting page, not the previous one.
     */
    public int currentPos;
    /**
     * Reset on every page change; set only when the move goes past lastPos and no medal dialog is
     * due.
     */
    public boolean forwardSwiped = false;
    public int backCount;

    /**
     * Carries only the auto-advance task, so removeCallbacks on it cancels nothing else.
     */
    public Handler handler = new Handler();
    /**
     * Posted 500 ms after a correct answer and removed on every page change and nav click, so a
     * manual move is not followed by a second automatic one. The null check covers the view having
     * been cleared by the binding's unbind.
     */
    public Runnable autoAdvanceRunnable = new Runnable() {
        @Override
        public void run() {
            if (answerCardView != null) {
                answerCardView.nextPage();
            }
        }
    };

    /**
     * 答案卡片监听
     */
    public final void bindQuestions() {
        // Called from the loader's onComplete, and again through onError, so the guide and the
        // loading dialog are handled even when answerList is still null and the rest of the method
        // is skipped.
        showPracticeGuide();
        // After unbind, or with no data, there is nothing to bind; the loading dialog is still
        // dismissed by the showPracticeGuide call above.
        if (tv_tm_num == null || answerList == null) return;
        totalCount = answerList.size();

        // Clamps a saved position past the end so jumpToPage stays in range; e.g. saved 120 with
        // 100 questions gives 99.
        if (currentPos >= totalCount) {
            currentPos = totalCount - 1;
        }
        refreshNavButtons(currentPos, totalCount);
        tv_tm_num.setText(String.valueOf(totalCount));
        // Hidden in initData and shown only once questions exist.
        cl_bottom.setVisibility(View.VISIBLE);


        answerCardView.setData(true, true, true, false, false, false, answerList, new AnswerCardView.AnswerCardListener() {
            @Override
            public void onAnswer(AnswerBean answerBean, boolean isCorrect) {
                App.personalDataChanged = true;
                if (AppHelper.isFirstOpenToday()) {
                    AppHelper.clockIn(PracticeActivity.this);
                }
                Log.i(TAG, "onAnswer: " + isCorrect);
                // A correct answer advances after 500 ms; a wrong answer leaves the card in place.
                if (isCorrect) {
                    handler.postDelayed(autoAdvanceRunnable, 500);
                }
                // userNum counts every answer, practiceNum below counts answers per drive type and
                // subject, and practiceCurrent counts only the correct ones; e.g. 10 answers with
                // 7 correct add 10 to practiceNum and 7 to practiceCurrent.
                SpUtils.putInt("userNum", SpUtils.getInt("userNum", 0) + 1);
                if (!isCorrect) {
                    // The error counter only goes up when the question is not already in the
                    // error book.
                    if (!AnswerHelper.isInErrorBook(answerBean.getId(), SpUtils.getString("driveType", "xc"), answerBean.getKm())) {
                        SpUtils.putInt(AppHelper.buildPracticeKey("newErrorKm"),
                                SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0) + 1);
                    }
                }
                AnswerHelper.recordAnswer(answerBean.getId(), isCorrect);
                // These keys put driveType before kmType, while medalKey and currentDateKey in
                // onPageSelected put kmType first; changing either order reads and writes
                // different stored values.
                String practiceCurrentKey = driveType + "_" + kmType + "_practiceCurrent";
                String practiceNumKey = driveType + "_" + kmType + "_practiceNum";
                SpUtils.putInt(practiceNumKey, SpUtils.getInt(practiceNumKey, 0) + 1);
                if (isCorrect) {
                    SpUtils.putInt(practiceCurrentKey,
                            SpUtils.getInt(practiceCurrentKey, 0) + 1);
                } else {
                    // Only wrong answers reach updateErrorBook, always with isCorrect false; its
                    // drive type comes from the stored preference and the subject from the bean,
                    // not from the fields. Failures are only logged.
                    QuestionRepository.updateErrorBook(answerBean.getId(), SpUtils.getString("driveType", "xc"),
                            answerBean.getKm(), isCorrect, new QuestionRepository.ActionCallback() {

                                @Override
                                public void onComplete() {
                                    Log.i(TAG, "onSuccess: ");
                                }

                                @Override
                                public void onError(String msg) {
                                    Log.i(TAG, "onError: " + msg);
                                }
                            });
                }
                    // The finish dialog opens once the last question is answered.
                    if (lastPos == totalCount - 1) {
                        // lastPos comes from onPageSelected, so this runs on every answer given
                        // while the last card is selected.
                        MedalDialogs.showPracticeOverDialog(PracticeActivity.this, new MedalDialogs.PracticeOverListener() {
                            @Override
                            public void onDismiss() {
                                AppHelper.logEvent(PracticeActivity.this, "056-2.6.0-function44", "type", "题库做完");
                            }

                            @Override
                            public void onChoose(int num) {
                                // Every choice marks the practice as over and closes this screen:
                                // 1 opens ExamTipsActivity, 3 restarts with the resume position
                                // set to -1, any other value only finishes.
                                SpUtils.putInt(AppHelper.buildPracticeKey("practiceOver"), 1);
                                if (num == 1) {
                                    SpUtils.putBoolean("isThreeDay", false);
                                    Intent intent = new Intent(PracticeActivity.this, ExamTipsActivity.class);
                                    startActivity(intent);
                                } else if (num == 3) {
                                    SpUtils.putInt(learnPosKey, -1);
                                    startActivity(new Intent(PracticeActivity.this, PracticeActivity.class));
                                }
                                finish();
                            }

                        });
                    }
            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: " + position);
                // Cancels an auto-advance still pending from the previous card.
                handler.removeCallbacks(autoAdvanceRunnable);
                forwardSwiped = false;
                String medalKey = kmType + "_" + driveType + "_medal"; // 勋章
                String currentDateKey = kmType + "_" + driveType + "_examPracticeDate";
                boolean isShowMedal = false;
                // The medal check is allowed only when AppHelper.isLocked accepts currentDateKey
                // or the app state is oneDay.
                if (position != currentPos) { // 滑动题目不相同
                    if (AppHelper.isLocked(currentDateKey) || App.appState.equals("oneDay")) {
                        isShowMedal = MedalDialogs.canShowMedalDialog(position, medalKey);
                    }
                    if (currentPos != position) {
                        // A forward move counts as a daily try unless a medal dialog is due; e.g.
                        // lastPos 4 to position 5 sets forwardSwiped, 5 back to 4 does not.
                        if (position > lastPos) { // 向后滑动
                            if (!isShowMedal) {
                                forwardSwiped = true;
                                AppHelper.countDailyTry(PracticeActivity.this);
                            }
                        }
                    }
                }
                // Updated only after the direction check above, which needs the previous value.
                lastPos = position;
                // Collect state is read from storage again for the newly selected question.
                collected = AnswerHelper.isCollected(
                        answerList.get(position).getId(), driveType, kmType);
                if (collected) {
                    tv_collect.setText("已收藏");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_collected), null, null, null);
                } else {
                    tv_collect.setText("收藏");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_uncollected), null, null, null);
                }
                refreshNavButtons(position, totalCount);
                // Saves the resume position right away; the dialog callbacks below may overwrite
                // it.
                SpUtils.putInt(learnPosKey, position);
                // Without the position label the views are gone, so no dialog is opened either.
                if (tv_tm_pos == null) return;
                tv_tm_pos.setText(String.valueOf(position + 1));
                if (position != currentPos) { // 滑动题目不相同
                    // The practice dialog opens only outside the oneDay state and while ads are
                    // off. It receives currentDateKey, the same key that isLocked checks above.
                    if (!App.appState.equals("oneDay") && !App.adsEnabled) {
                        PracticeDialog.showPractice(PracticeActivity.this, currentDateKey, totalCount, new PracticeDialog.PracticeCallback() {
                            @Override
                            public void onContinue() {
                                // forwardSwiped is set only by a forward move in this same call, so
                                // the saved resume position moves one step back for forward moves
                                // and one step forward otherwise.
                                if (forwardSwiped) {
                                    SpUtils.putInt(learnPosKey, position - 1);
                                } else {
                                    SpUtils.putInt(learnPosKey, position + 1);
                                }
                            }

                            @Override
                            public void onAdResult(boolean isSuccess) {
                                // Any ad result keeps the current page as the resume point; only a
                                // successful one writes the current time into currentDateKey.
                                SpUtils.putInt(learnPosKey, position);
                                AppHelper.logEvent(PracticeActivity.this, "089-3.1.0-function76", "num", String.valueOf(6));
                                if (isSuccess) {
                                    AppHelper.logEvent(PracticeActivity.this, "022-2.0.0-function8");
                                    SpUtils.putLong(currentDateKey, System.currentTimeMillis());
                                }
                            }

                            @Override
                            public void onGiveUpResult(boolean isGiveUp) {
                                // Closes the screen whatever isGiveUp holds.
                                finish();
                            }

                        });
                    }
                }
                // forwardSwiped is never set in a call that makes isShowMedal true, so onShow
                // saves position + 1 unless a later page change has set the field; e.g. a medal at
                // 30 saves 31, and onLearn keeps 30.
                if (isShowMedal) {
                    MedalDialogs.showMedalDialog(PracticeActivity.this, position, medalKey, new MedalDialogs.MedalListener() {
                        @Override
                        public void onShow() {
                            if (forwardSwiped) {
                                SpUtils.putInt(learnPosKey, position - 1);
                            } else {
                                SpUtils.putInt(learnPosKey, position + 1);
                            }
                        }

                        @Override
                        public void onLearn() {
                            SpUtils.putInt(learnPosKey, position);
                        }
                    });
                }
            }
        });
        // Runs after the listener is attached, so the card view opens at the restored and clamped
        // page.
        answerCardView.jumpToPage(currentPos);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
        AppHelper.recordDailyBehavior("我的练习");
        AppHelper.logEvent(this, "106-3.1.0-function93", App.appState, "学习");
        addScaleTouch(tv_down);
        addScaleTouch(tv_up);
        addScaleTouch(iv_back);
        // Stored values override the field defaults; the resume key is built from both, so each
        // drive type and subject pair keeps its own position.
        driveType = SpUtils.getString("driveType", driveType);
        kmType = SpUtils.getString("practiceKmType", kmType);
        learnPosKey = driveType + "_" + kmType + "_learn_pos";
        currentPos = SpUtils.getInt(learnPosKey, 0);
        // The label is 1-based: a saved 0 shows 1.
        tv_tm_pos.setText(String.valueOf(currentPos + 1));
        cl_bottom.setVisibility(View.INVISIBLE);
        // Dismissed later in showPracticeGuide, which both the bind path and onError reach.
        LoadingDialogHelper.showLoading(this, "题库加载中...");
        // bindQuestions runs from onComplete, and onSuccess only stores the list. The loader calls
        // onSuccess in its transaction and onComplete after it, on this thread.
        QuestionApi.loadQuestions(driveType, kmType, new QuestionApi.QuestionCallback() {

            @Override
            public void onComplete() {
                bindQuestions();
            }

            @Override
            public void onSuccess(ArrayList<AnswerBean> data) {
                answerList = data;
            }

            @Override
            public void onError(String msg) {
                // On failure the list stays null and bindQuestions is not called, so only the
                // dismissal and the guide run.
                showPracticeGuide();
            }
        });
        AdPlatformHelper.hideAdViews(this, fl_banner, iv_banner_close, "practiceBanner", new Marker() {});
    }

    /**
     * Waits 500 ms, dismisses the loading dialog, then shows the guide overlay unless
     * practiceGuide is stored as true, which the guide's own tap does.
     */
    public final void showPracticeGuide() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                LoadingDialogHelper.dismissLoading();
                if (!SpUtils.getBoolean("practiceGuide", false)) {
                    runOnUiThread(new Runnable() {   // 在ui线程刷新界面
                        @Override
                        public void run() {
                            if (null != cl_practice_guide) {
                                cl_practice_guide.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }, 500);
    }

    /**
     * Hides the back button on the first card and swaps next for restart on the last; e.g. with
     * total 100, position 99 shows restart and position 98 shows next.
     */
    public final void refreshNavButtons(int position, int total) {
        // A null view means the bindings were cleared, and nothing is updated.
        if (tv_up == null) return;
        if (position == 0) {
            tv_up.setVisibility(View.INVISIBLE);
        } else {
            tv_up.setVisibility(View.VISIBLE);
        }
        if (position >= total - 1) {
            tv_down.setVisibility(View.INVISIBLE);
            tv_again.setVisibility(View.VISIBLE);
        } else {
            tv_down.setVisibility(View.VISIBLE);
            tv_again.setVisibility(View.INVISIBLE);
        }
    }


    @OnClick({R.id.cl_collect, R.id.cl_practice_guide, R.id.iv_back, R.id.tv_again
            , R.id.tv_down, R.id.tv_up})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.cl_collect:
                // The flag is flipped before the request and flipped back on error, so it keeps
                // matching the label, which only changes on onComplete.
                collected = !collected;
                // Acts on the question at lastPos, the card currently selected.
                QuestionRepository.updateCollect(answerList.get(lastPos).getId(),
                        driveType, kmType, collected, new QuestionRepository.ActionCallback() {
                            @Override
                            public void onComplete() {
                                if (collected) {
                                    tv_collect.setText("已收藏");
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_collected), null, null, null);
                                } else {
                                    tv_collect.setText("收藏");
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_uncollected), null, null, null);
                                }

                            }

                            @Override
                            public void onError(String msg) {
                                collected = !collected;
                            }
                        });
                break;
            case R.id.cl_practice_guide:
                // Stored so showPracticeGuide does not show the overlay again.
                SpUtils.putBoolean("practiceGuide", true);
                cl_practice_guide.setVisibility(View.GONE);
                break;

            case R.id.iv_back: // 退出该页面
                // Logs backCount, bucketed by toNumRange, before closing; this button is the only
                // exit because onBackPressed does nothing.
                AppHelper.logEvent(this, "060-2.9.0-function48", "backNum", toNumRange(backCount));
                finish();
                break;

            case R.id.tv_again: // 重新开始
                // -1 is the start-over value, also written by the finish dialog's option 3; the
                // new instance reads it in initData.
                SpUtils.putInt(learnPosKey, -1);
                startActivity(new Intent(this, PracticeActivity.class));
                finish();
                break;
            case R.id.tv_down: // 下一题
                // The rapid-click guard applies only while card index 4 is selected.
                if (lastPos == 4) {
                    if (isRapidClick()) {
                        return;
                    }
                }
                // Cancels the pending auto-advance first; otherwise a correct answer followed by a
                // quick tap could move two cards.
                handler.removeCallbacks(autoAdvanceRunnable);
                answerCardView.nextPage();
                break;

            case R.id.tv_up: // 上一题
                if (lastPos == 4) {
                    if (isRapidClick()) {
                        return;
                    }
                }
                handler.removeCallbacks(autoAdvanceRunnable);
                answerCardView.prevPage();
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice;
    }

    /**
     * Does not call super, so the system back action leaves this screen open.
     */
    @Override
    public void onBackPressed() {
//        取消系统点击按钮返回
    }

    /**
     * 数值对比
     *
     * @param number 需要对比的数值
     * @return 所在区间的下限
     */
    public final String toNumRange(int number) {
        // Maps a count to the lower bound of its bucket: 0 to 5 gives 0, 45 gives 31, 700 gives
        // 667, 1200 gives 1001, and 1201 or more gives 1201. Negative numbers fall into the 0
        // bucket.
        if (number < 1201) {
            if (number <= 5) {
                return "0";
            } else if (number <= 30) {
                return "6";
            } else if (number <= 100) {
                return "31";
            } else if (number <= 300) {
                return "101";
            } else if (number <= 500) {
                return "301";
            } else if (number <= 666) {
                return "501";
            } else if (number <= 888) {
                return "667";
            } else if (number <= 1000) {
                return "889";
            } else {
                return "1001";
            }
        } else {
            return "1201";
        }
    }
}
