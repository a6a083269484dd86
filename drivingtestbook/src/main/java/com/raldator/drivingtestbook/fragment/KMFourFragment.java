/*
 * Drives the home screen for the "km4" subject. It reads the chosen licence type from SpUtils,
 * finds this subject's entry in the HomeUiBean singleton, and passes its module list and progress
 * into the bound exam views. Question-type taps from two of the image buttons and from the
 * progress view's adapters go through onQuestionTypeClick. That method either opens an activity
 * directly or shows a QuestionDialogs dialog and then calls routeToPage. Tagged events from the
 * base class can reload the data, start practice or toggle the click overlay, and onResume redraws
 * the progress and the new-error badge.
 */
package com.raldator.drivingtestbook.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.raldator.drivingtestbook.ErrorTopicActivity;
import com.raldator.drivingtestbook.ExamTipsActivity;
import com.raldator.drivingtestbook.IconSkillAvtivity;
import com.raldator.drivingtestbook.MustExamActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.ThreeDayExamActivity;
import com.raldator.drivingtestbook.TopicActivity;
import com.raldator.drivingtestbook.bean.HomeUiBean;
import com.raldator.drivingtestbook.view.ShareView;
import com.raldator.drivingtestbook.view.exam.ExamProgressTwoView;
import com.raldator.drivingtestbook.view.exam.ExamZxlxView;
import com.raldator.drivingtestbook.view.exam.HomeBannerView;
import com.raldator.drivingtestbook.view.urlView.UrlBannerView;

import ui.base.BaseScreenFragment;
import app.util.AppHelper;
import app.dialog.QuestionDialogs;
import app.util.Tagged;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class KMFourFragment extends BaseScreenFragment {
    /**
     * Empty until refreshData copies the "driveType" preference in. findKmBean matches licence
     * entries against it, and it prefixes the SpUtils keys built in onQuestionTypeClick and
     * onResume.
     */
    public String driveType="";
    public String kmType ="km4";
    /**
     * Baseline taken in initErrorProgress. onResume compares the stored practice count against it
     * to decide whether the progress adapters need a refresh.
     */
    public int newErrorCount;

    @BindView(R.id.examProgressView)
    public ExamProgressTwoView examProgressView;

    @BindView(R.id.homeBannerView)
    public HomeBannerView homeBannerView;
    @BindView(R.id.shareView)
    public ShareView shareView;
    @BindView(R.id.cl_ban_click)
    public ConstraintLayout cl_ban_click;

    @BindView(R.id.iv_three_day)
    public ImageView iv_three_day;
    @BindView(R.id.iv_jxwb)
    public ImageView iv_jxwb;
    @BindView(R.id.iv_bkzd)
    public ImageView iv_bkzd;
    @BindView(R.id.urlBannerView)
    public UrlBannerView urlBannerView;
    @BindView(R.id.examZxlxView)
    public ExamZxlxView examZxlxView;

    @BindView(R.id.tv_error)
    public TextView tv_error;

    @BindView(R.id.cl_error)
    public ConstraintLayout cl_error;

    public HomeUiBean.HomeJZBean.HomeKMBean homeKm;
    public HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean extraMkBar;
    public List<HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean> mkBarList = new ArrayList<>();


    /**
     * Dispatches base-class events by tag. Tag 1 reloads the home data, 2 forwards a Boolean to
     * the progress view's update visibility, 7 starts practice only when kmType is the saved
     * practice subject, and 8 toggles clicks. Tags 2 and 8 unbox the payload, so it must be a
     * non-null Boolean.
     */
    private void handleEvent(Tagged tagged) {
        if (tagged.getTag() == 1) refreshData();
        if (tagged.getTag() == 2) {
            if (examProgressView != null) examProgressView.setUpdateVisible((Boolean) tagged.getPayload());
        }
        if (tagged.getTag() == 7)
            if (examProgressView != null && SpUtils.getString("practiceKmType", "km1").equals(kmType)) {
                examProgressView.startPractice();
            }
        if (tagged.getTag() == 8) {
            setClicksEnabled((Boolean) tagged.getPayload());
        }
    }

    @Override
    public int getScreenLayoutId() {
        return R.layout.fragment_km_four;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initErrorProgress();
        refreshData();
        String[] homeConfig = AppHelper.getHomeConfig();
        if (homeConfig[0].equals("on") && homeConfig.length > 2) {
            urlBannerView.setVisibility(View.VISIBLE);
            urlBannerView.refreshBanners();
        }
        // Runs even when refreshData returned early because no subject entry was found, so the
        // items still load.
        examZxlxView.loadItems(kmType);
        setListener(this::handleEvent);
        bindPressEffect(iv_three_day);
        bindPressEffect(iv_jxwb);
        bindPressEffect(iv_bkzd);

iv_three_day.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        if (isFastClick()) {
            return;
        }
        // Type "14" goes through the dialog flow, and routeToPage then opens IconSkillAvtivity.
        onQuestionTypeClick("14", "type");
    }
});
        iv_jxwb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                onQuestionTypeClick("threeDay", "type");
            }
        });
        iv_bkzd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFastClick()) {
                    return;
                }
                // Opens the error list directly, with no dialog and no analytics events.
                startActivity(new Intent(requireContext(), ErrorTopicActivity.class));
            }
        });
    }

    /**
     * Returns null when the singleton is missing, when no licence entry's type equals driveType,
     * or when that entry has no subject with a matching kmType. The first matching licence entry
     * wins. The counter i tracks the loop position, so get(i) is the same entry as homeJZBean.
     */
    public final HomeUiBean.HomeJZBean.HomeKMBean findKmBean() {
        if (HomeUiBean.getInstance() == null) return null;
        List<HomeUiBean.HomeJZBean.HomeKMBean> kmBeanList = null;
        int i = 0;
        for (HomeUiBean.HomeJZBean homeJZBean:HomeUiBean.getInstance().getJiazhao()){
            if(homeJZBean.getType().equals(driveType)){
                //存在这个驾照类型
                kmBeanList=HomeUiBean.getInstance().getJiazhao().get(i).getKm();
                break;
            }
            i=i+1;
        }
        if (kmBeanList != null) {
            for (HomeUiBean.HomeJZBean.HomeKMBean item : kmBeanList) {
                if (item.getKmType().equals(kmType)) return item;
            }
        }
        return null;
    }

    public final void initErrorProgress() {
        newErrorCount = SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"),0);
        examProgressView.initAdapters((type, from) -> {
            onQuestionTypeClick(type, from);
        });
    }

    /**
     * Maps a module id to a screen. "14", "17" and "mnks" have fixed targets; any other id is
     * saved under "intoMkId" before TopicActivity starts.
     */
    public final void routeToPage(Context activity, String mkId) {
        switch (mkId) {
            case "14":
                startActivity(new Intent(activity, IconSkillAvtivity.class));
                break;
            case "17"://错题
                startActivity(new Intent(activity, ErrorTopicActivity.class));
                break;
            case "mnks":
                // The mock-exam case waits 200 ms and skips the launch if the activity is
                // finishing. The cast means the Context passed in must be an Activity. It launches
                // through the activity itself, so the launch does not depend on the fragment still
                // being attached.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (((Activity) activity).isFinishing()) return;
                        SpUtils.putBoolean("isThreeDay", false);
                        activity.startActivity(new Intent(activity, ExamTipsActivity.class));
                    }
                }, 200);
                break;
            default:
                SpUtils.putString("intoMkId", mkId);
                startActivity(new Intent(activity, TopicActivity.class));
                break;
        }
    }

    public void onQuestionTypeClick(String questionType, String path) {
        // Returns quietly when the fragment is detached, because requireContext would throw.
        if (!isAdded()) return;
        if (questionType.equals("threeDay")) {
            startActivity(new Intent(requireContext(), ThreeDayExamActivity.class));
            return;
        }
        if (questionType.equals("mustExam")) {
            startActivity(new Intent(requireContext(), MustExamActivity.class));
            return;
        }
        Log.e("weibo", "题型id= " + questionType);
        // Per-licence, per-subject key. For example, driveType "x", kmType "km4" and type "14"
        // give "x_km4_14". It is handed to the dialog and stamped with the confirmation time in
        // onClose.
        String key = driveType + "_" + kmType + "_" + questionType;
        AppHelper.logEvent(requireContext(), "033-2.0.0-function19", path, QuestionDialogs.getModeTitle(questionType));
        AppHelper.logEvent(requireContext(), "092-3.1.0-function79", path, QuestionDialogs.getModeTitle(questionType));
        QuestionDialogs.showQuestionDialog(questionType, 1, false, key, requireContext(), new QuestionDialogs.ResultCallback() {
            @Override
            public void onShow(boolean shown) {
                if (!shown) {
                    routeToPage(requireContext(), questionType);
                }
            }

            @Override
            public void onClose(boolean doAction, boolean isExit) {
                // Checked again because the dialog can close after the fragment has been detached.
                if (!isAdded()) return;
                if (doAction) {
                    AppHelper.logEvent(requireContext(), "034-2.0.0-function20", path, QuestionDialogs.getModeTitle(questionType));
                    AppHelper.logEvent(requireContext(), "093-3.1.0-function80", path, QuestionDialogs.getModeTitle(questionType));
                    SpUtils.putLong(key, System.currentTimeMillis());
                    routeToPage(requireContext(), questionType);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (examProgressView != null) examProgressView.updateProgress(kmType);
        //新增错题显示
        if (SpUtils.getInt(driveType + "_" + kmType + "_" + "newErrorKm", 0) != 0) {
            // The badge key is driveType_kmType_newErrorKm. A stored 3 shows "新增3题", while 0 or a
            // missing key hides the badge with INVISIBLE, which keeps its layout space.
            cl_error.setVisibility(View.VISIBLE);
            tv_error.setText("新增" + SpUtils.getInt(driveType + "_" + kmType + "_" + "newErrorKm", 0) + "题");
        } else {
            cl_error.setVisibility(View.INVISIBLE);
        }
        BaseScreenFragment.postEvent(13, null);

        // Only the fragment for the current practice subject reacts to a changed error count. The
        // count is saved first, so the next resume does not refresh the adapters again.
        if (kmType.equals(SpUtils.getString("practiceKmType", "km1"))) {
            if (newErrorCount != SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"), 0)){
                newErrorCount = SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm"),0);
                if (examProgressView != null) {
                    examProgressView.refreshAdapters();
                }
            }
        }
    }

    public void setClicksEnabled(boolean enabled) {
        // The field is null once the bindings are cleared, so late tag 8 events are ignored.
        if (cl_ban_click == null) return;
        if (enabled) {
            cl_ban_click.setVisibility(View.INVISIBLE);
        } else {
            cl_ban_click.setVisibility(View.VISIBLE);
        }
    }

    public void refreshData() {
        // Re-read on every refresh, so a changed licence type takes effect on the next tag 1
        // event.
        driveType=SpUtils.getString("driveType","");
        homeKm = findKmBean();
        if (homeKm == null) return;
        examZxlxView.loadItems(kmType);
        homeBannerView.setVisibility(View.GONE);
        if (examProgressView != null) examProgressView.loadProgress(kmType);


        mkBarList = homeKm.getMkBar();
        if (mkBarList == null) return;
        // Joins every module id into one string so a single contains check can tell whether a
        // "xiaoman" module is already present.
        String mkId = "";
        for (HomeUiBean.HomeJZBean.HomeKMBean.MKBarBean item : mkBarList) {
            mkId = mkId + item.getMkId();
        }
        if (extraMkBar != null && !mkId.contains("xiaoman"))
            mkBarList.add(extraMkBar);
        if (mkBarList != null && examProgressView != null) examProgressView.update(mkBarList);
    }
}
