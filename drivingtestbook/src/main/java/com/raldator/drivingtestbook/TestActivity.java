/*
 * Practice-question screen. initData restores the saved page, shows a loading dialog and runs
 * loadQuestions in an asynchronous Realm transaction, which turns the id list into AnswerBean
 * entries. Success leads to displayQuestions; failure leads only to showPracticeGuide.
 * displayQuestions passes the list to AnswerCardView, whose listener keeps lastIndex, the nav
 * buttons and the saved page in step. It also adds each answer to the userNum preference that
 * SplashActivity grades. An answer given on the last page opens the practice-over dialog.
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

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.bean.answer.TimuBean;
import com.raldator.drivingtestbook.view.answerView.AnswerCardView;

import io.realm.Realm;
import io.realm.RealmResults;
import app.dialog.MedalDialogs;
import app.ui.LoadingDialogHelper;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class TestActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public TextView iv_back;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;
    @BindView(R.id.tv_tm_num)
    public TextView tv_tm_num;
    @BindView(R.id.tv_tm_pos)
    public TextView tv_tm_pos;
    @BindView(R.id.answerCardView)
    public AnswerCardView answerCardView;
    @BindView(R.id.tv_up)
    public TextView tv_up;
    @BindView(R.id.tv_down)
    public TextView tv_down;
    @BindView(R.id.cl_bottom)
    public ConstraintLayout cl_bottom;
    @BindView(R.id.tv_again)
    public TextView tv_again;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.cl_practice_guide)
    public ConstraintLayout cl_practice_guide;

    //当前页的位置记录 Key
    public String positionKey = "";
    /**
     * Null until loadQuestions succeeds; displayQuestions returns early while it is null.
     */
    public ArrayList<AnswerBean> answerList;

    public int questionCount;
    /**
     * Page to open: read from the saved position in initData, clamped to the last question in
     * displayQuestions.
     */
    public int currentIndex;

    public boolean movedForward;
    /**
     * Last page reported by onPageSelected, starting at 0. onAnswer compares it with questionCount
     * - 1 to detect the final question.
     */
    public int lastIndex;
    public int answerCount;

    private void loadQuestions(Realm db) {
        //练习题目的 id 列表
        String[] ids = {"49e6f", "8f1ec", "88e4f", "02b1d", "51231", "0b51d", "f1e50", "43137", "128be", "c0b90",
                "dec7c", "aafad", "63844", "a44b7", "b6b28", "8502e", "ebaea", "25e59", "5b971", "e7cfa", "d57ff",
                "d6d84", "b4587", "75b55", "d8fda", "32f33", "b0eb7", "4e160", "5655d", "8ff26", "57f7c", "e8738",
                "f6c90", "11543", "368fa", "d704f", "8f1ec", "43137", "1ad72", "49e6f", "54a92", "97686", "dd612",
                "b0833", "f33f8", "f4cb6", "f1b8f", "9c2eb", "11dbb", "37fe2", "56848", "cea30", "4a23e", "415be",
                "d5376", "9f6b9", "09bc9", "e0a02", "27071", "bffbd", "278f4", "4e7d9", "a236a", "3bff4", "6f82e",
                "c8821", "b9564", "97ecd", "09f74", "ea66d", "b296d", "bacdf", "9bf91", "14088", "9fa10", "49452",
                "21f14", "7d679", "8022f", "a8fdf", "52c5e", "0ec98", "07512", "75642", "6e7e9", "3a24b", "961e8",
                "f1b18", "07f6d", "d345f", "e451a"};

        ArrayList<AnswerBean> list = new ArrayList<>();

        // The in filter matches each stored record at most once, so ids repeated in the array add
        // no extra questions. The list follows the query's order, not the array's.
        RealmResults<TimuBean> timuBeans = db.where(TimuBean.class).in("id", ids).findAll();
        for (TimuBean entity : timuBeans) {
            list.add(new AnswerBean(entity));
        }

        answerList = list;
    }

    private void onQuestionsReady() {
        displayQuestions();
    }

    private void onLoadError(Throwable e) {
        showPracticeGuide();
    }

    public final void showPracticeGuide()
    {
        // After 500 ms the loading dialog closes and, unless practiceGuide is stored as true, the
        // guide overlay appears. This runs on both the success and error paths.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingDialogHelper.dismissLoading();
                if (!SpUtils.getBoolean("practiceGuide", false))
                {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Guards against the binding being cleared during the delay.
                            if (cl_practice_guide!=null){
                                cl_practice_guide.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }, 500);
    }

    /**
     * Page 0 hides the previous button. Any index at or past questionCount - 1 hides next and
     * shows again instead. With 40 questions, index 39 shows only previous and again. INVISIBLE
     * keeps the buttons' layout space.
     */
    public final void updateNavButtons(final int index, int questionCount) {
        if (tv_up == null) return;
        if (index == 0) {
            tv_up.setVisibility(View.INVISIBLE);
        } else {
            tv_up.setVisibility(View.VISIBLE);
        }
        if (index >= questionCount - 1) {
            tv_down.setVisibility(View.INVISIBLE);
            tv_again.setVisibility(View.VISIBLE);
        } else {
            tv_down.setVisibility(View.VISIBLE);
            tv_again.setVisibility(View.INVISIBLE);
        }
    }

    public final void displayQuestions() {
        // Called before the null checks, so the loading dialog closes even when views or list are
        // missing.
        showPracticeGuide();

        if (tv_tm_num == null) return;
        if (answerList == null) return;

        questionCount = answerList.size();
        // A saved page past the end falls back to the last one; with 40 questions, page 60 becomes
        // 39.
        if (currentIndex >= questionCount) currentIndex = questionCount - 1;
        updateNavButtons(currentIndex, questionCount);

        tv_tm_num.setText("" + questionCount);
        cl_bottom.setVisibility(View.VISIBLE);
        answerCardView.setData(true, true, true,
                false, false, false, answerList, new AnswerCardView.AnswerCardListener() {
                    @Override
                    public void onAnswer(AnswerBean answerBean, boolean isCorrect) {
                        Log.i(TAG, "onAnswer: " + isCorrect);
                        // userNum persists across launches and feeds
                        // SplashActivity.updateUserTag's grading.
                        SpUtils.putInt("userNum", SpUtils.getInt("userNum", 0) + 1);
                        answerCount ++;
                        // Each onAnswer call while the final page is selected opens the dialog
                        // again.
                        if(lastIndex==questionCount-1){
                            MedalDialogs.showPracticeOverDialog(TestActivity.this, new MedalDialogs.PracticeOverListener() {
                                @Override
                                public void onChoose(int chooseIndex) {
                                    // Choice 1 opens exam tips; 3 resets the saved page to 0 and
                                    // starts a fresh practice; any other value just closes.
                                    if (chooseIndex==1)
                                    {
                                        startActivity(new Intent(TestActivity.this, ExamTipsActivity.class));
                                        finish();
                                    }
                                    else if (chooseIndex==3)
                                    {
                                        SpUtils.putInt(positionKey, 0);
                                        startActivity(new Intent(TestActivity.this, TestActivity.class));
                                        finish();
                                    }
                                    else
                                    {
                                        finish();
                                    }
                                }

                                @Override
                                public void onDismiss() {

                                }
                            });
                        }

                    }

                    @Override
                    public void onPageSelected(int index) {
                        Log.i(TAG, "onPageSelected: " + index);
                        movedForward = false;
                        // True only when the new index exceeds the previous one; a move back or a
                        // reselect leaves it false.
                        if (index > lastIndex) movedForward = true;
                        lastIndex = index;

                        updateNavButtons(index, questionCount);
                        // Saved before the tv_tm_pos check, so the position persists even after
                        // views are unbound.
                        SpUtils.putInt(positionKey, index);
                        if (tv_tm_pos == null) return;
                        tv_tm_pos.setText("" + (index + 1));
                    }
                });
        answerCardView.jumpToPage(currentIndex);
    }

    @OnClick({R.id.iv_back, R.id.tv_up, R.id.tv_down, R.id.tv_again, R.id.cl_practice_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_again:
                finish();
                break;
            case R.id.tv_up:
                answerCardView.prevPage();
                break;
            case R.id.cl_practice_guide:
                cl_practice_guide.setVisibility(View.GONE);
                break;
            case R.id.tv_down:
                answerCardView.nextPage();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
        addScaleTouch(tv_down);
        addScaleTouch(tv_up);
        addScaleTouch(iv_back);

        // Read before loading, so the position label is filled at once; displayQuestions later
        // clamps it if there are fewer questions.
        currentIndex = SpUtils.getInt(positionKey, 0);

        tv_tm_pos.setText(String.valueOf(currentIndex + 1));
        cl_bottom.setVisibility(View.INVISIBLE);

        LoadingDialogHelper.showLoading(this,"题库加载中...");
        // loadQuestions runs on Realm's background thread; the success or error callback is
        // delivered back to this thread after the transaction ends.
        Realm.getDefaultInstance().executeTransactionAsync(
                db -> loadQuestions(db),
                () -> onQuestionsReady(),
                e -> onLoadError(e)
        );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice;
    }
}
