/*
 * Shows the exam tab, with a predicted pass rate worked out from stored answers, and launches the
 * settings and mock-exam screens. initView opens the host MainActivity's Realm and builds two live
 * queries: correct answers and answered questions. onResume reads their sizes each time the tab
 * comes back into view, so the rate shown follows answers made on other screens. Clicks reach
 * onClick through the generated ExamFragment_ViewBinding. The fragment assumes its activity is a
 * MainActivity and casts to it in several places.
 */
package com.a1a.onhp2.jn4.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.a1a.onhp2.jn4.MainActivity;
import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.SettingActivity;
import com.a1a.onhp2.jn4.SimulateActivity;
import com.a1a.onhp2.jn4.TopicActivity;
import com.a1a.onhp2.jn4.bean.TopicResult;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import app.core.shared.common.base.BaseFragment;
import com.blankj.utilcode.util.ActivityUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.text.DecimalFormat;

public class ExamFragment extends BaseFragment {
    @BindView(R.id.tvExamType)
    public TextView tvExamType;
    @BindView(R.id.tvForecastPassRate)
    public TextView tvForecastPassRate;
    @BindView(R.id.progressView)
    public ColorfulRingProgressView progressView;
    @BindView(R.id.viewTag)
    public View viewTag;
    /**
     * Live Realm results, one for rows whose answerState is 1 and one for rows with isAnswerTopic
     * set. They are built once in initView and only read in onResume, so onResume depends on
     * initView having run first.
     */
    public RealmResults<TopicResult> correctResults;
    public RealmResults<TopicResult> answeredResults;
    public DecimalFormat decimalFormat;

    @Override
    public void initView(Bundle bundle) {
        // The pattern always prints one fraction digit and at least one integer digit: 0.75 * 100
        // gives "75.0" and 2/3 * 100 gives "66.7".
        decimalFormat = new DecimalFormat("##0.0");
        // The cast throws ClassCastException unless the host activity is MainActivity, which
        // supplies the Realm configuration.
        Realm realm = Realm.getInstance(((MainActivity) requireActivity()).getRealmConfig());
        RealmQuery<TopicResult> correctQuery = realm.where(TopicResult.class);
        correctQuery.equalTo("answerState", 1);
        correctResults = correctQuery.findAll();
        RealmQuery<TopicResult> answeredQuery = realm.where(TopicResult.class);
        answeredQuery.equalTo("isAnswerTopic", true);
        answeredResults = answeredQuery.findAll();
    }

    public void openTopic() {
        // Returning early keeps a second TopicActivity from being stacked on one that is already
        // in front.
        if (ActivityUtils.getTopActivity() instanceof TopicActivity) {
            return;
        }
        Intent intent = new Intent(requireContext(), TopicActivity.class);
        // pageValue 2 is passed here, while PracticeFragment passes 0 for answer mode and 1 for
        // recite mode.
        intent.putExtra("pageValue", 2);
        startActivity(intent);
    }

    @OnClick({R.id.ivSetting, R.id.tvBeginExam})
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.ivSetting:
            // Same top-activity guard, so repeated taps do not open several SettingActivity
            // instances.
            if (ActivityUtils.getTopActivity() instanceof SettingActivity) {
                return;
            }
            startActivity(new Intent(requireContext(), SettingActivity.class));
            break;
        case R.id.tvBeginExam:
            ((MainActivity) requireActivity()).reportEvent("006_1.0.0_ad5");//点击模拟考试
            startActivity(new Intent(requireContext(), SimulateActivity.class));
            break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exam;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no answered rows this division yields NaN (0/0) or Infinity, so both lines below
        // substitute 0 when answeredResults is empty. Example: 45 correct of 60 answered gives
        // 0.75, which shows as "75.0" and a ring at 75.
        float percent = correctResults.size() / (float) answeredResults.size();
        // The empty case prints "0" with no decimal, while every other case goes through
        // decimalFormat, for example "75.0".
        tvForecastPassRate.setText(String.valueOf(answeredResults.size() == 0 ? 0 : decimalFormat.format(percent * 100)));
        progressView.setPercent(answeredResults.size() == 0 ? 0 : percent * 100);
        ((MainActivity) requireActivity()).privacyPolicyShowState(viewTag);
    }
}
