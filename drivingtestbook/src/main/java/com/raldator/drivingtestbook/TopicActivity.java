/*
 * Shows a set of quiz questions in a paging AnswerCardView, picked by a mode id read from SpUtils,
 * and remembers the reader's page for each mode. initData reads the mode, drive type and subject
 * from preferences, builds progressKey, restores the saved page and starts loadQuestions. The
 * QuestionApi loader chosen there stores its list in answerList through onSuccess and calls
 * showQuestions through onComplete. showQuestions binds the list to the card view, whose listener
 * records answers and error counts, moves on after a correct answer through the shared handler,
 * and saves every page selected. onViewClicked handles paging, collecting, the guide overlay and
 * the finish button that hands errorCount to TopicOverActivity.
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
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

import lib.core.sdk.base.storage.SpUtils;
import app.data.AnswerHelper;
import app.data.QuestionApi;
import app.data.QuestionRepository;
import app.util.AppHelper;
import app.dialog.QuestionDialogs;
import app.ui.AdPlatformHelper;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;

import java.util.ArrayList;

public class TopicActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    public TextView iv_back;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.answerCardView)
    public AnswerCardView answerCardView;
    /**
     * Default subject, replaced in initData by the "practiceKmType" preference; it feeds
     * progressKey and every loader call.
     */
    public String kmType = "km1";
    /**
     * Default drive type, replaced in initData by the "driveType" preference when one is stored.
     */
    public String driveType = "xc";
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.tv_down)
    public TextView tv_down;
    @BindView(R.id.tv_up)
    public TextView tv_up;
    /**
     * Page restored from preferences at start and clamped by showQuestions; after that it is not
     * reassigned, so onPageSelected compares against it to tell a move away from the opening page.
     */
    public int position;
    @BindView(R.id.tv_tm_num)
    public TextView tv_tm_num;
    @BindView(R.id.tv_tm_pos)
    public TextView tv_tm_pos;
    @BindView(R.id.tv_collect)
    public TextView tv_collect;
    @BindView(R.id.tv_no_collect)
    public TextView tv_no_collect;
    /**
     * Page last reported by onPageSelected, starting at 0; it is used to detect forward moves and
     * to pick the question that the collect button acts on.
     */
    public int currentIndex;
    /**
     * List size at load time, also written to preferences under a key built from the mode.
     */
    public int questionCount;
    /**
     * Set only in onPageSelected, when the new page is away from the opening page and has a higher
     * index than the last one; the exam dialog's onShow reads it to decide which way to roll back
     * saved progress.
     */
    public boolean forwardSwiped = false;

    /**
     * Null until a loader's onSuccess runs; showQuestions returns early while it is null, and it
     * is handed to the card view in setData.
     */
    public ArrayList<AnswerBean> answerList;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;
    @BindView(R.id.cl_practice_guide)
    public ConstraintLayout cl_practice_guide;
    @BindView(R.id.cl_collect)
    public ConstraintLayout cl_collect;
    @BindView(R.id.tv_again)
    public TextView tv_again;
    /**
     * Collect state of the current question: set from AnswerHelper on each page, flipped on click,
     * and flipped back if the update fails.
     */
    public boolean collected;
    /**
     * Built in initData, for example driveType "xc", kmType "km1" and topicType "21" give
     * "xc_km1_learn_pos21", so each drive type, subject and mode keeps its own saved page.
     */
    public String progressKey;
    /**
     * True only for modes "18", "19" and "20"; it turns on the question dialog in onPageSelected.
     */
    public boolean examMode;
    /**
     * Read from the "intoMkId" preference, empty when none is stored; a value no case in
     * loadQuestions matches starts no loader.
     */
    public String topicType;
    /**
     * Wrong answers during this visit only, written to "TopicError" when the finish button is
     * pressed.
     */
    public int errorCount;
    /**
     * Shared by the auto-advance code so that paging code can cancel a pending advance with
     * removeCallbacks on the same handler.
     */
    public Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppHelper.logEvent(this, "106-3.1.0-function93", App.appState, "学习");
        // topicType has to be read first, because examMode, progressKey and the position reset
        // below all depend on it.
        topicType = SpUtils.getString("intoMkId", "");
        examMode = topicType.equals("18") || topicType.equals("19") || topicType.equals("20");
        adjustStatusBarHeight(iv_screen);
        addScaleTouch(tv_down);
        addScaleTouch(tv_up);
        addScaleTouch(iv_back);
        driveType = SpUtils.getString("driveType", driveType);
        kmType = SpUtils.getString("practiceKmType", kmType);
        // driveType and kmType must already be loaded from preferences here, or the key would be
        // built from the field defaults.
        progressKey = driveType + "_" + kmType + "_learn_pos" + topicType;
        position = SpUtils.getInt(progressKey, 0);
        // Modes 24 to 26 load through loadShuffledQuestions, so a saved page would not match the
        // new order; they always open at the first question.
        if (topicType.equals("24") || topicType.equals("25") || topicType.equals("26")){
            position = 0;
        }
        // Pages are zero-based and the counter is one-based, so saved page 4 shows as 5.
        tv_tm_pos.setText(String.valueOf(position + 1));
        tv_title.setText(QuestionDialogs.getModeTitle(topicType));
        AppHelper.recordDailyBehavior(QuestionDialogs.getModeTitle(topicType));
        // Loading is asynchronous; the page counter above may show a saved page beyond the list
        // until showQuestions clamps it.
        loadQuestions();
        AdPlatformHelper.hideAdViews(this, fl_banner, iv_banner_close, "TopicBanner" + topicType, new Marker() {
        });
    }

    /**
     * Waits 500 ms, dismisses the loading dialog and shows the guide overlay unless the
     * "practiceGuide" flag is set, which tapping the overlay does. Both showQuestions and each
     * loader's onError call it, so the loading dialog is dismissed on success and failure alike.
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
                            // The null check avoids touching the overlay when the view is no
                            // longer bound by the time the delayed task runs.
                            if (cl_practice_guide != null) {
                                cl_practice_guide.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }, 500);

    }

    public final void loadQuestions() {
        // The bottom bar stays hidden until showQuestions has a list to show, so the paging
        // buttons can't be used before the data arrives.
        cl_bottom.setVisibility(View.INVISIBLE);
        LoadingDialogHelper.showLoading(this, "题库加载中...");

        // 根据不同的 topicType 加载不同类型的题目
        switch (topicType) {
            case "10":
                // Every loader below uses the same callback shape: onSuccess stores the list and
                // onComplete shows it. showQuestions therefore relies on onSuccess running before
                // onComplete, or it finds answerList null and only dismisses the loading dialog.
                QuestionApi.loadVip500Reversed(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "16":
                QuestionApi.loadMfmj(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "13":
                Log.e("asfasf", "1");
                QuestionApi.loadBkzd(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        Log.e("asfasf", "2");
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "11":
                QuestionApi.loadLnzt(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "18":
                QuestionApi.loadZyt(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "19":
                QuestionApi.loadQuestionsWithPic(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "20":
                QuestionApi.loadQuestionsWithoutPic(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "21":
                // Modes 21 to 23 share one loader and differ only in the question type string
                // passed to it.
                QuestionApi.loadQuestionsByType(driveType, "danxuan", kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "22":
                QuestionApi.loadQuestionsByType(driveType, "panduan", kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "23":
                QuestionApi.loadQuestionsByType(driveType, "duoxuan", kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "24":
                // Modes 24 to 26 use the shuffled loader with the same type strings as 21 to 23;
                // initData resets their page to 0.
                QuestionApi.loadShuffledQuestions(driveType, "danxuan", kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "25":
                QuestionApi.loadShuffledQuestions(driveType, "panduan", kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "26":
                QuestionApi.loadShuffledQuestions(driveType, "duoxuan", kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            case "27":
                // 收藏的题目，为空时显示无收藏提示
                QuestionApi.loadCollectedQuestions(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        // In mode 27, onComplete checks answerList, which only onSuccess fills. An
                        // empty or not-yet-set list shows the no-collection hint instead of the
                        // questions.
                        if (answerList != null && answerList.size() > 0) {
                            showQuestions();
                        } else {
                            showPracticeGuide();
                            if (cl_collect == null) return;
                            cl_collect.setVisibility(View.INVISIBLE);
                            tv_no_collect.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                        // On failure the mode shows the no-collection hint and hides the collect
                        // button, as it does for an empty list.
                        tv_no_collect.setVisibility(View.VISIBLE);
                        cl_collect.setVisibility(View.INVISIBLE);
                    }
                });
                break;
            case "mustExam":
                // This mode loads nothing here; it opens MustExamActivity and closes this screen.
                startActivity(new Intent(this, MustExamActivity.class));
                finish();
                break;
            case "9":
            case "15":
                // Modes "9" and "15" fall through to the same loader.
                QuestionApi.loadVip500(driveType, kmType, new QuestionApi.QuestionCallback() {
                    @Override
                    public void onComplete() {
                        showQuestions();
                    }

                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        answerList = data;
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: ");
                        showPracticeGuide();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Shows or hides the previous and next buttons for a page. With 10 questions, page 0 hides the
     * previous button, and page 9 hides the next button and shows tv_again, except in mode 27,
     * which never shows it. With 0 questions, page 0 satisfies 0 >= -1, so the next button is
     * hidden.
     */
    public final void updateNavigation(int currentPosition, int totalQuestions) {
        if (tv_up == null) return;

        // 更新上一页按钮的显示状态
        if (currentPosition == 0) {
            tv_up.setVisibility(View.INVISIBLE); // 隐藏上一页按钮
        } else {
            tv_up.setVisibility(View.VISIBLE); // 显示上一页按钮
        }

        // 更新下一页按钮的显示状态
        if (currentPosition >= totalQuestions - 1) {
            tv_down.setVisibility(View.INVISIBLE);// 隐藏下一页按钮
            if (!topicType.equals("27")) {
                tv_again.setVisibility(View.VISIBLE);
            }
        } else {
            tv_down.setVisibility(View.VISIBLE); // 显示下一页按钮
            tv_again.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every loader calls this from onComplete. It does nothing until answerList has been set, and
     * it calls showPracticeGuide even when it returns early, so the loading dialog is still
     * dismissed.
     */
    public final void showQuestions() {
        Log.e("hhc", "2");
        showPracticeGuide();
        if (tv_tm_num == null || answerList == null) return; // 防止空指针异常
        // The count is taken from the list at load time and stored under a key built by
        // AppHelper.buildPracticeKey, so other code can read the size of each mode's set.
        questionCount = answerList.size();
        SpUtils.putInt(AppHelper.buildPracticeKey(topicType + "_num"), questionCount);
        cl_bottom.setVisibility(View.VISIBLE);
        // Keeps a saved page inside a list that may have become shorter, for example saved page
        // 120 with 100 questions becomes 99.
        if (position >= questionCount) {
            position = questionCount - 1;
        }
        updateNavigation(position, questionCount);
        tv_tm_num.setText(String.valueOf(questionCount));
        // The listener below receives every answer and page change from the card view and is where
        // progress, errors and collection state are kept.
        answerCardView.setData(true, true, true, false, false, false, answerList, new AnswerCardView.AnswerCardListener() {
            @Override
            public void onAnswer(AnswerBean answerBean, boolean isCorrect) {
                // Marks personal data as changed on any answer, right or wrong.
                App.personalDataChanged = true;
                // 签到
                if (AppHelper.isFirstOpenToday()) {
                    // The first answer of the day triggers the daily clock-in.
                    AppHelper.clockIn(TopicActivity.this);
                }
                Log.i(TAG, "onAnswer: " + isCorrect);
                if (isCorrect) {
                    // A correct answer moves to the next page after 500 ms; page changes and
                    // manual paging remove this callback, so a pending advance can't skip an extra
                    // page.
                    handler.postDelayed(autoNextRunnable, 500);
                }
                // Total answered count across all modes, raised on every answer.
                SpUtils.putInt("userNum", SpUtils.getInt("userNum", 0) + 1);
                // Wrong answers are counted both overall and per mode, but only while the question
                // is not in the error book yet. errorCount covers this visit only and is handed to
                // the result screen.
                if (!isCorrect) {
                    if (!AnswerHelper.isInErrorBook(answerBean.getId(), SpUtils.getString("driveType", "xc"), answerBean.getKm())) {
                        SpUtils.putInt(AppHelper.buildPracticeKey("newErrorKm"),
                                SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0) + 1);
                        SpUtils.putInt(AppHelper.buildPracticeKey("newErrorKm") + topicType,
                                SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm") + topicType, 0) + 1);
                    }
                    errorCount++;
                }
                // Every answer is recorded locally before the early return below.
                AnswerHelper.recordAnswer(answerBean.getId(), isCorrect);
                // Only wrong answers are sent to updateErrorBook. Correct answers stop after the
                // local record.
                if (isCorrect) return;
                QuestionRepository.updateErrorBook(answerBean.getId(), SpUtils.getString("driveType", "xc"), answerBean.getKm(), isCorrect, new QuestionRepository.ActionCallback() {
                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onSuccess: ");
                    }

                    @Override
                    public void onError(String message) {
                        Log.i(TAG, "onError: " + message);
                    }
                });
            }

            @Override
            public void onPageSelected(int pos) {
                Log.i(TAG, "onPageSelected: " + pos);
                // Any page change cancels a pending auto-advance left over from the previous page.
                handler.removeCallbacks(autoNextRunnable);
                // The live list size, as mode 27 removes questions after the load.
                updateNavigation(pos, answerList.size());
                forwardSwiped = false;
                // A move counts as forward only when it leaves the opening page and goes to a
                // higher index than the last page. Going from 3 to 4 after opening on 3 sets it,
                // while the first selection of the opening page does not.
                if (pos != position) {
                    if (pos > currentIndex) {
                        forwardSwiped = true;
                        if (!topicType.equals("27")) {
                            AppHelper.countDailyTry(TopicActivity.this);
                        }
                    }
                }
                currentIndex = pos;
                // In mode 27 every item is already collected, so the label stays on the collected
                // state without a lookup.
                if (!topicType.equals("27") && answerList.size() > 0) {
                    collected = AnswerHelper.isCollected(answerList.get(pos).getId(), driveType, kmType);
                    if (collected) {
                        tv_collect.setText("已收藏");
                        tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_collected), null, null, null);
                    } else {
                        tv_collect.setText("收藏");
                        tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_uncollected), null, null, null);
                    }
                } else {
                    tv_collect.setText("已收藏");
                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_collected), null, null, null);
                }
                if (tv_tm_pos == null) return;
                tv_tm_pos.setText(String.valueOf(pos + 1));
                // Progress is saved on every page change, so leaving the screen reopens at the
                // last page shown.
                SpUtils.putInt(progressKey, pos);
                if (pos != position) {
                    // In exam modes, any page other than the opening one shows a question dialog
                    // built from a key for this mode.
                    if (examMode) {
                        String modeKey = AppHelper.buildPracticeKey(topicType);
                        QuestionDialogs.showQuestionDialog(topicType, 0, false, modeKey, TopicActivity.this,new QuestionDialogs.ResultCallback() {
                            @Override
                            public void onShow(boolean show) {
                                // When the dialog is shown, saved progress is rolled back one page
                                // toward where the reader came from: moving forward to page 6
                                // saves 5, and moving back to page 5 saves 6.
                                if (show){
                                    if (forwardSwiped) {
                                        SpUtils.putInt(progressKey, pos - 1);
                                    } else {
                                        SpUtils.putInt(progressKey, pos + 1);
                                    }
                                }

                            }

                            @Override
                            public void onClose(boolean isClick, boolean isTry) {
                                // Clicking through restores the saved page to the current one,
                                // logs the mode and stores the current time under the mode key;
                                // closing any other way ends the screen.
                                if (isClick) {
                                    SpUtils.putInt(progressKey, pos);
                                    AppHelper.logEvent(TopicActivity.this, "034-2.0.0-function20", "zxlxType", QuestionDialogs.getModeTitle(topicType));
                                    AppHelper.logEvent(TopicActivity.this, "093-3.1.0-function80", "zxlxType", QuestionDialogs.getModeTitle(topicType));
                                    SpUtils.putLong(modeKey, System.currentTimeMillis());
                                } else {
                                    finish();
                                }
                            }
                        });
                    }
                }
            }
        });
        // Opens the card view on the restored page after setData has bound the list.
        answerCardView.jumpToPage(position);
    }

    @Override
    public void onBackPressed() {
        // Event 15 is posted before the normal back handling finishes the screen.
        postEvent(15, "");
        super.onBackPressed();
    }

    /**
     * Posted after a correct answer; the null check covers a view that is no longer bound when the
     * delay ends.
     */
    public Runnable autoNextRunnable = new Runnable() {
        @Override
        public void run() {
            if (answerCardView != null) {
                answerCardView.nextPage();
            }
        }
    };

    @OnClick({R.id.tv_again, R.id.tv_up, R.id.tv_down, R.id.iv_back, R.id.cl_collect, R.id.cl_practice_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_practice_guide:
                // Stores the flag that stops showPracticeGuide from showing the overlay again.
                SpUtils.putBoolean("practiceGuide", true);
                cl_practice_guide.setVisibility(View.GONE);
                break;
            case R.id.cl_collect:
                // In mode 27 the button can only remove a question from the collection; elsewhere
                // it flips the current state.
                if (topicType.equals("27")) {
                    collected = false;
                } else {
                    collected = !collected;
                }
                // The local flag is changed before the request, so onError flips it back to keep
                // it in step with the stored state.
                QuestionRepository.updateCollect(answerList.get(currentIndex).getId(), driveType, kmType, collected, new QuestionRepository.ActionCallback() {
                    @Override
                    public void onComplete() {
                        if (topicType.equals("27")) {
                            // In mode 27 a removed question is filtered out of the card view and
                            // the total is refreshed; when nothing is left, the no-collection hint
                            // replaces the bottom bar.
                            answerCardView.applyFilter(answerList.get(currentIndex).getId());
                            tv_tm_num.setText(String.valueOf(answerList.size()));
                            Toast.makeText(TopicActivity.this, "已取消收藏此题目", Toast.LENGTH_SHORT).show();
                            if (answerList.size() <= 0) {
                                tv_no_collect.setVisibility(View.VISIBLE);
                                cl_collect.setVisibility(View.INVISIBLE);
                                cl_bottom.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            if (collected) {
                                tv_collect.setText("已收藏");
                                tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_collected), null, null, null);
                            } else {
                                tv_collect.setText("收藏");
                                tv_collect.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.icon_uncollected), null, null, null);
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        collected = !collected;
                    }
                });
                break;
            case R.id.iv_back:
                // Unlike the system back key, this button also posts event 3 with the mode id
                // before finishing.
                postEvent(15, "");
                postEvent(3, topicType);
                finish();
                break;
            case R.id.tv_up:
                // isRapidClick is consulted only while on the first page; on other pages a tap
                // always pages.
                if (currentIndex == 0 && isRapidClick()) return;
                handler.removeCallbacks(autoNextRunnable);
                answerCardView.prevPage();
                break;
            case R.id.tv_down:
                if (currentIndex == 0 && isRapidClick()) return;
                handler.removeCallbacks(autoNextRunnable);
                answerCardView.nextPage();
                break;
            case R.id.tv_again:
                if (isRapidClick()) return;
                // Resets saved progress so the mode opens at its first question next time, and
                // stores this visit's error count for TopicOverActivity before switching to it.
                SpUtils.putInt(progressKey, 0);
                SpUtils.putInt("TopicError", errorCount);
                startActivity(new Intent(this, TopicOverActivity.class));
                finish();
                break;
        }
    }
}
