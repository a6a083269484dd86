/*
 * Shows the home screen's special-practice entries in a horizontal RecyclerView and routes a tap
 * to the matching practice screen. The beans list is created before initView and handed to
 * ZxlxAdapter. loadItems later refills that same list and passes it to adapter.updateItems. Entry
 * "12" opens TwoHourActivity, and any other entry opens TopicActivity; the same two analytics
 * events are logged either way.
 */
package com.raldator.drivingtestbook.view.exam;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.TopicActivity;
import com.raldator.drivingtestbook.TwoHourActivity;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.raldator.drivingtestbook.bean.ExamZxlxBean;

import app.ui.adapter.ZxlxAdapter;
import lib.core.sdk.base.storage.SpUtils;
import app.util.AppHelper;
import app.util.ResultCallback;
import app.dialog.QuestionDialogs;

import java.util.ArrayList;

/**
 * 首页专项练习
 */
public class ExamZxlxView extends BaseConstraintLayout {
    public RecyclerView recyclerView;
    public ArrayList<ExamZxlxBean> beans;
    public ZxlxAdapter adapter;

    public ExamZxlxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // beans must exist before initView runs, because the adapter is built around this list
        // instance.
        beans = new ArrayList<>();
        initView();
    }

    @Override
    public int getLayout() {
        return R.layout.view_exam_zxlx;
    }

    public final void initView() {
        // This lookup runs right after super returns, so rc_zxlx can only be found if the layout
        // is already attached at that point.
        recyclerView = findViewById(R.id.rc_zxlx);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        adapter = new ZxlxAdapter(context, beans, new ResultCallback() {
            @Override
            public void onResult(int position) {
                // position indexes into beans, so clicks are ignored while the list is empty.
                if (beans != null && beans.size() > 0) {
                    Log.e("asddwe", beans.get(position).getMkId());
                    String mkId = beans.get(position).getMkId();
                    switch (mkId) {
                        case "12":
                            AppHelper.logEvent(context, "033-2.0.0-function19", "type", QuestionDialogs.getModeTitle(mkId));
                            AppHelper.logEvent(context, "092-3.1.0-function79", "type", QuestionDialogs.getModeTitle(mkId));
                            context.startActivity(new Intent(context, TwoHourActivity.class));
                            break;
                        default:
                            // Only this branch stores mkId; the "12" branch starts TwoHourActivity
                            // without writing intoMkId, so whatever value was stored before stays.
                            SpUtils.putString("intoMkId", mkId);
                            AppHelper.logEvent(context, "033-2.0.0-function19", "type", QuestionDialogs.getModeTitle(mkId));
                            AppHelper.logEvent(context, "092-3.1.0-function79", "type", QuestionDialogs.getModeTitle(mkId));
                            context.startActivity(new Intent(context, TopicActivity.class));
                            break;
                    }
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilds the entry list from scratch on each call, so repeated calls don't duplicate items.
     * It does nothing if recyclerView is unset, and key must be non-null because key.equals is
     * called on it.
     */
    public void loadItems(String key) {
        if (recyclerView == null) return;
        beans.clear();
        ExamZxlxBean bean = new ExamZxlxBean();
        bean.setMkId("12");
        bean.setMkName("考前复习");
        bean.setMkUrl("http://media.example/DrivingTestBook/kqtwohour.png");
        beans.add(bean);
        ExamZxlxBean bean1 = new ExamZxlxBean();
        bean1.setMkId("21");
        bean1.setMkName("单选题");
        bean1.setMkUrl("http://media.example/DrivingTestBook/icon_zxlx_danxt.png");
        beans.add(bean1);
        ExamZxlxBean bean2 = new ExamZxlxBean();
        bean2.setMkId("22");
        bean2.setMkName("判断题");
        bean2.setMkUrl("http://media.example/DrivingTestBook/icon_zxlx_pdt.png");
        beans.add(bean2);
        // Entry "23" is added when key is "km4" or the stored driveType is "hc" (default "xc").
        // Example: key "km1" with no driveType saved yields 12, 21, 22, while key "km4" yields 12,
        // 21, 22, 23.
        if (key.equals("km4") || (SpUtils.getString("driveType", "xc").equals("hc"))) {
            ExamZxlxBean bean3 = new ExamZxlxBean();
            bean3.setMkId("23");
            bean3.setMkName("多选题");
            bean3.setMkUrl("http://media.example/DrivingTestBook/icon_zxlx_duoxt.png");
            beans.add(bean3);
        }
        // beans is the same list given to the adapter in initView; it is handed over again here
        // after being cleared and refilled.
        adapter.updateItems(beans);
    }

}
