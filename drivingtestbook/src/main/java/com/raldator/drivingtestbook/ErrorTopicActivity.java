/*
 * Shows the user's error-book questions for the saved vehicle and subject type in an answer card
 * pager, lets them step through and answer them, and removes the current question on request.
 * initData reads the two saved types and asks QuestionApi for the questions; onSuccess stores the
 * list and onComplete hands it to refreshCardView, which binds AnswerCardView and registers the
 * answer and page listeners. onPageSelected keeps currentIndex, which the remove button reads, and
 * the shared handler runs autoNextTask after a correct answer until a page change or arrow tap
 * cancels it. Removal asks for confirmation, updates the repository with the same type pair, then
 * filters the question out of the card view.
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
import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

import app.data.AnswerHelper;
import app.data.QuestionApi;
import app.data.QuestionRepository;
import app.util.AppHelper;
import app.ui.AdPlatformHelper;
import app.ui.Marker;
import app.dialog.ExamDialogs;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class ErrorTopicActivity extends BaseActivity {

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
    @BindView(R.id.cl_no_error_topic)
    public ConstraintLayout cl_no_error_topic;
    @BindView(R.id.tv_remove)
    public TextView tv_remove;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;

    /**
     * These defaults are overwritten in initData from SpUtils when saved. The same pair goes to
     * the question load and to updateErrorBook, so a removal applies to the loaded set.
     */
    public String practiceKmType = "km1";
    public String driveType = "xc";
    /**
     * Null until the loader's onSuccess runs; refreshCardView, the page listener and the remove
     * click all check it before use.
     */
    public ArrayList<AnswerBean> errorTopics;
    /**
     * Set from the list size on each refresh.
     */
    public int totalCount;
    /**
     * The page opened after binding, clamped to the last index: with 3 questions a value of 5
     * becomes 2.
     */
    public int startIndex = 0;
    /**
     * Last page reported by onPageSelected; the remove dialog reads it when the user confirms.
     */
    public int currentIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_error_topic;
    }

    /**
     * The no-argument constructor binds to the looper of the thread that creates the activity, so
     * posted tasks run on the UI thread.
     */
    public Handler handler = new Handler();

    // 答对后延迟切换到下一题
    public Runnable autoNextTask = () -> {
        // The binding's unbind sets view fields to null, and this task can run up to 500 ms after
        // it was posted.
        if (answerCardView != null) {
            answerCardView.nextPage();
        }
    };

    public final void initBanner() {
        // The empty Marker is passed as the callback for the banner container and its close button
        // under the "practiceBanner" key.
        AdPlatformHelper.hideAdViews(this, fl_banner, iv_banner_close, "practiceBanner", new Marker() {
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AppHelper.logEvent(this, "106-3.1.0-function93", App.appState, "学习");
        // Resets the value stored under this built key to 0 each time the screen opens.
        SpUtils.put(AppHelper.buildPracticeKey("newErrorKm"), 0);
        // 沉浸式
        adjustStatusBarHeight(iv_screen);
        addScaleTouch(tv_down);
        addScaleTouch(tv_up);
        // Both keys keep the field's default if nothing was saved.
        driveType = SpUtils.getString("driveType", driveType);
        practiceKmType = SpUtils.getString("practiceKmType", practiceKmType);
        QuestionApi.loadErrorBookQuestions(driveType, practiceKmType, new QuestionApi.QuestionCallback() {
            @Override
            public void onComplete() {
                // The loader calls onSuccess in its transaction and onComplete after it, on this
                // thread, so errorTopics is set here; it stays null only after onError.
                refreshCardView();
            }

            @Override
            public void onSuccess(ArrayList<AnswerBean> topics) {
                errorTopics = topics;
                Log.e("asafsasf", topics.size() + "");
            }

            @Override
            public void onError(String message) {
                // View fields are null once the bindings are cleared, so a late error does
                // nothing.
                if (cl_no_error_topic == null)
                    return;

                cl_no_error_topic.setVisibility(View.VISIBLE);
                tv_remove.setVisibility(View.GONE);
            }
        });

        initBanner();
    }

    /**
     * INVISIBLE hides an arrow but keeps its space, so the counter layout does not shift. For 3
     * questions, index 0 hides up and index 2 hides down; with one question both are hidden.
     */
    public final void updateArrowVisibility(int currentIndex, int totalCount) {
        if (tv_up == null) {
            return;
        }
        if (currentIndex == 0) {
            tv_up.setVisibility(View.INVISIBLE);
        } else {
            tv_up.setVisibility(View.VISIBLE);
        }
        // With an empty list, totalCount - 1 is -1, so down is hidden at index 0.
        if (currentIndex >= (totalCount - 1)) {
            tv_down.setVisibility(View.INVISIBLE);
        } else {
            tv_down.setVisibility(View.VISIBLE);
        }
    }

    public final void refreshCardView() {
        if (tv_tm_num == null || errorTopics == null) {
            return;
        }
        int itemCount = errorTopics.size();
        totalCount = itemCount;
        // With an empty list this sets startIndex to -1 before the jump below.
        if (startIndex >= itemCount) startIndex = itemCount - 1;
        tv_tm_num.setText(itemCount + "");
        // Arrows are set as for the first page here; each later page selection recomputes them
        // from the live list.
        updateArrowVisibility(0, totalCount);
        answerCardView.setData(true, true, true, false, true, false, errorTopics, new AnswerCardView.AnswerCardListener() {
            @Override
            public void onAnswer(AnswerBean data, boolean isRight) {
                // Records the day's check-in on the first answer of a day.
                if (AppHelper.isFirstOpenToday()) {
                    AppHelper.clockIn(ErrorTopicActivity.this);
                }
                if (isRight) {
                    // Only a correct answer advances after 500 ms; a wrong one stays on the page
                    // so the user can see it.
                    handler.postDelayed(autoNextTask, 500);
                }
                // The counter goes up on every answer, right or wrong.
                SpUtils.put("userNum", SpUtils.getInt("userNum", 0) + 1);
                // Stored against the question id, not its position in the list.
                AnswerHelper.recordAnswer(data.getId(), isRight);
            }

            @Override
            public void onPageSelected(int position) {
                if (tv_tm_pos == null || errorTopics == null) return;

                // 发生页面切换时, 停止延迟翻页操作
                handler.removeCallbacks(autoNextTask);

                // 错题全部移除后，显示空状态
                if (errorTopics.size() == 0) {
                    cl_no_error_topic.setVisibility(View.VISIBLE);
                    tv_remove.setVisibility(View.GONE);
                    return;
                }

                // The live list size, as removals shorten the list after the last refresh.
                updateArrowVisibility(position, errorTopics.size());
                // Refreshed here because a removal can change the count since the last refresh.
                tv_tm_num.setText(errorTopics.size() + "");
                currentIndex = position;
                // The counter is 1-based while positions start at 0.
                tv_tm_pos.setText((position + 1) + "");
            }
        });
        answerCardView.jumpToPage(startIndex);
    }

    @OnClick({R.id.iv_back, R.id.tv_down, R.id.tv_up, R.id.tv_remove})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_remove:
                // No dialog opens before the list loads or when the stored index is beyond the
                // list's end.
                if (errorTopics == null || currentIndex >= errorTopics.size()) {
                    return;
                }

                ExamDialogs.showRemoveErrorDialog(this, () -> {
                    // The id is read when the user confirms, using currentIndex at that moment;
                    // the true flag marks the question as answered correctly.
                    String id = errorTopics.get(currentIndex).getId();
                    // 设置为正确
                    QuestionRepository.updateErrorBook(id, driveType, practiceKmType, true, new QuestionRepository.ActionCallback() {

                        @Override
                        public void onComplete() {
                            Log.i(TAG, "onSuccess: " + currentIndex + "sss" + errorTopics.size());
                            // Removes the question with this id from the card view; the count text
                            // is updated afterwards.
                            answerCardView.applyFilter(id);
                            tv_tm_num.setText(errorTopics.size() + "");
                            AppHelper.showToast(ErrorTopicActivity.this, "已移除此错题");
                        }

                        @Override
                        public void onError(String error) {
                            Log.i(TAG, "onError: " + error);
                        }
                    });
                });
                break;
            case R.id.tv_down:
                // Cancelling first stops a pending auto-advance from moving a second page after
                // this tap.
                handler.removeCallbacks(autoNextTask);
                answerCardView.nextPage();
                break;
            case R.id.tv_up:
                handler.removeCallbacks(autoNextTask);
                answerCardView.prevPage();
                break;
        }
    }
}
