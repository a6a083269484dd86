/*
 * Shows the result of a quick exam read back from SpUtils (score, percent, difficulty) and offers
 * follow-up practice modes depending on whether the score passed. initData settles the recommended
 * mode ids once: two shuffled ones on a pass, one fallback on a fail. onViewClicked maps a tapped
 * view to one of those ids, and handleSelection decides whether the mode opens at once, through a
 * question dialog, or after an ad tip. routeTo starts the chosen screen, and each call site
 * finishes this activity afterwards. The bullet screen is started and stopped with resume and
 * pause, and only on a failed result.
 */
package com.raldator.drivingtestbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.view.BulletScreenView;
import com.raldator.drivingtestbook.view.exam.MustExamResultVIew;

import app.dialog.QuestionDialogs;
import app.dialog.RecommendDialogs;
import app.ui.AdPlatformHelper;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import lib.core.sdk.base.storage.SpUtils;
import app.util.AppHelper;
import app.util.ArrayUtils;
import app.util.RotateAdDialog;

public class MustExamScoreActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.mustExamResultVIew)
    public MustExamResultVIew mustExamResultVIew;
    @BindView(R.id.cl_recommend_success)
    public ConstraintLayout cl_recommend_success;
    @BindView(R.id.cl_recommend_fail)
    public ConstraintLayout cl_recommend_fail;
    @BindView(R.id.bulletScreenView)
    public BulletScreenView bulletScreenView;
    @BindView(R.id.fl_banner)
    public FrameLayout fl_banner;
    @BindView(R.id.iv_banner_close)
    public ImageView iv_banner_close;
    @BindView(R.id.cl_t)
    public ConstraintLayout cl_t;
    @BindView(R.id.iv_push_one)
    public ImageView iv_push_one;
    @BindView(R.id.iv_push_two)
    public ImageView iv_push_two;
    public float currentPercent;
    /**
     * Read once when the activity object is built, with an empty default. Joined with a mode id,
     * the two values form recordKey.
     */
    public String driveType = SpUtils.getString("driveType", "");
    public String practiceKmType = SpUtils.getString("practiceKmType", "");
    public String recordKey = "";
    public int score, hardLevel;
    public boolean passed;
    /**
     * These are defaults. On a pass both push ids are overwritten from the filtered shuffle. On a
     * fail, fallbackId keeps "15" unless the lock checks move it.
     */
    public String pushOneId = "16", pushTwoId = "20",fallbackId="15";
    public String selectedId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_must_exam_score;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
        score = SpUtils.getInt("mustExamScore", 0);
        currentPercent = SpUtils.getFloat("mustExamCurrentPercent", 0.0F);
        hardLevel = SpUtils.getInt("mustExamHard", 0);
        // A score of 90 or more passes, so 89 takes the fail branch and 90 the success branch.
        // passed also gates the bullet screen in onPause and onResume.
        passed = score >= 90;
        mustExamResultVIew.showResult(score, currentPercent, hardLevel);
        AppHelper.logEvent(this, "098-3.1.0-function85", "type", "快速测验");
        AppHelper.logEvent(this, "104-3.1.0-function90", "type", "快速测验");
        if (passed) {
            cl_recommend_success.setVisibility(View.VISIBLE);
            cl_recommend_fail.setVisibility(View.GONE);
            String[] pushArray = new String[]{"16", "20", "13", "11","15","14"};
            // The shuffle runs before filtering, so which available modes land in the two slots
            // varies between visits.
            ArrayUtils.shuffle(pushArray);
            String[] filteredPush = AppHelper.filterAvailableItems(pushArray);
            // Only the first two filtered entries are used. An empty string in a slot hides that
            // icon, and if both are empty the whole success panel is hidden.
            pushOneId = filteredPush[0];
            pushTwoId = filteredPush[1];
            if (pushOneId.equals("")) {
                iv_push_one.setVisibility(View.GONE);
            }else {
                iv_push_one.setImageResource(getResultIcon(pushOneId));
            }
            if (pushTwoId.equals("")) {
                iv_push_two.setVisibility(View.GONE);
            }else{
                iv_push_two.setImageResource(getResultIcon(pushTwoId));
            }
            if (pushOneId.equals("") && pushTwoId.equals("")) {
                cl_recommend_success.setVisibility(View.GONE);
            }
        } else {
            cl_recommend_success.setVisibility(View.GONE);
            cl_recommend_fail.setVisibility(View.VISIBLE);
            // Tries ids in the order 15, 13, 11. A later id is considered only when the earlier
            // one's practice key is reported locked, and the panel background is switched to
            // match. For example, with 15 and 13 locked and 11 not, fallbackId becomes "11" with
            // the lnzt background. With all three locked it becomes empty.
            if (AppHelper.isLocked(AppHelper.buildPracticeKey("15"))){
                if (!AppHelper.isLocked(AppHelper.buildPracticeKey("13"))){
                    fallbackId = "13";
                    cl_recommend_fail.setBackgroundResource(R.mipmap.icon_must_exam_bkzd);
                }else{
                    if (!AppHelper.isLocked(AppHelper.buildPracticeKey("11"))){
                        fallbackId = "11";
                        cl_recommend_fail.setBackgroundResource(R.mipmap.icon_must_exam_lnzt);
                    }else{
                        fallbackId = "";
                    }
                }
            }
            // An empty fallback is restored to "15" when ads are enabled or the variant is A or B,
            // so the fail panel stays visible in those setups.
            if (fallbackId.equals("") && (App.adsEnabled || App.variant.equals("A") || App.variant.equals("B"))){
                fallbackId = "15";
            }
            if (fallbackId.equals("")) {
                cl_recommend_fail.setVisibility(View.GONE);
            }
        }
        Log.e("adafvzx", "score= " + score);
        Log.e("adafvzx", "currentPercent= " + currentPercent);
        AdPlatformHelper.hideAdViews(this, fl_banner, iv_banner_close, "practiceBanner", new Marker() {
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!passed) {
            bulletScreenView.stopScrolling();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!passed) {
            bulletScreenView.startScrolling();
        }
    }

    @OnClick({R.id.iv_push_one, R.id.tv_back, R.id.iv_push_two, R.id.cl_recommend_fail})
    public void onViewClicked(View view) {
        // Returns before any id is chosen when BaseActivity's isRapidClick reports a repeat.
        if (isRapidClick()) return;
        switch (view.getId()) {
            case R.id.iv_push_one:
                selectedId = pushOneId;
                handleSelection(selectedId);
                break;
            case R.id.iv_push_two:
                selectedId = pushTwoId;
                handleSelection(selectedId);
                break;
            case R.id.cl_recommend_fail:
                selectedId=fallbackId;
                handleSelection(selectedId);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Maps a mode id to its result icon. Any id not listed, such as "18", gets the same icon as
     * "20".
     */
    public final int getResultIcon(String id) {
        switch (id) {
            case "16":
                return R.mipmap.ic_exam_result_ect;
            case "11":
                return R.mipmap.ic_exam_result_lnzt;
            case "13":
                return R.mipmap.ic_exam_result_bkzd;
            case "20":
                return R.mipmap.ic_exam_result_zyt;
            case "14":
                return R.mipmap.ic_exam_result_tbt;
            case "10":
                return R.mipmap.ic_exam_result_nbzl;
            case "15":
                return R.mipmap.ic_exam_result_jx2;
            default:
                return R.mipmap.ic_exam_result_zyt;
        }
    }

    /**
     * Has two paths. When AppHelper.isEnabled() is true, the question dialog decides through its
     * callbacks. Otherwise the mode opens directly if pro is unlocked, ads are enabled or its
     * practice key check passes. In every other case an ad tip is shown and DelayedAdLauncher runs
     * 2 s later.
     */
    public final void handleSelection(String id) {
        String title = QuestionDialogs.getModeTitle(id);
        AppHelper.logEvent(this, "105-3.1.0-function91", "type", title);
        String tagKey = "type";
        // Ids 18, 19 and 20 log under the zxlxType tag instead of type. The chosen key is reused
        // for the second event in onClose and in AdCloseListener.
        if (id.equals("18") || id.equals("19") || id.equals("20")) {
            tagKey = "zxlxType";
        }
        // Stored on the activity so onClose and AdCloseListener stamp the same key. For example,
        // driveType "a", practiceKmType "b" and id "16" give "a_b_16".
        recordKey = driveType + "_" + practiceKmType + "_" + id;
        AppHelper.logEvent(this, "070-2.9.0-function58", tagKey, QuestionDialogs.getModeTitle(id));
        if (AppHelper.isEnabled()) {
            // Copied to a final local because the anonymous callback cannot capture tagKey, which
            // is reassigned above.
            final String selectedTagKey = tagKey;
            QuestionDialogs.showQuestionDialog(id, 2, false, recordKey, this, new QuestionDialogs.ResultCallback() {
                @Override
                public void onShow(boolean show) {
                    // When the dialog is not shown at all, the mode opens at once, without the
                    // close events or a recordKey stamp.
                    if (!show) {
                        routeTo(MustExamScoreActivity.this, id);
                        finish();
                    }
                }

                @Override
                public void onClose(boolean doAction, boolean isOpen) {
                    if (doAction) {
                        AppHelper.logEvent(MustExamScoreActivity.this, "106-3.1.0-function92", "type", QuestionDialogs.getModeTitle(id));
                        AppHelper.logEvent(MustExamScoreActivity.this, "071-2.9.0-function59", selectedTagKey, QuestionDialogs.getModeTitle(id));
                        SpUtils.putLong(recordKey, System.currentTimeMillis());
                        routeTo(MustExamScoreActivity.this, id);
                        finish();
                    } else {
                        if (isOpen) {
                            // Runs only when the dialog closed without the action and isOpen is
                            // true. The recommend dialog can report a different mode, so its
                            // callbacks key everything on mkId rather than id.
                            RecommendDialogs.showRecommendDialog(MustExamScoreActivity.this, id, new RecommendDialogs.RecommendListener() {
                                @Override
                                public void onAdResult(boolean success, String mkId) {
                                    if (success) {
                                        AppHelper.logEvent(MustExamScoreActivity.this, "047-2.5.0-function33", "name", QuestionDialogs.getModeTitle(mkId));
                                        // Built from mkId instead of recordKey, since the
                                        // recommended mode may differ from the one first tapped.
                                        SpUtils.putLong(driveType + "_" + practiceKmType + "_" + mkId, System.currentTimeMillis());
                                        routeTo(MustExamScoreActivity.this, mkId);
                                        finish();
                                    }
                                }

                                @Override
                                public void onShown(boolean isShow, String mkId) {
                                    if (isShow) {
                                        AppHelper.logEvent(MustExamScoreActivity.this, "046-2.5.0-function32", "name", QuestionDialogs.getModeTitle(mkId));
                                    }
                                }
                            });
                        }
                    }
                }
            });
        } else {
            if (AppHelper.isProUnlocked() || App.adsEnabled || AppHelper.isLocked(AppHelper.buildPracticeKey(id))) {
                routeTo(this, id);
                finish();
            } else {
                RotateAdDialog.showAdTips(this, "广告后立即解锁");
                // The tip stays up for 2000 ms. Then DelayedAdLauncher dismisses it and starts the
                // loading flow with this click's tagKey and id.
                new Handler().postDelayed(new DelayedAdLauncher(this, tagKey, id), 2000);
            }
        }
    }

    /**
     * context is used only to build the Intent; the start goes through this activity. "mnks", "17"
     * and "14" have dedicated screens. Every other id is stored under intoMkId before
     * TopicActivity opens.
     */
    public final void routeTo(Context context, String id) {
        switch (id) {
            case "mnks":
                // Delayed by 200 ms; it still starts although the caller has finished by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SpUtils.putBoolean("isThreeDay", false);
                        startActivity(new Intent(context, ExamTipsActivity.class));
                    }
                }, 200);
                break;
            case "17":
                startActivity(new Intent(context, ErrorTopicActivity.class));
                break;
            case "14":
                startActivity(new Intent(context, IconSkillAvtivity.class));
                break;
            default:
                SpUtils.putString("intoMkId", id);
                startActivity(new Intent(context, TopicActivity.class));
                break;
        }
    }

    /**
     * Runs when the ad flow ends. It logs, stamps recordKey, routes and finishes, the same as the
     * doAction branch of onClose.
     */
    class AdCloseListener implements DoneCallback {
        private DelayedAdLauncher launcher;

        AdCloseListener(DelayedAdLauncher launcher) {
            this.launcher = launcher;
        }

        @Override
        public void onDone() {
            AppHelper.logEvent(launcher.activity, "071-2.9.0-function59", launcher.tagKey, QuestionDialogs.getModeTitle(launcher.id));
            SpUtils.putLong(launcher.activity.recordKey, System.currentTimeMillis());
            launcher.activity.routeTo(launcher.activity, launcher.id);
            launcher.activity.finish();
        }
    }

    /**
     * Holds the tag key and id captured at click time, so the delayed flow and its AdCloseListener
     * act on that selection.
     */
    class DelayedAdLauncher implements Runnable {
        private final MustExamScoreActivity activity;
        private final String tagKey;
        private final String id;

        DelayedAdLauncher(MustExamScoreActivity activity, String tagKey, String id) {
            this.activity = activity;
            this.tagKey = tagKey;
            this.id = id;
        }

        @Override
        public void run() {
            // Covers the user leaving during the 2 s delay, so no dialog is opened on a finishing
            // activity.
            if (activity.isFinishing()) return;
            RotateAdDialog.dismissDialog();
            LoadingDialogHelper.runCallback(activity, false, new AdCloseListener(this));
        }
    }
}
