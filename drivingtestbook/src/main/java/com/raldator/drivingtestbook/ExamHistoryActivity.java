/*
 * Shows the practice exam history for the selected licence and subject. On setup it builds an
 * empty vertical list, then queries Realm for ExamBean records matching the values stored under
 * "driveType" and "practiceKmType", newest first. The newest score sets the score text and medal,
 * the record count fills the counter, and the whole result goes to the adapter. The back button,
 * the only clickable view, closes the screen.
 */
package com.raldator.drivingtestbook;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.ExamBean;

import app.ui.adapter.ExamHistoryAdapter;
import lib.core.sdk.base.storage.SpUtils;

import io.realm.Realm;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.util.List;

public class ExamHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.iv_medal)
    public ImageView iv_medal;

    @BindView(R.id.tv_score)
    public TextView tv_score;

    @BindView(R.id.tv_exam_times)
    public TextView tv_exam_times;

    @BindView(R.id.rc_score)
    public RecyclerView rc_score;

    public List<ExamBean> examList;

    public ExamHistoryAdapter examAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_histroy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
        // The adapter must exist before loadExamHistory runs, because that method hands the query
        // result to it through updateItems.
        initRecyclerView();
        loadExamHistory();
    }

    public final void loadExamHistory() {
        RealmQuery<ExamBean> examQuery = Realm.getDefaultInstance().where(ExamBean.class);
        // If nothing has been stored under these keys, the defaults "xc" and "km1" are used, so a
        // first run still reads matching records.
        examQuery.equalTo("jiazhaoType", SpUtils.getString("driveType", "xc"));
        examQuery.equalTo("kmType", SpUtils.getString("practiceKmType", "km1"));
        examQuery.sort("examTime", Sort.DESCENDING);
        // With no matches the list is empty and the else branch shows a count of zero, leaving the
        // score text and medal untouched.
        examList = examQuery.findAll();
        if (examList != null && examList.size() > 0) {
            // the newest exam comes first
            showScore(Integer.parseInt(examList.get(0).getExamScore()));
            tv_exam_times.setText("累计考试：" + examList.size() + "次");
            examAdapter.updateItems(examList);
        } else {
            tv_exam_times.setText("累计考试：" + 0 + "次");
        }
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        examAdapter = new ExamHistoryAdapter(this, examList);
        rc_score.setAdapter(examAdapter);
        rc_score.setLayoutManager(linearLayoutManager);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * The score is always printed, but the medal and colour change only from 80 up: 85 gives icon
     * 2 with dark blue text, 92 gives icon 3 in white, and 96 or more gives icon 4 in white. Below
     * 80, whatever medal and colour are already set stay as they are.
     */
    public void showScore(int score){
        tv_score.setText(String.valueOf(score));
        if (score>=80){
            if (score < 90){//成绩为80-89分
                iv_medal.setImageResource(R.mipmap.icon_exam_result_2);
                tv_score.setTextColor(0xFF2A3C70);

            } else if (score < 96){
                iv_medal.setImageResource(R.mipmap.icon_exam_result_3);
                tv_score.setTextColor(Color.WHITE);
            }else {
                iv_medal.setImageResource(R.mipmap.icon_exam_result_4);
                tv_score.setTextColor(Color.WHITE);

            }
        }
    }
}
