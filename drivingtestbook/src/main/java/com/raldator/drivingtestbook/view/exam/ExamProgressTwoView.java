/*
 * Home card for one subject type. It opens the exam screen or practice, offers a question-bank
 * refresh behind an ad, draws two progress rings and lists module bars in two columns.
 * loadProgress sets questionCount from the loaded questions and fills the practice ring.
 * updateProgress reads saved positions from SpUtils, stores kmType and currentPosition, and fills
 * both rings; startPractice later reads those fields. initAdapters must run before update, because
 * update calls both adapters.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.ExamSelectActivity;
import com.raldator.drivingtestbook.PracticeActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.raldator.drivingtestbook.bean.HomeUiBean;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.view.RoundProgressBar;

import app.ui.adapter.ExamXmkAdapter;
import app.ui.adapter.ExamXmkRightAdapter;
import app.data.QuestionApi;
import app.util.AppHelper;
import app.util.PairCallback;
import app.util.ResultCallback;
import app.util.RotateAdDialog;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import app.dialog.PracticeDialog;
import lib.core.sdk.base.storage.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamProgressTwoView extends BaseConstraintLayout {

    @BindView(R.id.cl_exam)
    public ConstraintLayout cl_exam;
    @BindView(R.id.cl_practice)
    public ConstraintLayout cl_practice;
    @BindView(R.id.iv_update)
    public ImageView iv_update;
    @BindView(R.id.tv_learn_progress)
    public TextView tv_learn_progress;
    @BindView(R.id.tv_learn_tm_num)
    public TextView tv_learn_tm_num;
    @BindView(R.id.roundProgressBar_exam)
    public RoundProgressBar roundProgressBar_exam;
    @BindView(R.id.roundProgressBar_practice)
    public RoundProgressBar roundProgressBar_practice;
    @BindView(R.id.rc_left)
    public RecyclerView rc_left;
    @BindView(R.id.rc_right)
    public RecyclerView rc_right;
    /**
     * Number of questions from the last non-empty load, 0 until then; startPractice may raise it
     * to 1.
     */
    public int questionCount;
    public int currentPosition;//当前所到的题目进度

    public List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> leftItems = new ArrayList<>();//左边科目最多4条
    public List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> rightItems = new ArrayList<>();//右边科目
    public ExamXmkAdapter leftAdapter;
    public ExamXmkRightAdapter rightAdapter;
    public String kmType = "km1";

    public ExamProgressTwoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The press effects need cl_exam and cl_practice already bound when super returns.
        addPressEffect(cl_exam);
        addPressEffect(cl_practice);
    }

    @OnClick({R.id.cl_exam, R.id.cl_practice, R.id.iv_update})
    public void onViewClicked(View view) {
        // Repeated taps in quick succession are ignored before any branch runs.
        if (isRapidClick()) return;
        switch (view.getId()) {
            case R.id.cl_exam:
                Intent intent = new Intent(context, ExamSelectActivity.class);
                context.startActivity(intent);
                break;
            case R.id.cl_practice:
                startPractice();
                break;
            case R.id.iv_update:
                AppHelper.logEvent(context, "055-2.4.0-function43");
                RotateAdDialog.showAdTips(context, "广告后立即更新题库");
                // After the ad tip has shown for 2000 ms, the refresh runs unless the activity is
                // finishing. The context must be an Activity, and a BaseActivity for the final
                // event.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (((Activity) context).isFinishing()) return;
                        RotateAdDialog.dismissDialog();
                        LoadingDialogHelper.runCallback((Activity) context, true, new DoneCallback() {
                            @Override
                            public void onDone() {
                                AppHelper.logEvent(context, "032-2.0.0-function18");
                                // Records the refresh day as a yyyy-MM-dd string under
                                // updateTopicDate.
                                SpUtils.putString("updateTopicDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                                if (((Activity) context).isFinishing()) return;
                                ((BaseActivity) context).postEvent(2, false);
                            }
                        });
                    }
                }, 2000);
                break;
        }
    }

    public void startPractice() {
        if (cl_practice == null) return;
        // The key combines subject and drive type, so km1 with drive type xc gives
        // km1_xc_examPracticeDate; it holds the time of the last successful ad.
        String practiceDateKey = kmType + "_" + SpUtils.getString("driveType", "") + "_examPracticeDate";
        // The dialog is shown only when the key is not locked and a timestamp greater than zero is
        // saved; otherwise practice opens directly.
        if (!AppHelper.isLocked(practiceDateKey) && SpUtils.getLong(practiceDateKey, 0) > 0) {
            // questionCount is floored to 1 in the field itself before it is passed to the dialog.
            if (questionCount <= 0)
                questionCount = 1;
            PracticeDialog.showPracticeHome(context, practiceDateKey, currentPosition, questionCount, new PracticeDialog.PracticeCallback() {
                @Override
                public void onContinue() {

                }

                @Override
                public void onAdResult(boolean isSuccess) {
                    // A successful ad renews the saved timestamp; practice opens whether or not
                    // the ad succeeded.
                    if (isSuccess) {
                        AppHelper.logEvent(context, "022-2.0.0-function8");
                        SpUtils.putLong(practiceDateKey, System.currentTimeMillis());
                    }
                    context.startActivity(new Intent(context, PracticeActivity.class));
                }

                @Override
                public void onGiveUpResult(boolean isGiveUp) {

                }
            });
        } else {
            context.startActivity(new Intent(context, PracticeActivity.class));
        }
    }

    public void initAdapters(PairCallback callback) {
        SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0);
        // A one-column grid lays each list out as a single vertical column.
        rc_left.setLayoutManager(new GridLayoutManager(context, 1));
        rc_right.setLayoutManager(new GridLayoutManager(context, 1));
        leftAdapter = new ExamXmkAdapter(context, leftItems, new ResultCallback() {
            @Override
            public void onResult(int index) {
                // Maps the tapped row back to its module id and passes it on with the fixed second
                // value type.
                String mkId = leftItems.get(index).getMkId();
                callback.onResult(mkId, "type");
            }
        });
        rightAdapter = new ExamXmkRightAdapter(context, rightItems, new ResultCallback() {
            @Override
            public void onResult(int index) {
                String mkId = rightItems.get(index).getMkId();
                callback.onResult(mkId, "type");
            }
        });
        rc_left.setAdapter(leftAdapter);
        rc_right.setAdapter(rightAdapter);
    }

    public void setUpdateVisible(boolean isVisible) {
        if (iv_update != null) {
            if (isVisible) {
                iv_update.setVisibility(VISIBLE);
                // When visible and AppHelper.isEnabled is true, the button shows the ad icon;
                // otherwise its background stays as it was.
                if (AppHelper.isEnabled())
                    iv_update.setBackgroundResource(R.mipmap.icon_home_learn_t_ad);
            } else {
                iv_update.setVisibility(GONE);
            }
        }
    }

    public void refreshAdapters() {
        if (rightAdapter != null)
            rightAdapter.refresh();
        if (leftAdapter != null)
            leftAdapter.refresh();
    }

    public void loadProgress(String kmType) {
        // Loads questions for the saved drive type, or xc if none is saved, and for the given
        // kmType; the kmType field is not changed here.
        QuestionApi.loadQuestions(SpUtils.getString("driveType", "xc"), kmType, new QuestionApi.QuestionCallback() {
            @Override
            public void onComplete() {
                if (tv_learn_tm_num == null) return;
                // The loader calls onSuccess in its transaction and onComplete after it, on this
                // thread, so questionCount is this load's count.
                tv_learn_tm_num.setText("/" + questionCount);
                String positionKey = SpUtils.getString("driveType", "") + "_" + kmType + "_learn_pos";

                if (questionCount > 0) {
                    // The stored position is zero-based, so pos + 1 questions count as learned,
                    // and integer division floors: position 49 of 200 gives 50 * 100 / 200 = 25.
                    int learnPercent = (SpUtils.getInt(positionKey, 0) + 1) * 100 / questionCount;
                    roundProgressBar_practice.setProgress(learnPercent);
                }
            }

            @Override
            public void onSuccess(ArrayList<AnswerBean> answerBeans) {
                // A null or empty result keeps the previous questionCount.
                if (answerBeans != null && answerBeans.size() > 0) {
                    questionCount = answerBeans.size();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    public void updateProgress(String kmType) {
        if (tv_learn_progress == null) return;
        this.kmType = kmType;
        String positionKey = SpUtils.getString("driveType", "") + "_" + kmType + "_learn_pos";
        // -1 marks a subject with no saved position, which is shown as 0 learned and an empty
        // ring.
        if (SpUtils.getInt(positionKey, -1) == -1) {
            tv_learn_progress.setText("0");
            roundProgressBar_practice.setProgress(0);
        } else {
            tv_learn_progress.setText((SpUtils.getInt(positionKey, 0) + 1) + "");
            // A count of 0 means no load has set it yet, so the ring stays at 0 instead of
            // dividing by zero.
            if (questionCount == 0) {
                roundProgressBar_practice.setProgress(0);
            } else {
                int learnPercent = (SpUtils.getInt(positionKey, 0) + 1) * 100 / questionCount;
                roundProgressBar_practice.setProgress(learnPercent);
            }

        }
        // currentPosition is the number of learned questions: 0 when nothing is saved, otherwise
        // the stored position + 1. startPractice passes it to the dialog.
        currentPosition = SpUtils.getInt(positionKey, -1) + 1;

        String curExamKey = SpUtils.getString("driveType", "") + "_" + kmType + "_examCurrent";
        String curNumKey = SpUtils.getString("driveType", "") + "_" + kmType + "_examNum";

        if (SpUtils.getInt(curExamKey, 0) > 0) {

            // The exam share is current * 100 / total as a float, truncated to one decimal, then
            // rounded by adding 0.5 and casting. For example, 2 of 3 gives 66.67, then 66.6, then
            // 67.
            int examPercent = (int) ((int) ((float) (SpUtils.getInt(curExamKey, 0) * 100) / SpUtils.getInt(curNumKey, 0) * 10.0F) / 10.0F + 0.5);
            roundProgressBar_exam.setProgress(examPercent);
        } else {
            roundProgressBar_exam.setProgress(0);
        }
    }

    public void update(List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> mks) {
        // The first four bars go to the left list and the rest to the right, so six bars split
        // four and two; both adapters must already exist.
        leftItems.clear();
        rightItems.clear();
        for (int i = 0; i < mks.size(); i++) {
            if (i < 4) {
                leftItems.add(mks.get(i));
            } else {
                rightItems.add(mks.get(i));
            }
        }
        leftAdapter.update(leftItems);
        rightAdapter.update(rightItems);
    }

    @Override
    public int getLayout() {
        return R.layout.view_exam_progress_two;
    }
}
