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

import m.a.a.g_2;
import m.a.a.i_2;

public class PracticeDialog {

    public static g_2 currentPracticeDialog;
    public static g_2 practiceHomeDialog;

    public static g_2 setPracticeDialog(g_2 dialog) {
        currentPracticeDialog = dialog;
        return dialog;
    }

    public static g_2 setPracticeHomeDialog(g_2 dialog) {
        practiceHomeDialog = dialog;
        return dialog;
    }

    public static void dismissDialogs() {
        if (currentPracticeDialog != null && currentPracticeDialog.k()) {
            currentPracticeDialog.h();
        }
        if (practiceHomeDialog != null && practiceHomeDialog.k()) {
            practiceHomeDialog.h();
        }
    }

    /**
     * A locked section ends here, before any dialog is built, and the caller gets
     * onAdResult(false) as the only outcome.
     */
    public static void showPractice(Context context, String sectionKey, int questionNo, PracticeCallback callback) {
        if (AppHelper.isPracticeLocked(sectionKey)) {
            callback.onAdResult(false);
            return;
        }

        g_2 dialog = currentPracticeDialog;
        // Returns early while the stored practice dialog passes k(), so a repeated tap does not
        // stack a second copy on top.
        if (dialog != null && dialog.k()) return;

        // Unlike showPracticeHome, this dialog is stored only once it is shown, so
        // dismissDialogs() can reach it from the give-up flow.
        dialog = g_2.t(context);
        dialog.f(R.layout.dialog_exam_practice);
        dialog.c(false);
        dialog.d(false);
        dialog.a(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.q(new i_2.p() {
            @Override
            public void a(g_2 dialog) {
            }

            @Override
            public void b(g_2 dialog) {
                // Scrolling started in the show callback is stopped here, so the bullet view does
                // not keep running after the dialog goes away.
                BulletScreenView view = dialog.i(R.id.bulletScreenView);
                view.stopScrolling();
            }
        });
        dialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 dialog) {
                AppHelper.showTipDialog(context, "018-2.0.0-function4");
                callback.onContinue();
                setPracticeDialog(dialog);
                TextView tvTopicCount = dialog.i(R.id.tvTopicCount);
                tvTopicCount.setText("（共" + questionNo + "题）");
                TextView tvJs = dialog.i(R.id.tv_text);
                if (!AppHelper.isEnabled()) {
                    tvJs.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                BulletScreenView bulletScrollView = dialog.i(R.id.bulletScreenView);
                bulletScrollView.startScrolling();
            }
        });
        dialog.l(R.id.flWatchAd, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                AppHelper.showTipDialog(context, "019-2.0.0-function5");
                // The tip dialog stays up for 2000 ms before the ad flow starts; with
                // AppHelper.isEnabled() true there is no tip and no wait.
                int delay = AppHelper.isEnabled() ? 0 : 2000;
                if (!AppHelper.isEnabled())
                    RotateAdDialog.showAdTips(context, "广告后解锁题库");
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one, as a click callback on the main thread does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The context is cast to Activity here and below, so callers must pass an
                        // Activity. The check skips the ad flow if that Activity began finishing
                        // during the delay.
                        if (((Activity) context).isFinishing()) {
                            return;
                        }
                        RotateAdDialog.dismissDialog();
                        AppHelper.showAdsDialog(context, "088-3.1.0-function75", "num", "6");
                        LoadingDialogHelper.runCallback((Activity) context, false, new DoneCallback() {
                            @Override
                            public void onDone() {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.h();
                                    }
                                });
                                callback.onAdResult(true);
                            }
                        });
                    }
                }, delay);
            }
        });
        dialog.l(R.id.ivDismiss, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                // the give-up prompt is shown only once per practice key
                String sourceUrl = "wl_" + AppHelper.buildPracticeKey("practice");
                // Once the give-up dialog has been shown for this key, a dismiss closes only this
                // dialog and reports a give-up straight away.
                if (App.getInstance().sourceTag.contains(sourceUrl)) {
                    dialog.h();
                    callback.onGiveUpResult(true);
                } else {
                    // This dialog stays open underneath, and the give-up dialog closes it later
                    // through dismissDialogs().
                    showGiveUp(context, callback);
                }
            }
        });
        dialog.s();
    }

    public static void showPracticeHome(Context context, String sectionKey, int totalNo, int totalCount, PracticeCallback callback) {
        if (AppHelper.isPracticeLocked(sectionKey)) {
            callback.onAdResult(false);
            return;
        }
        g_2 dialog = g_2.t(context);
        dialog.f(R.layout.dialog_exam_practice_home);
        dialog.c(false);
        dialog.d(false);
        dialog.a(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 dialog) {
                AppHelper.showTipDialog(context, "018-2.0.0-function4");
                callback.onContinue();
                // Stored in the same slot as showPractice, so dismissDialogs() after the ad also
                // closes this home dialog.
                setPracticeDialog(dialog);
                TextView tvJs = dialog.i(R.id.tv_text);
                if (!AppHelper.isEnabled()) {
                    tvJs.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                TextView tvTotalNo = dialog.i(R.id.tvTopicCount);
                tvTotalNo.setText("第" + totalNo + "题");
                // percentages truncated to one decimal place
                float bfbNum = (int) ((float) (totalNo * 100) / totalCount * 10f) / 10f;
                int answerNum = SpUtils.getInt(AppHelper.buildPracticeKey("practiceNum"), 0);
                // With no recorded answers the divisor becomes 1, so the accuracy shows 0.0
                // instead of coming from a division by zero.
                if (answerNum <= 0) {
                    answerNum = 1;
                }
                int trueNum = SpUtils.getInt(AppHelper.buildPracticeKey("practiceCurrent"), 0);
                // Same one-decimal truncation: 17 correct of 23 gives 1700 / 23 = 73.91, which
                // becomes 739 and then 73.9.
                float zql = (int) ((float) (trueNum * 100) / answerNum * 10f) / 10f;
                Log.e("hhc", "当前进度：" + bfbNum);
                Log.e("hhc", "正确率：" + zql);
                TextView tvPracticeProgress = dialog.i(R.id.tv_practice_progress);
                tvPracticeProgress.setText(String.valueOf(bfbNum));
                TextView tvProgress = dialog.i(R.id.tv_progress);
                tvProgress.setText(String.valueOf(zql));
            }
        });
        dialog.l(R.id.flWatchAd, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                AppHelper.showTipDialog(context, "019-2.0.0-function5");
                AppHelper.showAdsDialog(context, "088-3.1.0-function75", "num", "6");
                LoadingDialogHelper.runCallback((Activity) context, false, new DoneCallback() {
                    @Override
                    public void onDone() {
                        // Closes both stored dialogs rather than only the one tapped, because the
                        // home dialog was stored as the current practice dialog.
                        dismissDialogs();
                        callback.onAdResult(true);
                    }
                });
            }
        });
        dialog.l(R.id.ivDismiss, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                String sourceUrl = "wl_" + AppHelper.buildPracticeKey("practice");
                if (App.getInstance().sourceTag.contains(sourceUrl)) {
                    dialog.h();
                    callback.onGiveUpResult(true);
                } else {
                    showGiveUp(context, callback);
                }
            }
        });
        dialog.s();
    }

    public static void showGiveUp(Context context, PracticeCallback callback) {
        AppHelper.showTipDialog(context, "020-2.0.0-function6");
        g_2 dialog = g_2.t(context);
        dialog.f(R.layout.dialog_exam_practice_give_up);
        dialog.d(false);
        dialog.c(false);
        dialog.a(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.o(R.id.ivDismiss);
        dialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 dialog) {
                String sourceUrl = "wl_" + AppHelper.buildPracticeKey("practice");
                if (!App.getInstance().sourceTag.contains(sourceUrl)) {
                    // Records that the give-up prompt has been seen for this key, so later dismiss
                    // taps skip it. The contains check keeps the tag from growing on repeat shows.
                    App.getInstance().sourceTag += sourceUrl;
                }
                TextView tvJs = dialog.i(R.id.tv_continue);
                if (!AppHelper.isEnabled()) {
                    tvJs.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
                }
                FrameLayout flBanner = dialog.i(R.id.fl_banner);
                ImageView ivBannerClose = dialog.i(R.id.iv_banner_close);
                AdPlatformHelper.hideAdViews((Activity) context, flBanner, ivBannerClose, "practiceWLBanner", new Marker() {
                });
            }
        });
        dialog.l(R.id.tvContinueLearn, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                AppHelper.showTipDialog(context, "021-2.0.0-function7");
                // Stored so that dismissDialogs() in onDone also closes this give-up dialog along
                // with the practice dialog beneath it.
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
                        AppHelper.showAdsDialog(context, "088-3.1.0-function75", "num", "6");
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
        dialog.l(R.id.tvNoLearn, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.h();
                callback.onGiveUpResult(false);
                // Also closes the practice dialog left open underneath when this prompt was
                // opened.
                dismissDialogs();
            }
        });
        dialog.s();
    }

    public interface PracticeCallback {
        void onAdResult(boolean isOk);

        void onContinue();

        void onGiveUpResult(boolean isGiveUp);
    }

}
