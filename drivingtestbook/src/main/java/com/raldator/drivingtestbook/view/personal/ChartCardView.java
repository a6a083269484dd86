/*
 * Shows a learning-progress card. bind takes a summary bean and a list of per-practice beans,
 * fills counts and percentages, hands the list to a PersonalTxAdapter, and animates a stepView up
 * to the done count. Tapping a list row stores that row's mkId under "intoMkId" and opens
 * TopicActivity. initViews runs from the constructor, so the views and adapter exist before bind
 * can be called.
 */
package com.raldator.drivingtestbook.view.personal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.TopicActivity;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.raldator.drivingtestbook.bean.PersonalTxBean;
import com.raldator.drivingtestbook.view.stepView;

import app.ui.adapter.PersonalTxAdapter;
import app.util.AppHelper;
import app.util.ResultCallback;
import app.dialog.QuestionDialogs;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class ChartCardView extends BaseConstraintLayout {


    public RecyclerView personalList;
    public TextView tv_do;
    public stepView stepView;
    public TextView tv_undo;
    public TextView tv_complete;
    public TextView tv_right;
    public TextView tv_learned;
    public TextView tv_unlearned;
    public PersonalTxAdapter adapter;
    public ArrayList<PersonalTxBean> items = new ArrayList<>();


    public ChartCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Finds each child view by id rather than through a binding class, then wires the list with a
     * vertical LinearLayoutManager and the adapter.
     */
    public final void initViews() {
        tv_do = findViewById(R.id.tv_do);
        tv_learned = findViewById(R.id.tv_learned);
        tv_unlearned = findViewById(R.id.tv_unlearned);
        stepView = findViewById(R.id.stepView);
        tv_undo = findViewById(R.id.tv_undo);
        tv_complete = findViewById(R.id.tv_complete);
        tv_right = findViewById(R.id.tv_right);
        personalList = findViewById(R.id.rc_personal);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);


        adapter = new PersonalTxAdapter(context, items, new ResultCallback() {
            @Override
            public void onResult(int position) {
                // position is used as an index into items, which bind() replaces. It must
                // therefore be a position in the current list.
                if (items != null && items.size() > 0) {
                    String mkId = items.get(position).getMkId();
                    SpUtils.putString("intoMkId", mkId);
                    AppHelper.logEvent(context, "033-2.0.0-function19", "type", QuestionDialogs.getModeTitle(mkId));
                    AppHelper.logEvent(context, "092-3.1.0-function79", "type", QuestionDialogs.getModeTitle(mkId));
                    context.startActivity(new Intent(context, TopicActivity.class));
                }

            }
        });
        personalList.setNestedScrollingEnabled(false);
        personalList.setLayoutManager(linearLayoutManager);
        personalList.setAdapter(adapter);
    }

    @Override
    public int getLayout() {
        return R.layout.view_personal_learn_progress;
    }

    /**
     * 赋值
     */
    public void bind(PersonalTxBean personalTxBean, ArrayList<PersonalTxBean> personalTxBeans) {
        // Returns without touching anything if the list view was not found in the layout.
        if (personalList == null) {
            return;
        }
        this.items = personalTxBeans;
        tv_do.setText(personalTxBean.getNum() + "");
        tv_undo.setText((personalTxBean.getTotalNum() - personalTxBean.getNum()) + "");
        // Integer math keeps one decimal: with num 37 and totalNum 120, 37 * 1000 / 120 is 308,
        // and 308 / 10f gives 30.8.
        float completePercent = (personalTxBean.getNum() * 1000 / personalTxBean.getTotalNum() / 10f);
        tv_complete.setText(completePercent + "%");
        tv_learned.setText("已学习： " + completePercent + "%");
        if (personalTxBean.getAnswerNum() != 0) {
            // Accuracy uses the same scheme over answered questions: with answerNum 8 and errorNum
            // 3, 5 * 1000 / 8 is 625, shown as 62.5%. The zero check avoids dividing when nothing
            // was answered.
            float right = ((personalTxBean.getAnswerNum() - personalTxBean.getErrorNum()) * 1000 / personalTxBean.getAnswerNum() / 10f);
            tv_right.setText(right + "%");
        } else tv_right.setText("0%");


        // Derived from the same truncated completePercent, so the learned and unlearned labels
        // share one basis.
        tv_unlearned.setText("未学习： " + (100 - completePercent) + "%");
        adapter.updateItems(personalTxBeans);
        // The step view's scale is the total count. Its position then moves from 0 to num over
        // 1000 ms, with each frame truncating the animated float to an int, and with num 0 it is
        // set to 0 without animating.
        stepView.setNumber(personalTxBean.getTotalNum());
        Log.e("numeeee", "" + personalTxBean.getNum());
        if (personalTxBean.getNum() == 0) stepView.setNow(0);
        else {
            final ValueAnimator animator = ValueAnimator.ofFloat(0, personalTxBean.getNum());
            animator.setDuration(1000);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    float now = (float) valueAnimator.getAnimatedValue();
                    stepView.setNow((int) now);
                }
            });
            animator.start();
        }

    }

}
