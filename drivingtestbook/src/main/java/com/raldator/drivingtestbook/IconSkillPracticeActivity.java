/*
 * Runs a paged practice session over icon-tip questions. initData first replaces the drive and
 * subject defaults with stored values, then loadQuestions fetches the questions for the exam base
 * code carried in the intent. onSuccess stores the list and labels the collect button, and
 * onComplete builds the AnswerCardView through setupAnswerCard. The card's listener records each
 * answer and updates the counters, and it moves to the next page 500 ms after a correct answer. On
 * each page change it refreshes the navigation, position and collect label. currentIndex is shared
 * by the page listener, the navigation buttons and the collect toggle. autoNextTask is cancelled
 * on every page change or button press, so a pending auto-advance never stacks on a manual move.
 */
package com.raldator.drivingtestbook;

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
import com.raldator.drivingtestbook.bean.answer.TbjqBean;
import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

import app.data.AnswerHelper;
import app.data.QuestionApi;
import app.data.QuestionRepository;
import app.util.AppHelper;
import app.ui.AdPlatformHelper;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class IconSkillPracticeActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    ImageView iv_screen;
    @BindView(R.id.tv_tm_pos)
    TextView tv_tm_pos;
    @BindView(R.id.tv_tm_num)
    TextView tv_tm_num;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.tv_up)
    TextView tv_up;
    @BindView(R.id.answerCardView)
    AnswerCardView answerCardView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    TextView iv_back;
    @BindView(R.id.cl_bottom)
    ConstraintLayout cl_bottom;
    @BindView(R.id.fl_banner)
    FrameLayout fl_banner;

    @BindView(R.id.iv_banner_close)
    ImageView iv_banner_close;
    @BindView(R.id.tv_collect)
    TextView tv_collect;
    /**
     * The page to restore. initData sets it to 0, and setupAnswerCard clamps it to the last index.
     * onPageSelected compares against it but never changes it.
     */
    private int currentPosition;
    /**
     * These are passed to every collected-state lookup and to updateCollect, so they must be set
     * before loadQuestions runs.
     */
    String driveType = "xc", kmType = "km1";

    private ArrayList<AnswerBean> answerList;
    /**
     * Set from answerList.size() in setupAnswerCard and used to decide when the last page is
     * reached.
     */
    private int totalCount;
    /**
     * The index of the page now shown, written only by onPageSelected. Before the first page event
     * it is 0.
     */
    private int currentIndex;
    /**
     * The collected state of the question at currentIndex. It is re-read on each page change and
     * flipped by the collect button.
     */
    private boolean collected;

    /**
     * Runs autoNextTask; the same instance is used to cancel it.
     */
    private Handler handler = new Handler();

    @BindView(R.id.cl_practice_guide)
    ConstraintLayout cl_practice_guide;
    /**
     * Counts the wrong answers given during this screen's lifetime.
     */
    private int wrongCount;

    /**
     * Called from both the success path and the error path, so the loading dialog is dismissed
     * either way after the 500 ms delay. The guide overlay appears only until the "practiceGuide"
     * flag has been stored.
     */
    private void showPracticeGuide() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                LoadingDialogHelper.dismissLoading();
                if (!SpUtils.getBoolean("practiceGuide", false))
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The view is null once the bindings have been cleared, which can
                            // happen within the delay.
                            if (cl_practice_guide != null)
                                cl_practice_guide.setVisibility(View.VISIBLE);
                        }
                    });
            }
        }, 500);
    }

    private void loadQuestions() {
        // The bottom bar stays hidden until setupAnswerCard has a question list to drive.
        cl_bottom.setVisibility(View.INVISIBLE);
        LoadingDialogHelper.showLoading(this,"题库加载中...");
        TbjqBean.SignDataDTO signDataDTO = (TbjqBean.SignDataDTO) getIntent().getSerializableExtra("data");
        // With no SignDataDTO extra nothing is requested, so the loading dialog stays open and the
        // bottom bar stays hidden.
        if (signDataDTO==null)return;
        QuestionApi.loadQuestionsByIds(
                signDataDTO.getExamBaseCode(), new QuestionApi.QuestionCallback() {
                    @Override
                    public void onSuccess(ArrayList<AnswerBean> data) {
                        Log.i(TAG, "onData: " + data.size());
                        answerList = data;
                        // currentIndex is still 0 on the first load, so this reads the collected
                        // state of the first question.
                        collected = AnswerHelper.isCollected(
                                data.get(currentIndex).getId(), driveType, kmType);

                        if (collected) {
                            tv_collect.setText("已收藏");
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.mipmap.icon_collected), null, null, null);
                        } else {
                            tv_collect.setText("收藏");
                            tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                                    getResources().getDrawable(R.mipmap.icon_uncollected), null, null, null);
                        }

                    }

                    @Override
                    public void onComplete() {
                        setupAnswerCard();
                    }

                    @Override
                    public void onError(String message) {
                        // On failure no card is built; this call only dismisses the loading dialog
                        // and may show the guide.
                        showPracticeGuide();
                    }
                });
    }

    /**
     * For example, with 10 questions, index 0 hides the up button. Index 9 hides the down button
     * and labels the exit button "完成". A single question hides both buttons.
     */
    private void updateNavButtons(int currentIndex, int totalCount) {

        // Returns early if the bindings have already been cleared.
        if (tv_up == null) return;
        if (currentIndex == 0) {
            tv_up.setVisibility(View.INVISIBLE);
        } else {
            tv_up.setVisibility(View.VISIBLE);
        }
        if (currentIndex >= totalCount - 1) {
            tv_down.setVisibility(View.INVISIBLE);
            iv_back.setText("完成");
        } else {
            tv_down.setVisibility(View.VISIBLE);
            iv_back.setText("退出");
        }

    }

    private void setupAnswerCard() {
        showPracticeGuide();
        if (tv_tm_num == null || answerList == null) return;
        totalCount = answerList.size();
        cl_bottom.setVisibility(View.VISIBLE);
        // For example, a saved position of 12 with 10 questions becomes 9, so jumpToPage stays in
        // range.
        if (currentPosition >= totalCount) {
            currentPosition = totalCount - 1;
        }
        updateNavButtons(currentPosition, totalCount);
        tv_tm_num.setText(String.valueOf(totalCount));

        answerCardView.setData(true,
                true,
                true,
                false,
                false,
                false,
                answerList,
                new AnswerCardView.AnswerCardListener() {
                    @Override
                    public void onAnswer(AnswerBean bean, boolean isRight) {
                        // Marks the stored personal data as changed and clocks in the first answer
                        // of the day.
                        App.personalDataChanged = true;
                        if (AppHelper.isFirstOpenToday())
                            AppHelper.clockIn(IconSkillPracticeActivity.this);
                        Log.i(TAG, "onAnswer: " + isRight);
                        if (isRight) {
                            // Auto-advances only after a correct answer. onPageSelected and the
                            // navigation buttons cancel this.
                            handler.postDelayed(autoNextTask, 500);
                        }
                        // userNum counts every answer, right or wrong.
                        SpUtils.putInt("userNum", SpUtils.getInt("userNum", 0) + 1);
                        if (!isRight) {
                            // The newErrorKm counter grows only for questions not already in the
                            // error book.
                            if (!AnswerHelper.isInErrorBook(bean.getId(), SpUtils.getString("driveType", "xc"), bean.getKm())) {
                                SpUtils.putInt(AppHelper.buildPracticeKey("newErrorKm"), SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0) + 1);
                            }
                            wrongCount++;
                        }
                        // Every answer is recorded locally before the wrong-answer branch below.
                        AnswerHelper.recordAnswer(bean.getId(), isRight);

                        // Only wrong answers are sent through updateErrorBook; correct ones stop
                        // after local recording.
                        if (isRight) return;

                        // Here isRight is always false, and the result is only logged.
                        QuestionRepository.updateErrorBook(
                                bean.getId(),
                                SpUtils.getString("driveType", "xc"),
                                bean.getKm(),
                                isRight,
                                new QuestionRepository.ActionCallback() {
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
                    public void onPageSelected(int position) {
                        Log.i(TAG, "onPageSelected: " + position);
                        // Any page change, manual or automatic, drops a pending advance so that it
                        // cannot skip a further page.
                        handler.removeCallbacks(autoNextTask);
                        updateNavButtons(position, totalCount);
                        // Only a forward move counts as a daily try. For example, with
                        // currentPosition 0 and currentIndex 2, selecting page 3 counts but going
                        // back to 1 does not. Page 0 never counts, because currentPosition stays
                        // 0.
                        if (currentPosition != position && position > currentIndex)
                            AppHelper.countDailyTry(IconSkillPracticeActivity.this);
                        currentIndex = position;
                        // After the bindings are cleared, this stops before the labels are
                        // touched.
                        if (tv_tm_pos == null) return;
                        tv_tm_pos.setText(String.valueOf(position + 1));
                        collected = AnswerHelper.isCollected(answerList.get(position).getId(), driveType, kmType);
                        tv_collect.setText(collected ? "已收藏" : "收藏");
                        tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                                getResources().getDrawable(collected ? R.mipmap.icon_collected : R.mipmap.icon_uncollected), null, null, null);
                    }
                });
        //恢复当前页
        answerCardView.jumpToPage(currentPosition);
    }

    private Runnable autoNextTask = new Runnable() {
        @Override
        public void run() {
            // The view may have been cleared during the 500 ms delay.
            if (answerCardView != null) {
                answerCardView.nextPage();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_skill_practice;
    }

    /**
     * The order matters here: the stored types must be read before loadQuestions, and the position
     * label is set before any page event arrives.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        AppHelper.recordDailyBehavior("图标技巧");
        AppHelper.logEvent(this, "106-3.1.0-function93", App.appState, "学习");
        adjustStatusBarHeight(iv_screen);

        addScaleTouch(tv_down);
        addScaleTouch(tv_up);
        addScaleTouch(iv_back);


        // These stored values replace the "xc"/"km1" field defaults; if none is stored, the
        // defaults stay.
        driveType = SpUtils.getString("driveType", driveType);
        kmType = SpUtils.getString("practiceKmType", kmType);
        tv_title.setText(SpUtils.getString("skillDetailName", "图标技巧"));
        // A new session always starts on the first page.
        currentPosition = 0;

        //序号首先用单页刷新显示
        tv_tm_pos.setText(String.valueOf(currentPosition + 1));

        loadQuestions();

        AdPlatformHelper.hideAdViews(this,
                fl_banner,
                iv_banner_close,
                "iconSkillBanner",
                new Marker() {

                });

    }

    @OnClick({R.id.iv_back, R.id.cl_practice_guide, R.id.tv_down, R.id.tv_up, R.id.cl_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_practice_guide:
                // Storing the flag keeps showPracticeGuide from showing the overlay on later
                // visits.
                SpUtils.putBoolean("practiceGuide", true);
                cl_practice_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_down:
                // Rapid clicks are filtered only while the first page is shown; on other pages
                // every click moves.
                if (currentIndex == 0) {
                    if (isRapidClick()) {
                        return;
                    }
                }
                // This cancels the timer so that it and the button do not both advance.
                handler.removeCallbacks(autoNextTask);
                answerCardView.nextPage();
                break;
            case R.id.tv_up:
                if (currentIndex == 0) {
                    if (isRapidClick()) {
                        return;
                    }
                }
                handler.removeCallbacks(autoNextTask);
                answerCardView.prevPage();
                break;
            case R.id.cl_collect:
                // The flag flips before the request and back on error, where the label keeps its
                // old state.
                collected = !collected;
                // The request targets the question at currentIndex with the new state. The label
                // is read from collected when the callback runs.
                QuestionRepository.updateCollect(
                        answerList.get(currentIndex).getId(),
                        driveType,
                        kmType,
                        collected,
                        new QuestionRepository.ActionCallback() {
                            @Override
                            public void onComplete() {
                                if (collected) {
                                    tv_collect.setText("已收藏");
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.mipmap.icon_collected), null, null, null);
                                } else {
                                    tv_collect.setText("收藏");
                                    tv_collect.setCompoundDrawablesWithIntrinsicBounds(
                                            getResources().getDrawable(R.mipmap.icon_uncollected), null, null, null);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                collected = !collected;
                            }
                        });
                break;
            default:
                break;
        }
    }
}
