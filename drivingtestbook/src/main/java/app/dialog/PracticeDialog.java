/*
 * Builds the blocking practice prompts around a question bank: an entry dialog, a progress dialog
 * and a give-up confirmation. All three are AnyLayer overlays that report back through
 * PracticeCallback. Two static fields remember open layers so that dismissDialogs() can close them
 * together after the home or give-up ad flow finishes, or when the user gives up. The close button
 * on either practice dialog opens showGiveUp the first time for a practice key. showGiveUp records
 * that key on the App instance, so later closes skip straight to onGiveUpResult(true). Watch-ad
 * buttons report onAdResult(true) only from the DoneCallback passed to
 * LoadingDialogHelper.runCallback.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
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

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PracticeDialog {

    /**
     * Holds whichever entry or progress dialog bound most recently, since both showPractice and
     * showPracticeHome write it from their binders, so the later one wins.
     */
    public static AnyLayer currentPracticeDialog;
    /**
     * Written only by the give-up dialog's continue button, so in the shown code it holds that
     * give-up layer for dismissDialogs() to close.
     */
    public static AnyLayer practiceHomeDialog;

    /**
     * Returns its argument unchanged and overwrites the field without dismissing whatever layer it
     * held before.
     */
    public static AnyLayer setPracticeDialog(AnyLayer dialog) {
        currentPracticeDialog = dialog;
        return dialog;
    }

    public static AnyLayer setPracticeHomeDialog(AnyLayer dialog) {
        practiceHomeDialog = dialog;
        return dialog;
    }

    /**
     * Each field is checked for null and visibility first, so calling this when nothing is open,
     * or twice in a row, does nothing; the fields keep their references after dismissal.
     */
    public static void dismissDialogs() {
        if (currentPracticeDialog != null && currentPracticeDialog.isShow()) {
            currentPracticeDialog.dismiss();
        }
        if (practiceHomeDialog != null && practiceHomeDialog.isShow()) {
            practiceHomeDialog.dismiss();
        }
    }

    /**
     * A locked section reports onAdResult(false) and shows nothing; otherwise onContinue() fires
     * when the layer binds, not when this method returns. context must be an Activity, because the
     * ad path and the give-up dialog cast it.
     */
    public static void showPractice(Context context, String sectionKey, int questionCount, PracticeCallback callback) {
        if (AppHelper.isLocked(sectionKey)) {
            callback.onAdResult(false);
            return;
        }

        // Returns early while the stored practice dialog is showing, so a repeated tap does not
        // stack a second copy on top.
        if (currentPracticeDialog != null && currentPracticeDialog.isShow()) return;

        // As in showPracticeHome, this dialog is stored when it binds, so dismissDialogs() can
        // reach it from the give-up flow.
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_exam_practice);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        // Stops the scrolling started in bind, so the bullet view does not keep animating after
        // the layer closes.
        dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {
            }

            @Override
            public void onDismiss(AnyLayer dialog) {
                BulletScreenView view = dialog.getView(R.id.bulletScreenView);
                view.stopScrolling();
            }
        });
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                AppHelper.logEvent(context, "018-2.0.0-function4");
                callback.onContinue();
                setPracticeDialog(dialog);
                TextView tvTopicCount = dialog.getView(R.id.tvTopicCount);
                // For questionCount 120 this shows “（共120题）”, the total in full-width brackets.
                tvTopicCount.setText("（共" + questionCount + "题）");
                TextView tvJs = dialog.getView(R.id.tv_text);
                // When AppHelper.isEnabled() is false the compound drawables are cleared from the
                // label; the same check later adds a two-second tip before the ad flow.
                if (!AppHelper.isEnabled()) {
                    tvJs.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                BulletScreenView bulletScreenView = dialog.getView(R.id.bulletScreenView);
                bulletScreenView.startScrolling();
            }
        });
        dialog.onClick(R.id.flWatchAd, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                AppHelper.logEvent(context, "019-2.0.0-function5");
                // 0 ms when enabled; otherwise 2000 ms, during which the RotateAdDialog tip stays
                // up until the posted runnable dismisses it.
                int delay = AppHelper.isEnabled() ? 0 : 2000;
                if (!AppHelper.isEnabled())
                    RotateAdDialog.showAdTips(context, "广告后解锁题库");
                // new Handler() binds to the looper of the calling thread, here the click's UI
                // thread, so the runnable runs there after the delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The Activity may start finishing during the wait; returning here avoids
                        // opening more dialogs on it.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        RotateAdDialog.dismissDialog();
                        AppHelper.logEvent(context, "088-3.1.0-function75", "num", "6");
                        LoadingDialogHelper.runCallback((Activity) context, false, new DoneCallback() {
                            @Override
                            public void onDone() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.dismiss();
                                    }
                                });
                                callback.onAdResult(true);
                            }
                        });
                    }
                }, delay);
            }
        });
        dialog.onClick(R.id.ivDismiss, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // the give-up prompt is shown only once per practice key
                String giveUpKey = "wl_" + AppHelper.buildPracticeKey("practice");
                // When the key is already recorded, this layer closes itself and reports give-up.
                // Otherwise it stays open under the give-up dialog, whose buttons close it through
                // dismissDialogs().
                if (App.getInstance().shownGiveUpKeys.contains(giveUpKey)) {
                    dialog.dismiss();
                    callback.onGiveUpResult(true);
                } else {
                    showGiveUp(context, callback);
                }
            }
        });
        dialog.show();
    }

    /**
     * Same lock check and close behaviour as showPractice, but shows progress, with totalNo as the
     * current question and totalCount as the bank size. Unlike showPractice it does not check for
     * an already-open layer.
     */
    public static void showPracticeHome(Context context, String sectionKey, int totalNo, int totalCount, PracticeCallback callback) {
        if (AppHelper.isLocked(sectionKey)) {
            callback.onAdResult(false);
            return;
        }
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_exam_practice_home);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                AppHelper.logEvent(context, "018-2.0.0-function4");
                callback.onContinue();
                // Stores this layer in currentPracticeDialog, replacing any entry dialog stored
                // earlier, so dismissDialogs() reaches this one.
                setPracticeDialog(dialog);
                TextView tvJs = dialog.getView(R.id.tv_text);
                if (!AppHelper.isEnabled()) {
                    tvJs.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                TextView tvTotalNo = dialog.getView(R.id.tvTopicCount);
                // For totalNo 7 this shows “第7题”.
                tvTotalNo.setText("第" + totalNo + "题");
                // percentages truncated to one decimal place
                float bfbNum = (int) ((float) (totalNo * 100) / totalCount * 10f) / 10f;
                // Both counters come from SpUtils under keys built by AppHelper.buildPracticeKey
                // and default to 0 when absent.
                int answerNum = SpUtils.getInt(AppHelper.buildPracticeKey("practiceNum"), 0);
                // A missing or zero answered count is raised to 1, so the accuracy division never
                // divides by zero; with trueNum 0 the result is 0.0.
                if (answerNum <= 0) {
                    answerNum = 1;
                }
                int trueNum = SpUtils.getInt(AppHelper.buildPracticeKey("practiceCurrent"), 0);
                // For trueNum 5 of answerNum 8: 500 / 8 = 62.5, times 10 = 625, so accuracy shows
                // 62.5.
                float zql = (int) ((float) (trueNum * 100) / answerNum * 10f) / 10f;
                Log.e("hhc", "当前进度：" + bfbNum);
                Log.e("hhc", "正确率：" + zql);
                TextView tvPracticeProgress = dialog.getView(R.id.tv_practice_progress);
                tvPracticeProgress.setText(String.valueOf(bfbNum));
                TextView tvProgress = dialog.getView(R.id.tv_progress);
                tvProgress.setText(String.valueOf(zql));
            }
        });
        dialog.onClick(R.id.flWatchAd, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                AppHelper.logEvent(context, "019-2.0.0-function5");
                AppHelper.logEvent(context, "088-3.1.0-function75", "num", "6");
                // Unlike showPractice there is no tip or delay here; once done, dismissDialogs()
                // closes the stored layers, including this one through currentPracticeDialog.
                LoadingDialogHelper.runCallback((Activity) context, false, new DoneCallback() {
                    @Override
                    public void onDone() {
                        dismissDialogs();
                        callback.onAdResult(true);
                    }
                });
            }
        });
        dialog.onClick(R.id.ivDismiss, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                String giveUpKey = "wl_" + AppHelper.buildPracticeKey("practice");
                if (App.getInstance().shownGiveUpKeys.contains(giveUpKey)) {
                    dialog.dismiss();
                    callback.onGiveUpResult(true);
                } else {
                    showGiveUp(context, callback);
                }
            }
        });
        dialog.show();
    }

    /**
     * The layer's own close icon only dismisses it, leaving the practice dialog underneath open
     * and sending no callback.
     */
    public static void showGiveUp(Context context, PracticeCallback callback) {
        AppHelper.logEvent(context, "020-2.0.0-function6");
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_exam_practice_give_up);
        dialog.cancelableOnTouchOutside(false);
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.onClickToDismiss(R.id.ivDismiss);
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                String giveUpKey = "wl_" + AppHelper.buildPracticeKey("practice");
                if (!App.getInstance().shownGiveUpKeys.contains(giveUpKey)) {
                    // shownGiveUpKeys is extended by string concatenation and tested with
                    // contains(), so keys are matched as substrings of one joined string.
                    App.getInstance().shownGiveUpKeys += giveUpKey;
                }
                TextView tvJs = dialog.getView(R.id.tv_continue);
                if (!AppHelper.isEnabled()) {
                    tvJs.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                FrameLayout flBanner = dialog.getView(R.id.fl_banner);
                ImageView ivBannerClose = dialog.getView(R.id.iv_banner_close);
                AdPlatformHelper.hideAdViews((Activity) context, flBanner, ivBannerClose, "practiceWLBanner", new Marker() {
                });
            }
        });
        dialog.onClick(R.id.tvContinueLearn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                AppHelper.logEvent(context, "021-2.0.0-function7");
                // Stores this give-up layer before the delay, so dismissDialogs() in onDone closes
                // it together with the practice layer held in currentPracticeDialog.
                setPracticeHomeDialog(dialog);
                int delay = AppHelper.isEnabled() ? 0 : 2000;
                if (!AppHelper.isEnabled())
                    RotateAdDialog.showAdTips(context, "广告后立即练习");

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        RotateAdDialog.dismissDialog();
                        AppHelper.logEvent(context, "088-3.1.0-function75", "num", "6");
                        LoadingDialogHelper.runCallback((Activity) context, false, new DoneCallback() {
                            @Override
                            public void onDone() {
                                dismissDialogs();
                                callback.onAdResult(true);
                            }
                        });
                    }
                }, delay);
            }
        });
        dialog.onClick(R.id.tvNoLearn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // This layer closes and reports give-up first, then dismissDialogs() closes the
                // practice layer beneath; a stored layer that is no longer showing is skipped.
                dialog.dismiss();
                callback.onGiveUpResult(true);
                dismissDialogs();
            }
        });
        dialog.show();
    }

    /**
     * onAdResult(false) is sent for a locked section and onAdResult(true) after an ad flow;
     * onContinue fires when a practice dialog binds; onGiveUpResult is only called with true in
     * this class.
     */
    public interface PracticeCallback {
        void onAdResult(boolean isOk);

        void onContinue();

        void onGiveUpResult(boolean isGiveUp);
    }

}
