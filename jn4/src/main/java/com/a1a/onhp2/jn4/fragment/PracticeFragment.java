/*
 * Shows the practice tab: wrong-answer count and rate, predicted pass rate, questions left, and
 * entry points to the answer mode, recite mode, settings and a speed-topic dialog. initView opens
 * the host MainActivity's Realm and builds three live queries, which onResume reads again each
 * time the tab is shown. Mode buttons start TopicActivity with a pageValue extra and an isLimit
 * flag. The speed-topic icon is shown only while ads are enabled. Its dialog asks MainActivity to
 * play a reward video.
 */
package com.a1a.onhp2.jn4.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.a1a.onhp2.jn4.MainActivity;
import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.SettingActivity;
import com.a1a.onhp2.jn4.TopicActivity;
import com.a1a.onhp2.jn4.bean.TopicResult;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.timqi.sectorprogressview.ColorfulRingProgressView;

import app.core.shared.common.base.BaseFragment;
import app.util.CommonUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

import io.realm.Realm;
import io.realm.RealmResults;

import io.realm.RealmQuery;

import java.text.DecimalFormat;

import per.goweii.anylayer.AnyLayer;

public class PracticeFragment extends BaseFragment {
    @BindView(R.id.tvForecastPassRate)
    public TextView tvForecastPassRate;
    @BindView(R.id.tvUnanswered)
    public TextView tvUnanswered;
    @BindView(R.id.tvWrongQuestion)
    public TextView tvWrongQuestion;
    @BindView(R.id.tvWrongRate)
    public TextView tvWrongRate;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.ivSpeedTopic)
    public ImageView ivSpeedTopic;
    @BindView(R.id.progressView)
    public ColorfulRingProgressView progressView;
    /**
     * Live results for answerState 2, answerState 1 and isAnswerTopic true. They are set in
     * initView and read in onResume, so initView must run first.
     */
    public RealmResults<TopicResult> wrongResults;
    public RealmResults<TopicResult> correctResults;
    public RealmResults<TopicResult> answeredResults;

    public DecimalFormat decimalFormat;

    @Override
    public void initView(Bundle bundle) {
        decimalFormat = new DecimalFormat("##0.0");

        Realm realm = Realm.getInstance(((MainActivity) requireActivity()).getRealmConfig());
        RealmQuery<TopicResult> wrongQuery = realm.where(TopicResult.class);
        wrongQuery.equalTo("answerState", 2);
        wrongResults = wrongQuery.findAll();

        RealmQuery<TopicResult> correctQuery = realm.where(TopicResult.class);
        correctQuery.equalTo("answerState", 1);
        correctResults = correctQuery.findAll();

        RealmQuery<TopicResult> answeredQuery = realm.where(TopicResult.class);
        answeredQuery.equalTo("isAnswerTopic", true);
        answeredResults = answeredQuery.findAll();
    }

    /**
     * Plain mode opening that always sends isLimit false.
     */
    public void openTopic(int pageValue) {
        openTopicWithLimit(pageValue, false);
    }

    public void openTopicWithLimit(int pageValue, boolean isLimit) {
        // Does nothing if TopicActivity is already in front, so repeated taps do not stack copies.
        if (ActivityUtils.getTopActivity() instanceof TopicActivity) {
            return;
        }

        Intent intent = new Intent(requireContext(), TopicActivity.class);
        intent.putExtra("pageValue", pageValue);
        intent.putExtra("isLimit", isLimit);
        startActivity(intent);
    }

    @OnClick({R.id.ivSetting, R.id.ivSpeedTopic, R.id.tvAnswerMode, R.id.tvReciteMode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSetting:
                if (ActivityUtils.getTopActivity() instanceof SettingActivity) {
                    return;
                }
                startActivity(new Intent(requireContext(), SettingActivity.class));
                break;
            // Answer mode sends pageValue 0 and recite mode sends pageValue 1. Each reports its
            // event through MainActivity first.
            case R.id.tvAnswerMode:
                ((MainActivity) requireActivity()).reportEvent("002_1.0.0_ad1");//点击答题模式
                openTopic(0);
                break;
            case R.id.ivSpeedTopic:
                showSpeedTopicDialog();
                break;
            case R.id.tvReciteMode:
                ((MainActivity) requireActivity()).reportEvent("004_1.0.0_ad3");//点击背题模式
                openTopic(1);
                break;
            default:
                break;
        }
    }

    public final void showSpeedTopicDialog() {
        // Builds the dialog with the speed-topic layout over a tinted background. Tapping
        // flWatchAd closes it and calls MainActivity.playRewardVideo(4).
        AnyLayer speedTopicDialog = AnyLayer.with(requireContext());
        speedTopicDialog.contentView(R.layout.dialog_speed_topic);
        speedTopicDialog.backgroundColorInt(ContextCompat.getColor(requireContext(), R.color.cl_90000));
        speedTopicDialog.onClickToDismiss(R.id.flWatchAd, (dialog, view) -> {
            ((MainActivity) requireActivity()).playRewardVideo(4);
        });
        speedTopicDialog.show();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void onResume() {
        super.onResume();
        tvWrongQuestion.setText(String.valueOf(wrongResults.size()));
        // The wrong count is divided by a fixed 200 with no cap. For example, 30 wrong gives 0.15
        // and the text "15.0%", while 250 wrong gives "125.0%". The "%%" in the format prints a
        // literal percent sign.
        float rate = wrongResults.size() / 200f;
        tvWrongRate.setText(String.format("%s%%", decimalFormat.format(rate * 100)));

        // Same guard as the exam tab: with no answered rows the quotient is NaN or Infinity, so 0
        // is shown instead.
        float percent = correctResults.size() / (float) answeredResults.size();
        tvForecastPassRate.setText(String.valueOf(answeredResults.size() == 0 ? 0 : decimalFormat.format(percent * 100)));
        progressView.setPercent(answeredResults.size() == 0 ? 0 : percent * 100);

        // The remaining count is 1720 minus answerIndex modulo 1720. The default 1720 gives 1720,
        // 100 gives 1620, and 1800 wraps to 1640.
        int answerIndex = SPUtils.getInstance().getInt("answerIndex", 1720);
        tvUnanswered.setText(String.valueOf(1720 - answerIndex % 1720));
        ((MainActivity) requireActivity()).privacyPolicyShowState(viewTag);
        // The icon is visible only when the user is not ad-free and BFYMethod reports ads as
        // enabled; in any other case it is hidden.
        if (!CommonUtil.isAdFree() && BFYMethod.isShowAdState()) {
            ivSpeedTopic.setVisibility(View.VISIBLE);
        } else {
            ivSpeedTopic.setVisibility(View.GONE);
        }
    }


}
