/*
 * Drives the personal statistics page. initData fills every section: the banner, answer
 * statistics, medal, clock-in day count and exam count. It then registers handleEvent, so tagged
 * events can refresh single sections later. loadData asks QuestionApi for the answers of the
 * driving type and subject stored in SpUtils. Its onSuccess callback tallies the answers into
 * summaryBean and txBeans, and onComplete passes them to chartCardView through refreshCharts. The
 * loading and refreshAgain flags make overlapping reloads run one after another. The lifecycle
 * callbacks start and stop the bullet-screen scrolling as the page becomes visible or hidden.
 */
package com.raldator.drivingtestbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.ClockActivity;
import com.raldator.drivingtestbook.MainActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.SettingActivity;
import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.bean.ExamBean;
import com.raldator.drivingtestbook.bean.PersonalTxBean;
import com.raldator.drivingtestbook.bean.answer.AnswerBean;
import com.raldator.drivingtestbook.view.BulletScreenView;
import com.raldator.drivingtestbook.view.personal.CalendarView;
import com.raldator.drivingtestbook.view.personal.ChartCardView;
import com.raldator.drivingtestbook.view.personal.PersonalBannerView;
import com.raldator.drivingtestbook.view.personal.PersonalItemsView;
import com.raldator.drivingtestbook.view.personal.PersonalRefreshHeaderView;

import lib.core.sdk.base.storage.SpUtils;
import ui.base.BaseScreenFragment;
import app.data.QuestionApi;
import app.util.AppHelper;
import app.util.Tagged;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseScreenFragment {

    /**
     * Set by onSuccess; refreshCharts does nothing while this is still null, so charts stay empty
     * until one load succeeds.
     */
    public ArrayList<AnswerBean> answerList;
    /**
     * kmType and driveType are overwritten from SpUtils at each loadData call that gets past the
     * loading check. The defaults match the defaults used when reading those preferences.
     */
    public String kmType = "km1";
    public String driveType = "xc";
    /**
     * Stays true from the start of a load until onComplete or onError. Calls made while it is true
     * only set refreshAgain.
     */
    public boolean loading;
    /**
     * Set when loadData is called during a running load. onComplete then starts one more load
     * instead of finishing the refresh animation.
     */
    public boolean refreshAgain;

    public int clockDays = 0;

    @BindView(R.id.tv_clock_day)
    public TextView tv_clock_day;

    @BindView(R.id.cl_rili)
    public CalendarView cl_rili;

    @BindView(R.id.cl_my_timu)
    public PersonalItemsView personalItemsView;

    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @BindView(R.id.SmartRefreshLayout)
    public RefreshLayout refreshLayout;

    @BindView(R.id.header)
    public PersonalRefreshHeaderView header;
    @BindView(R.id.chartCardView)
    public ChartCardView chartCardView;
    @BindView(R.id.iv_home_practice_medal)
    public ImageView iv_home_practice_medal;
    @BindView(R.id.iv_medal_name)
    public ImageView iv_medal_name;
    @BindView(R.id.bulletScreenView)
    public BulletScreenView bulletScreenView;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.personal_banner)
    public PersonalBannerView banner;
    @BindView(R.id.iv_vip)
    public ImageView iv_vip;
    @BindView(R.id.sv_personal)
    public ScrollView sv_personal;

    @Override
    public int getScreenLayoutId() {
        return R.layout.fragment_personal;
    }

    /**
     * Per-type rows for the chart: single, judge and, when present, multi. Cleared at the start of
     * each load and refilled by onSuccess.
     */
    public ArrayList<PersonalTxBean> txBeans = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // applyStatusBarHeight comes from the base class and takes the iv_screen view. The calls
        // after it run in order once the views are bound.
        applyStatusBarHeight(iv_screen);

        refreshLayout.setHeaderMaxDragRate(1.0f);
        refreshLayout.setDragRate(0.8f);

        banner.updateBanner();
        loadData(null);
        updateMedal();
        refreshClockDays();
        updateTimes();

        // From here on, handleEvent receives the Tagged events passed to this fragment.
        setListener(this::handleEvent);
    }

    // Event codes: 13 refreshes the medal, 14 the exam count, 15 the calendar, clock days and answer data
    private void handleEvent(Tagged tagged) {
        if (tagged.getTag() == 13) {
            updateMedal();
        }
        if (tagged.getTag() == 14) {
            updateTimes();
        }
        if (tagged.getTag() == 15) {
            cl_rili.loadDates();
            refreshClockDays();
        }
        // Tag 15 also reloads the answer statistics, after the calendar and clock days have been
        // refreshed.
        if (tagged.getTag() == 15) {
            loadData(null);
        }
    }

    @OnClick({R.id.iv_setting, R.id.tv_clock_day})
    public void onViewClicked(View view) {
        // A click that isFastClick rejects is dropped, so neither activity is started.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_setting:
                startActivity(new Intent(requireContext(), SettingActivity.class));
                break;
            case R.id.tv_clock_day:
                startActivity(new Intent(requireContext(), ClockActivity.class));
                break;
        }
    }


    /**
     * Runs from onComplete. It refreshes the exam count, then passes the summary and per-type rows
     * to the chart card.
     */
    private void refreshCharts() {
        if (answerList == null) {
            return;
        }

        updateTimes();

        chartCardView.bind(summaryBean, txBeans);
    }

    /**
     * Splits the stored "clockDay" string on "-" and counts the pieces found in that same string.
     * For example, "a-b-c" gives 3. An empty preference splits into a single empty piece, so the
     * check fails and clockDays keeps its previous value, 0 on first use.
     */
    public final void refreshClockDays() {
        String clockArr[] = SpUtils.getString("clockDay", "").split("-");
        Log.e("waas", clockArr[0]);
        if (clockArr != null && clockArr.length > 0 && !clockArr[0].equals("")) {
            clockDays = 0;
            for (int i = 0; i < clockArr.length; i++) {
                if (SpUtils.getString("clockDay", "").contains(clockArr[i])) {
                    clockDays = clockDays + 1;
                }
            }
        }
        tv_clock_day.setText("累计打卡：" + clockDays + "天");
    }

    /**
     * Picks the highest medal tier whose key holds a positive count and shows matching top and
     * name images. It reads driveType into a local from SpUtils and does not use the field.
     */
    public final void updateMedal() {
        String practiceKmType = SpUtils.getString("practiceKmType", "km1");
        String driveType = SpUtils.getString("driveType", "xc");
        String medalKey = practiceKmType + "_" + driveType + "_medal";
        iv_medal_name.setVisibility(View.VISIBLE);
        // A positive practiceOver count wins over every threshold key and shows tier 8.
        int practiceOverTimes = SpUtils.getInt(AppHelper.buildPracticeKey("practiceOver"), 0);
        if (practiceOverTimes > 0) {
            iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_8);
            iv_medal_name.setImageResource(R.mipmap.icon_medal_b_8);
        } else {
            // Keys join medalKey and the threshold, e.g. "km1_xc_medal1500". Thresholds are tried
            // from 1500 down to 30, so the largest one that is set decides the tier.
            int num = SpUtils.getInt(medalKey + 1500, 0);
            if (num > 0) {
                iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_7);
                iv_medal_name.setImageResource(R.mipmap.icon_medal_b_7);
            } else {
                num = SpUtils.getInt(medalKey + 1200, 0);
                if (num > 0) {
                    iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_6);
                    iv_medal_name.setImageResource(R.mipmap.icon_medal_b_6);
                } else {
                    num = SpUtils.getInt(medalKey + 888, 0);
                    if (num > 0) {
                        iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_5);
                        iv_medal_name.setImageResource(R.mipmap.icon_medal_b_5);
                    } else {
                        num = SpUtils.getInt(medalKey + 666, 0);
                        if (num > 0) {
                            iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_4);
                            iv_medal_name.setImageResource(R.mipmap.icon_medal_b_4);
                        } else {
                            num = SpUtils.getInt(medalKey + 300, 0);
                            if (num > 0) {
                                iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_3);
                                iv_medal_name.setImageResource(R.mipmap.icon_medal_b_3);
                            } else {
                                num = SpUtils.getInt(medalKey + 100, 0);
                                if (num > 0) {
                                    iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_2);
                                    iv_medal_name.setImageResource(R.mipmap.icon_medal_b_2);
                                } else {
                                    num = SpUtils.getInt(medalKey + 30, 0);
                                    if (num > 0) {
                                        iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_1);
                                        iv_medal_name.setImageResource(R.mipmap.icon_medal_b_1);
                                    } else {
                                        // With no tier reached, the name image is made INVISIBLE,
                                        // so it keeps its layout space, and the tier 0 top image
                                        // is shown.
                                        iv_medal_name.setVisibility(View.INVISIBLE);
                                        iv_home_practice_medal.setImageResource(R.mipmap.icon_medal_t_0);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * These counters live on the fragment and are shared with onSuccess, which resets them before
     * each tally.
     */
    public int totalCount = 0;
    public int singleCount = 0;
    public int judgeCount = 0;
    public int multiCount = 0;

    public int singleTotal = 0;
    public int judgeTotal = 0;
    public int multiTotal = 0;

    public int answerNum = 0;
    public int errorNum = 0;

    /**
     * Whole-list summary built by onSuccess and passed to the chart card together with txBeans.
     */
    public PersonalTxBean summaryBean;

    /**
     * Reloads answer statistics. A non-null answers argument makes this do nothing beyond
     * resetting the state below, and loading then stays true.
     */
    public void loadData(ArrayList<AnswerBean> answers) {
        // Returns before any state changes when the fragment is not attached, since the steps
        // below touch views and the context.
        if (!isAdded()) {
            return;
        }
        Log.e("asfafs","into");
        refreshAgain = false;
        if (loading) {
            Log.e("asfafs","1");
            // Queues the call: the running load's onComplete sees refreshAgain and calls
            // loadData(null) once more. Any number of calls during one load cause only one extra
            // reload.
            refreshAgain = true;
            return;
        }
        loading = true;

        // The argument 500 is passed through unchanged, and refreshLayout.finishRefresh() is only called
        // later, in the callback.
        refreshLayout.autoRefresh(500);

        // Clearing the flag stops onResume from reloading again until the flag is set anew.
        App.personalDataChanged = false;
        if (txBeans != null) {
            txBeans.clear();
        }

        driveType = SpUtils.getString("driveType", "xc");
        kmType = SpUtils.getString("practiceKmType", "km1");

        if (answers == null) {
            // The callback methods run later, so every field they touch can be changed by other
            // calls meanwhile. loading guards against a second query starting.
            QuestionApi.loadQuestions(driveType, kmType, new QuestionApi.QuestionCallback() {
                @Override
                public void onComplete() {
                    // loading is cleared before the queued reload runs, so that reload gets past
                    // the check in loadData.
                    loading = false;
                    if (refreshAgain) {
                        Log.e("asfafs","2");
                        loadData(null);
                    } else {
                        refreshLayout.finishRefresh();
                    }
                    // Runs after either branch. When a reload was queued, the charts are first
                    // drawn from the data that just arrived.
                    refreshCharts();
                }

                @Override
                public void onSuccess(ArrayList<AnswerBean> list) {
                    PersonalFragment.this.answerList = list;

                    //计算总数
                    PersonalTxBean bean = new PersonalTxBean();
                    // Counters are reset here rather than in loadData, so they always describe
                    // only the list in hand.
                    totalCount = 0;
                    errorNum = 0;
                    answerNum = 0;
                    singleCount = 0;
                    judgeCount = 0;
                    multiCount = 0;
                    singleTotal = 0;
                    judgeTotal = 0;
                    multiTotal = 0;

                    bean.setTotalNum(list.size());
                    // Example: a "panduan" answer with totalNum 2 and cuoTiTotalNum 1, a "danxuan"
                    // answer with totalNum 0, and a "duoxuan" answer with totalNum 1. This gives
                    // judgeTotal, singleTotal and multiTotal of 1 each, totalCount 2, judgeCount
                    // 1, multiCount 1, singleCount 0, answerNum 3 and errorNum 1.
                    for (int i = 0; i < list.size(); i++) {
                        errorNum += list.get(i).getCuoTiTotalNum();
                        answerNum += list.get(i).getTotalNum();
                        switch (list.get(i).getTx()) {
                            case "panduan":
                                judgeTotal++;
                                break;
                            case "danxuan":
                                singleTotal++;
                                break;
                            case "duoxuan":
                                multiTotal++;
                                break;
                        }

                        // Only answers with a positive totalNum count as practised. A getTx value
                        // outside the three cases still counts toward totalCount but toward no
                        // per-type counter.
                        if (list.get(i).getTotalNum() > 0) {
                            totalCount++;
                            switch (list.get(i).getTx()) {
                                case "panduan":
                                    judgeCount++;
                                    break;
                                case "danxuan":
                                    singleCount++;
                                    break;
                                case "duoxuan":
                                    multiCount++;
                                    break;
                            }
                        }
                    }
                    bean.setNum(totalCount);
                    bean.setMkId("0");
                    bean.setMkName("quanbu");
                    bean.setAnswerNum(answerNum);
                    bean.setErrorNum(errorNum);
                    summaryBean = bean;

                    //计算单选
                    PersonalTxBean singleBean = new PersonalTxBean();
                    singleBean.setMkName("单选题");
                    singleBean.setMkId("24");
                    singleBean.setTotalNum(singleTotal);
                    singleBean.setNum(singleCount);
                    txBeans.add(singleBean);

                    PersonalTxBean judgeBean = new PersonalTxBean();
                    judgeBean.setMkName("判断题");
                    judgeBean.setMkId("25");
                    judgeBean.setTotalNum(judgeTotal);
                    judgeBean.setNum(judgeCount);
                    txBeans.add(judgeBean);

                    // The multi row is left out entirely when the list has no "duoxuan" answers,
                    // so txBeans then holds two rows.
                    if (multiTotal > 0) {
                        PersonalTxBean multiBean = new PersonalTxBean();
                        multiBean.setMkName("多选题");
                        multiBean.setMkId("26");
                        multiBean.setTotalNum(multiTotal);
                        multiBean.setNum(multiCount);
                        txBeans.add(multiBean);

                    }

                }

                @Override
                public void onError(String errorMsg) {
                    // Clears loading so that a later loadData call can start. refreshAgain and the
                    // refresh animation are not touched here.
                    loading = false;
                }
            });
        }
    }

    /**
     * Counts the ExamBean records in the default Realm whose jiazhaoType and kmType match the
     * stored preferences, and shows that count. It reads SpUtils directly, not the kmType and
     * driveType fields.
     */
    public final void updateTimes() {
        RealmQuery<ExamBean> query = Realm.getDefaultInstance().where(ExamBean.class);
        query.equalTo("jiazhaoType", SpUtils.getString("driveType", "xc"));
        query.equalTo("kmType", SpUtils.getString("practiceKmType", "km1"));

        List<ExamBean> examBeans = query.findAll();

        if (examBeans != null) {
            personalItemsView.setTimes(examBeans.size());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("fasasf","3");
        // sv_personal is null before binding and after unbind. Without this guard, the
        // bullet-screen calls below would throw.
        if (sv_personal == null) {
            return;
        }
        if (hidden) {
            bulletScreenView.stopScrolling();
        } else {
            bulletScreenView.startScrolling();
            // Each time the page is shown again, it scrolls back to the top and restarts the
            // bullet screen.
            sv_personal.scrollTo(0,0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("fasasf","1");
        // Reloads only when this page is the selected tab, index 3, and personalDataChanged has been
        // set. The cast requires the host to be MainActivity.
        if ((((MainActivity) requireContext()).selectedIndex == 3 && App.personalDataChanged)) {
            loadData(null);
        }
        // Paired with onPause, so the bullet screen scrolls only while the fragment is resumed.
        bulletScreenView.startScrolling();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("fasasf","2");
        bulletScreenView.stopScrolling();
    }
}
