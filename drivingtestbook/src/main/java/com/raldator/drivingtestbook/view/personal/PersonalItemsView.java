/*
 * Shows the profile page's shortcut row. The exam card opens ExamHistoryActivity, the error icon
 * opens ErrorTopicActivity, and the collect icon opens TopicActivity after storing "27" under
 * "intoMkId". setTimes fills the exam count label, and the views are found by id in initViews,
 * which the constructor calls.
 */
package com.raldator.drivingtestbook.view.personal;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.drivingtestbook.ErrorTopicActivity;
import com.raldator.drivingtestbook.ExamHistoryActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.TopicActivity;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;

import lib.core.sdk.base.storage.SpUtils;

public class PersonalItemsView extends BaseConstraintLayout {

    public ImageView errorIcon;
    public ImageView collectIcon;
    public ConstraintLayout examCard;
    public TextView examTimesText;

    public PersonalItemsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Each lookup must find its view before its listener is set, since setOnClickListener is
     * called on the returned reference.
     */
    public final void initViews() {
        examCard = findViewById(R.id.cl_exam);
        errorIcon = findViewById(R.id.iv_my_error);
        collectIcon = findViewById(R.id.iv_my_collect);
        examTimesText = findViewById(R.id.tv_exam_times);
        examCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ExamHistoryActivity.class));
            }
        });
        errorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ErrorTopicActivity.class));
            }
        });
        collectIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "intoMkId" is written before TopicActivity starts, as in the other views here,
                // with the fixed value "27" for this shortcut.
                SpUtils.putString("intoMkId", "27");
                context.startActivity(new Intent(context, TopicActivity.class));
            }
        });
    }

    /**
     * size is shown as is, so 5 gives "累计考试5次".
     */
    public void setTimes(int size) {
        examTimesText.setText("累计考试" + size + "次");

    }

    @Override
    public int getLayout() {
        return R.layout.view_personal_items;
    }
}
