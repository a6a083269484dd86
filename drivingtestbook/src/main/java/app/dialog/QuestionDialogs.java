/*
 * Drives the practice-entry dialogs for the question bank. showQuestionDialog picks a layout from
 * the question type and saved progress, then shows it. Its buttons lead either to a loading step
 * or, on close, to a give-up prompt from showGiveUpDialog. Static fields carry state between these
 * steps: adUnlock and progressMode are recomputed on each showQuestionDialog call and read later
 * by click and bind code, while mainDialog and wlDialog hold the layers that dismissDialogs
 * closes. Every completed action ends in ResultCallback.onClose(true, false), after both dialogs
 * are dismissed and the secondary event is reported.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.view.BulletScreenView;

import app.ui.AdPlatformHelper;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import app.util.AppHelper;
import app.util.RotateAdDialog;

import lib.core.sdk.base.storage.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 题库首页刷题弹窗管理工具类，统一管理各刷题模式的弹窗逻辑。
 */
public class QuestionDialogs {

    // ---- 内部状态 ----
    // 是否解锁模式（观看广告）
    public static boolean adUnlock = false;
    // 是否进度模式（已有学习进度）
    public static boolean progressMode = false;
    // 放弃刷题弹窗的引用
    public static AnyLayer wlDialog;
    // 当前显示的主弹窗的引用
    public static AnyLayer mainDialog;

    // ---- 结果回调接口 ----
    public interface ResultCallback {
        /**
         * Called by showQuestionDialog with whether the main dialog will appear; types that fall
         * to the default layout return before any call, so the callback does not hear about them.
         */
        void onShow(boolean shown);
        /**
         * doAction is true only after the loading step finished. isExit is true when the user
         * closed without the give-up prompt or no give-up layout exists. It is false for the
         * give-up dialog's No Learn button.
         */
        void onClose(boolean doAction, boolean isExit);
    }

    /**
     * 获取进度模式状态
     */
    public static boolean isProgressMode() {
        // Reflects the most recent showQuestionDialog call: true only when that call chose a
        // progress layout for type 9, 15 or 13.
        return progressMode;
    }

    /**
     * 设置 wlDialog 引用
     */
    public static AnyLayer setWlDialog(AnyLayer dialog) {
        // Stores the give-up layer that dismissDialogs will close and returns that same layer.
        wlDialog = dialog;
        return wlDialog;
    }

    /**
     * 转调 reportFunction28
     */
    public static void reportPrimary(Context context, String questionType) {
        // The primary event is function28, reported when a learn action starts from the give-up
        // dialog; the main dialog calls reportFunction28 directly.
        reportFunction28(context, questionType);
    }

    /**
     * 转调 reportFunction29
     */
    public static void reportSecondary(Context context, String questionType) {
        // The secondary event is function29, reported once the loading step completes.
        reportFunction29(context, questionType);
    }

    /**
     * 上报事件（function27）
     */
    public static void reportFunction27(Context context, String questionType) {
        // Only type 17 logs; every other type, unknown ones included, does nothing.
        switch (questionType) {
            case "17":
                AppHelper.logEvent(context, "041-2.0.0-function27");
                break;
        }
    }

    /**
     * 关闭所有弹窗
     */
    public static void dismissDialogs() {
        // Each layer is dismissed only while it is still showing. wlDialog keeps its reference
        // after dismissal, and the isShow check stops a second dismiss.
        if (mainDialog != null && mainDialog.isShow()) {
            mainDialog.dismiss();
        }
        if (wlDialog != null && wlDialog.isShow()) {
            wlDialog.dismiss();
        }
    }

    /**
     * 获取模式名称（上报用）
     */
    public static String getModeTitle(String questionType) {
        // Turns a type code into its display name for event parameters. Codes 21 and 24, 22 and
        // 25, and 23 and 26 share names. Any unmapped code, such as "30", comes back unchanged.
        String name = questionType;
        switch (questionType) {
            case "9":
                name = "考点速记";
                break;
            case "10":
                name = "内部资料";
                break;
            case "11":
                name = "难题攻克";
                break;
            case "12":
                name = "考前复习";
                break;
            case "13":
                name = "必考重点";
                break;
            case "14":
                name = "图标技巧";
                break;
            case "15":
                name = "精选500题";
                break;
            case "16":
                name = "易错题";
                break;
            case "17":
                name = "我的错题";
                break;
            case "18":
                name = "文字题";
                break;
            case "19":
                name = "图片题";
                break;
            case "20":
                name = "夺命题";
                break;
            case "21":
            case "24":
                name = "单选题";
                break;
            case "22":
            case "25":
                name = "判断题";
                break;
            case "23":
            case "26":
                name = "多选题";
                break;
            case "27":
                name = "我的收藏";
                break;
            case "mnks":
                name = "模拟考试";
                break;
            default:
                name = questionType;
                break;
        }
        return name;
    }

    /**
     * 上报事件（function28）
     */
    public static void reportFunction28(Context context, String questionType) {
        // As with function27, only type 17 logs this event.
        switch (questionType) {
            case "17":
                AppHelper.logEvent(context, "042-2.0.0-function28");
                break;
        }
    }

    /**
     * 上报事件（function29）
     */
    public static void reportFunction29(Context context, String questionType) {
        // Only type 17 logs; it runs after the loading step, not on the click.
        switch (questionType) {
            case "17":
                AppHelper.logEvent(context, "043-2.0.0-function29");
                break;
        }
    }

    /**
     * 显示主刷题弹窗
     *
     * @param questionType 题库类型
     * @param mode         进入模式
     * @param isBanner     决定放弃弹窗的上报事件
     * @param type         题库SP key前缀
     * @param context      Context
     * @param callback     结果回调
     */
    public static void showQuestionDialog(
            String questionType,
            int mode,
            boolean isBanner,
            String type,
            Context context,
            ResultCallback callback) {

        // Both flags are reset first, so values from an earlier call do not carry over, even when
        // this call returns early.
        adUnlock = false;
        progressMode = false;

        int layoutId;
        // Picks the layout and flags per type, with -1 meaning no main dialog. Types 9 and 15
        // share layouts, and 12, 14 and mnks share dialog_tbjq.
        switch (questionType) {
            case "9":
            case "15":
                adUnlock = true;
                // Progress mode needs both a positive value stored under type and a positive count
                // under type + "_num". That count later divides the progress figure, so it is
                // never zero there.
                if (SpUtils.getLong(type, 0L) > 0 && SpUtils.getInt(type + "_num", 0) > 0) {
                    progressMode = true;
                    layoutId = R.layout.dialog_choiceness_wubai_two;
                } else {
                    layoutId = R.layout.dialog_choiceness_wubai;
                }
                break;
            case "10":
                adUnlock = true;
                layoutId = R.layout.dialog_choiceness_nbzl;
                break;
            case "11":
                layoutId = R.layout.dialog_history_ziliao;
                break;
            case "12":
            case "14":
            case "mnks":
                // In mode 1 these types tell the caller nothing will show, and layoutId -1 makes
                // the method return below.
                if (mode == 1) {
                    callback.onShow(false);
                    layoutId = -1;
                    break;
                }
                layoutId = R.layout.dialog_tbjq;
                break;
            case "13":
                if (SpUtils.getLong(type, 0L) > 0 && SpUtils.getInt(type + "_num", 0) > 0) {
                    progressMode = true;
                    layoutId = R.layout.dialog_must_exam_two;
                } else {
                    layoutId = R.layout.dialog_must_exam;
                }
                break;
            case "16":
                layoutId = R.layout.dialog_easy_error;
                break;
            case "17":
                layoutId = R.layout.dialog_error_topic;
                break;
            case "18":
                adUnlock = true;
                layoutId = R.layout.dialog_wz_topic;
                break;
            case "19":
                layoutId = R.layout.dialog_tp_topic;
                break;
            case "20":
                adUnlock = true;
                layoutId = R.layout.dialog_zy_topic;
                break;
            // Unlisted types, for example "21" or "27", return below without calling the callback
            // at all.
            default:
                layoutId = -1;
                break;
        }

        // When AppHelper.isEnabled() is true, the ad-unlock path is dropped for every type, so the
        // watch button starts the loading step at once.
        if (AppHelper.isEnabled()) {
            adUnlock = false;
        }

        if (layoutId == -1) {
            return;
        }

        // 文字题、图片题、夺命题在非 0 模式下不弹窗
        if (mode != 0 && (questionType.equals("18") || questionType.equals("19")
                || questionType.equals("20"))) {
            callback.onShow(false);
            return;
        }

        // Logged before the lock check, so a locked type 17 still produces this event.
        reportFunction27(context, questionType);

        // A locked type reports onShow(false) and shows nothing; onShow(true) is sent only when
        // the dialog is about to be built.
        if (AppHelper.isLocked(type)) {
            callback.onShow(false);
            return;
        }
        callback.onShow(true);

        // Back and outside taps are disabled, so the layer closes through its buttons or through
        // dismissDialogs.
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(layoutId);
        dialog.cancelableOnClickKeyBack(false);
        dialog.gravity(Gravity.CENTER);
        dialog.cancelableOnTouchOutside(false);
        dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onDismiss(AnyLayer customDialog) {
                // Only non-progress layouts start the bullet screen in bind, so only they stop it
                // here. progressMode is the static field, read at dismiss time.
                if (!progressMode) {
                    BulletScreenView bulletScreenView = customDialog.getView(R.id.bulletScreenView);
                    bulletScreenView.stopScrolling();
                }
                // Undoes what bind set: dismissDialogs no longer sees this layer, and banAd is
                // false again.
                mainDialog = null;
                SpUtils.putBoolean("banAd", false);
            }

            @Override
            public void onShow(AnyLayer customDialog) {
            }
        });
        dialog.backgroundColorInt(context.getResources().getColor(R.color.cl_90000));
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer customDialog) {
                // mainDialog is set when AnyLayer binds the view, so the click callbacks can close
                // it through dismissDialogs.
                SpUtils.putBoolean("banAd", true);
                mainDialog = customDialog;
                // When AppHelper.isEnabled() is false, tv_text loses all of its compound
                // drawables.
                if (!AppHelper.isEnabled()) {
                    TextView tvText = customDialog.getView(R.id.tv_text);
                    tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                if (!progressMode) {
                    BulletScreenView bulletScreenView = customDialog.getView(R.id.bulletScreenView);
                    bulletScreenView.startScrolling();
                } else {
                    TextView tvLearnDay = customDialog.getView(R.id.tv_learn_day);
                    TextView tvDone = customDialog.getView(R.id.tv_done);
                    TextView tvUnDone = customDialog.getView(R.id.tv_un_done);
                    TextView tvProgress = customDialog.getView(R.id.tv_progress);
                    TextView tvError = customDialog.getView(R.id.tv_error);
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String firstDay = SpUtils.getString("firstDay", "");
                    // Days learned come from AppHelper.daysBetween, from the stored firstDay to
                    // today's date, both in yyyy-MM-dd form.
                    int learnDays = AppHelper.daysBetween(firstDay, sdf.format(new Date()));
                    int totalNum = SpUtils.getInt(type + "_num", 0);
                    // One is added to the stored position, so a saved 0 shows 1 done. The keys
                    // append questionType to a practice key from AppHelper.buildPracticeKey.
                    int learnPos = SpUtils.getInt(AppHelper.buildPracticeKey("learn_pos") + questionType,
                            0) + 1;
                    int errorNum = SpUtils.getInt(AppHelper.buildPracticeKey("newErrorKm") + questionType,
                            0);
                    tvLearnDay.setText(String.valueOf(learnDays));
                    tvDone.setText(String.valueOf(learnPos));
                    // Undone is the total minus the done count, for example 500 - 50 = 450.
                    tvUnDone.setText(String.valueOf(totalNum - learnPos));
                    // Integer math gives a percentage with one truncated decimal. For 50 of 500:
                    // 50000 / 500 = 100, then 10.0. For 1 of 3: 1000 / 3 = 333, then 33.3.
                    float progress = learnPos * 1000 / totalNum / 10.0f;
                    tvProgress.setText(String.valueOf(progress));
                    tvError.setText(String.valueOf(errorNum));
                }
            }
        });
        // The event is logged before either path. With adUnlock, an ad tip shows and
        // DelayedShowTask runs two seconds later. Otherwise the loading step starts at once, with
        // an inline callback that does what DelayedShowCallback does.
        dialog.onClick(R.id.flWatchAd, (d, view) -> {
            reportFunction28(context, questionType);
            if (adUnlock) {
                RotateAdDialog.showAdTips(context, "广告后立即解锁");
                new Handler().postDelayed(new DelayedShowTask(context, questionType, callback), 2000);
            } else {
                LoadingDialogHelper.runCallback((Activity) context, false, new DoneCallback() {
                    @Override
                    public void onDone() {
                        dismissDialogs();
                        reportSecondary(context, questionType);
                        callback.onClose(true, false);
                    }
                });
            }
        });
        dialog.onClick(R.id.ivDismiss, (d, view) -> {
            // Type 17 never gets the give-up prompt: the close icon dismisses the layer and
            // reports an exit.
            if (questionType.equals("17")) {
                d.dismiss();
                callback.onClose(false, true);
            } else {
                // The key is "wl_" plus the practice key for this type. Once showGiveUpDialog has
                // stored it, later closes skip the prompt.
                String giveUpKey = "wl_" + AppHelper.buildPracticeKey(questionType);
                // shownGiveUpKeys is a single string of appended keys, so this check is a
                // substring search.
                if (App.getInstance().shownGiveUpKeys.contains(giveUpKey)) {
                    d.dismiss();
                    callback.onClose(false, true);
                } else {
                    // The main dialog stays open underneath the give-up prompt, and that prompt's
                    // buttons close both.
                    showGiveUpDialog(questionType, isBanner, context, callback);
                }
            }
        });
        dialog.show();
    }

    /**
     * 显示放弃刷题弹窗
     */
    public static void showGiveUpDialog(String questionType, Boolean isBanner,
                                          Context context, ResultCallback callback) {
        // Types without a give-up layout (12 and mnks; 17 never asks) close the main dialog and
        // report an exit, as a dismiss does once the prompt has been seen.
        int layoutId;
        // Types 9, 10 and 15 share one give-up layout; each other listed type has its own.
        switch (questionType) {
            case "9": // 考点速记
            case "10": // 内部资料
            case "15": // 精选500题
                layoutId = R.layout.dialog_choiceness_wubai_give_up;
                break;
            case "11": // 难题攻克
                layoutId = R.layout.dialog_history_ziliao_give_up;
                break;
            case "13": // 必考重点
                layoutId = R.layout.dialog_must_exam_give_up;
                break;
            case "14": // 图标技巧
                layoutId = R.layout.dialog_tbjq_give_up;
                break;
            case "16": // 易错题
                layoutId = R.layout.dialog_easy_error_give_up;
                break;
            case "18": // 文字题
                layoutId = R.layout.dialog_wz_topic_give_up;
                break;
            case "19": // 图片题
                layoutId = R.layout.dialog_tp_topic_give_up;
                break;
            case "20": // 夺命题
                layoutId = R.layout.dialog_zy_topic_give_up;
                break;
            default:
                layoutId = -1;
                break;
        }
        if (layoutId == -1) {
            dismissDialogs();
            callback.onClose(false, true);
            return;
        }
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(layoutId);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.gravity(Gravity.CENTER);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        // ivDismiss only gets onClickToDismiss, not a click handler; only the two text
        // buttons below get explicit handlers.
        dialog.onClickToDismiss(R.id.ivDismiss);
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer customDialog) {
                // add the "wl_" key to shownGiveUpKeys
                String giveUpKey = "wl_" + AppHelper.buildPracticeKey(questionType);
                // The key is appended only if it is absent, so repeated shows do not grow the
                // string. It is added when the view binds, once the prompt actually appears.
                if (!App.getInstance().shownGiveUpKeys.contains(giveUpKey)) {
                    App.getInstance().shownGiveUpKeys = App.getInstance().shownGiveUpKeys + giveUpKey;
                }
                // isBanner picks the event name and the parameter key; getModeTitle supplies the
                // parameter value.
                if (isBanner) {
                    AppHelper.logEvent(context, "053-2.2.0-function41", "banner",
                            getModeTitle(questionType));
                } else {
                    AppHelper.logEvent(context, "051-2.2.0-function39", "name",
                            getModeTitle(questionType));
                }
                // As in the main dialog, when AppHelper.isEnabled() is false, tv_wl_content drops
                // its compound drawables.
                if (!AppHelper.isEnabled()) {
                    TextView tvText = customDialog.getView(R.id.tv_wl_content);
                    tvText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                FrameLayout flBanner = customDialog.getView(R.id.fl_banner);
                ImageView ivBannerClose = customDialog.getView(R.id.iv_banner_close);
                // The banner views go to AdPlatformHelper under the key HomeWLBanner.
                AdPlatformHelper.hideAdViews((Activity) context, flBanner, ivBannerClose,
                        "HomeWLBanner", new Marker() {
                        });
            }
        });
        // Continue hands off to ClickHandler, which records this layer in wlDialog before it
        // starts the loading step.
        dialog.onClick(R.id.tvContinueLearn,
                new ClickHandler(isBanner, context, questionType, callback));
        dialog.onClick(R.id.tvNoLearn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // This layer is dismissed directly because wlDialog is set only by ClickHandler;
                // dismissDialogs then closes the main dialog. isExit is false here, unlike a close
                // from the main dialog's dismiss icon.
                dialog.dismiss();
                dismissDialogs();
                callback.onClose(false, false);
            }
        });
        dialog.show();
    }
}
