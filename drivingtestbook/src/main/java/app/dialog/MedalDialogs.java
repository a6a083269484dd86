/*
 * Shows two kinds of layer: a practice-over dialog whose buttons report 0, 1 or 3 through
 * PracticeOverListener, and medal dialogs for study-count milestones. showMedalDialog maps the
 * count to a tier. It then checks that no medal dialog is showing, that the tier key is unset and
 * that pro is not unlocked. It logs the tier and opens the low dialog for 30 or 100, or the high
 * dialog otherwise. The static currentDialog and countDownTimer are shared with MedalShowListener,
 * LearnClickListener and LearnCountDownTimer, which set, read and cancel them.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;

import app.ui.AdPlatformHelper;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 徽章弹窗与练习结束弹窗
 */
public class MedalDialogs {

    // ---------- 字段 ----------

    // 高题量徽章弹窗“继续学习”按钮的倒计时器，点击或弹窗关闭时取消
    public static CountDownTimer countDownTimer;

    // 当前的徽章弹窗，正在显示时不再弹出新的徽章弹窗
    public static AnyLayer currentDialog;

    // ---------- 静态存取 ----------

    public static CountDownTimer getCountDownTimer() {
        return countDownTimer;
    }

    /**
     * Returns the timer passed in, so a caller can set it and use it in one expression. A new
     * timer replaces the old one without cancelling it.
     */
    public static CountDownTimer setCountDownTimer(CountDownTimer timer) {
        countDownTimer = timer;
        return timer;
    }

    /**
     * Called from the binder of both medal dialogs. The reference stays after dismissal, so the
     * guards check isShow as well as null.
     */
    public static AnyLayer setCurrentDialog(AnyLayer dialog) {
        currentDialog = dialog;
        return dialog;
    }

    // ---------- 主入口 ----------

    /**
     * 练习结束弹窗，按钮选择通过 onChoose 回传（0/1/3）
     *
     * @param activity   上下文
     * @param practiceOverListener 弹框行为回调
     */
    public static void showPracticeOverDialog(final Context activity,
                                                     final PracticeOverListener practiceOverListener) {
        // Nothing is shown once the practiceOver key holds a value above 0; this method does not
        // write that key itself.
        if (SpUtils.getInt(AppHelper.buildPracticeKey("practiceOver"), 0) > 0) {
            return;
        }
        // Back key and outside touches are disabled. Of the three click handlers, only cl_again
        // dismisses the layer itself.
        AnyLayer dialog = AnyLayer.with(activity)
                .contentView(R.layout.dialog_medal_over)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(ContextCompat.getColor(activity, R.color.black_80));
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer baseDialog) {
                // Reported from the data binder rather than from a visibility listener, so the
                // listener hears onDismiss while the content is being bound.
                practiceOverListener.onDismiss();
            }
        });
        dialog.onClick(R.id.cl_again, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View view) {
                baseDialog.dismiss();
                practiceOverListener.onChoose(3);
            }
        });
        dialog.onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View view) {
                // The ad step runs only when AppHelper.isEnabled is false, ads are off and the
                // variant is neither A nor B; in every other case onChoose(0) is reported at once.
                if (!AppHelper.isEnabled()
                        && !App.adsEnabled
                        && !App.variant.equals("A")
                        && !App.variant.equals("B")) {
                    // context must be an Activity here; onChoose(0) waits until runCallback calls
                    // onDone.
                    LoadingDialogHelper.runCallback(
                            (Activity) activity, false, new DoneCallback() {
                                @Override
                                public void onDone() {
                                    practiceOverListener.onChoose(0);
                                }
                            });
                } else {
                    practiceOverListener.onChoose(0);
                }
            }
        });
        dialog.onClick(R.id.cl_learn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View view) {
                practiceOverListener.onChoose(1);
            }
        });
        dialog.show();
    }

    /**
     * 按累计题量与对应的SP标记，判断当前是否可以展示徽章弹窗
     *
     * @param count      累计题量
     * @param keyPrefix  SP key前缀
     */
    public static boolean canShowMedalDialog(final int count, final String keyPrefix) {
        // The tier is the highest milestone not above count. For example, 450 gives 300, 1500 or
        // more gives 1500, and 29 or less gives no tier.
        int targetCount;
        if (count <= 29) {
            targetCount = -1;
        } else if (count < 100) {
            targetCount = 30;
        } else if (count < 300) {
            targetCount = 100;
        } else if (count < 666) {
            targetCount = 300;
        } else if (count < 888) {
            targetCount = 666;
        } else if (count < 1200) {
            targetCount = 888;
        } else if (count < 1500) {
            targetCount = 1200;
        } else {
            targetCount = 1500;
        }

        if (targetCount == -1) {
            return false;
        }
        // The key joins prefix and tier, so each tier is tracked on its own: prefix "m" with tier
        // 888 gives "m888".
        final String medalKey = keyPrefix + targetCount;
        if (currentDialog != null && currentDialog.isShow()) {
            return false;
        }
        // True only when the tier key reads 0 or less and pro is not unlocked, which is the same
        // gate that showMedalDialog applies.
        return SpUtils.getInt(medalKey, 0) <= 0 && !AppHelper.isProUnlocked();
    }

    /**
     * 通过累计学习题量与对应的SP标记，决定是否展示徽章弹窗
     *
     * @param context    上下文，用于展示弹窗
     * @param count      累计题量
     * @param keyPrefix  SP key前缀
     * @param listener   弹窗行为回调，不可为空
     */
    public static void showMedalDialog(final Context context, final int count,
                                       final String keyPrefix, final MedalListener listener) {
        // Uses the same tier table as canShowMedalDialog, so the two agree only while both tables
        // match. Only the current tier is checked: a count of 120 checks the 100 tier, so an unset
        // 30 key is no longer offered.
        int targetCount;
        if (count <= 29) {
            targetCount = -1;
        } else if (count < 100) {
            targetCount = 30;
        } else if (count < 300) {
            targetCount = 100;
        } else if (count < 666) {
            targetCount = 300;
        } else if (count < 888) {
            targetCount = 666;
        } else if (count < 1200) {
            targetCount = 888;
        } else if (count < 1500) {
            targetCount = 1200;
        } else {
            targetCount = 1500;
        }

        if (targetCount == -1) {
            return;
        }
        final String medalKey = keyPrefix + targetCount;
        // A medal dialog that is already showing blocks a new one, and the call returns without
        // logging.
        if (currentDialog != null && currentDialog.isShow()) {
            return;
        }
        // Once the tier key is above 0 the tier is skipped. The low dialog sets the key as it
        // binds; the high dialog sets it only when its X, continue click or countdown flow
        // finishes.
        if (SpUtils.getInt(medalKey, 0) > 0 || AppHelper.isProUnlocked()) {
            return;
        }

        // The event type carries the tier as text, for example "300".
        AppHelper.logEvent(
                context,
                "056-2.6.0-function44",
                "type",
                targetCount + ""
        );

        // Tiers 30 and 100 get the self-closing low dialog, which receives no listener; 300 and
        // above get the high dialog, which calls onShow and onLearn.
        if (targetCount != 30 && targetCount != 100) {
            showHighMedalDialog(context, targetCount, medalKey, listener);
        } else {
            showLowMedalDialog(context, targetCount, medalKey);
        }
    }

    // ---------- 内部实现 ----------

    /**
     * 300 题及以上的徽章弹窗
     *
     * @param context      上下文
     * @param targetCount   目标题量
     * @param medalKey      SP key
     * @param listener 弹窗行为回调
     */
    public static void showHighMedalDialog(final Context context, final int targetCount,
                                            final String medalKey,
                                            final MedalListener listener) {
        // countStr becomes the num that LearnClickListener and the countdown callbacks log with
        // their events.
        final String countStr = String.valueOf(targetCount);
        AnyLayer dialog = AnyLayer.with(context)
                .contentView(R.layout.dialog_medal_high)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.black_80));
        // Cancelling on every dismissal stops a running countdown from firing onFinish and
        // starting an ad flow after the layer has gone.
        dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer baseDialog) {
            }

            @Override
            public void onDismiss(AnyLayer baseDialog) {
                if (getCountDownTimer() != null) {
                    getCountDownTimer().cancel();
                }
            }
        });
        // When the content binds, MedalShowListener sets currentDialog, calls onShow and may start
        // the countdown.
        dialog.bindData(new MedalShowListener(listener, context, countStr, medalKey,
                targetCount));
        dialog.onClick(R.id.cl_learn, new LearnClickListener(
                context, countStr, medalKey, listener));

        // Closing with the X marks the tier without calling onLearn. MedalShowListener hides this
        // button when it uses the countdown.
        dialog.onClick(R.id.iv_dismiss, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View view) {
                baseDialog.dismiss();
                SpUtils.putInt(medalKey, 1);
                AppHelper.countDailyTry(context);
            }
        });
        dialog.show();
    }

    /**
     * 30/100 题量的徽章弹窗，3 秒后自动关闭
     *
     * @param context     上下文
     * @param targetCount  目标题量（30/100）
     * @param medalKey     SP key
     */
    public static void showLowMedalDialog(final Context context, final int targetCount,
                                           final String medalKey) {
        AnyLayer dialog = AnyLayer.with(context)
                .contentView(R.layout.dialog_medal_low)
                .cancelableOnClickKeyBack(false)
                .cancelableOnTouchOutside(false)
                .gravity(Gravity.CENTER)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.black_80));
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer baseDialog) {
                // Registering the layer here makes showMedalDialog and canShowMedalDialog refuse
                // another medal while this one is up.
                setCurrentDialog(baseDialog);
                // The tier is marked as soon as the dialog binds, so it is not offered again even
                // if the user never closes it.
                SpUtils.putInt(medalKey, 1);
                final ImageView iv_medal = baseDialog.getView(R.id.iv_medal);
                final ImageView iv_medal_name = baseDialog.getView(R.id.iv_medal_name);
                // Only tier 100 swaps the medal images; tier 30 keeps whatever the layout sets.
                if (targetCount == 100) {
                    iv_medal.setImageResource(R.mipmap.icon_medal_t_2);
                    iv_medal_name.setImageResource(R.mipmap.icon_medal_b_2);
                }
                // Closes the dialog after 3000 ms. The isShow check prevents a second dismiss and
                // a second countDailyTry when the X has already closed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (baseDialog != null && baseDialog.isShow()) {
                            baseDialog.dismiss();
                            AppHelper.countDailyTry(context);
                        }
                    }
                }, 3000);

                FrameLayout fl_banner = baseDialog.getView(R.id.fl_banner);
                ImageView iv_banner_close = baseDialog.getView(R.id.iv_banner_close);

                // context must be an Activity for this cast.
                AdPlatformHelper.hideAdViews((Activity) context, fl_banner, iv_banner_close, "medalBanner", new Marker() {
                });
            }
        });
        // A manual close counts a daily try, just like the timed close; the timed close then sees
        // isShow as false and does nothing.
        dialog.onClick(R.id.iv_dismiss, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer baseDialog, View view) {
                baseDialog.dismiss();
                AppHelper.countDailyTry(context);
            }
        });
        dialog.show();
    }

    // ---------- 回调接口 ----------

    /** 徽章弹窗行为回调（显示/学习） */
    public interface MedalListener {
        /**
         * onShow is called from MedalShowListener.bind, and onLearn when the high dialog's
         * continue flow finishes.
         */
        void onShow();
        void onLearn();
    }

    /** 练习结束弹窗行为回调 */
    public interface PracticeOverListener {
        /**
         * action is 0 for tv_dismiss, 1 for cl_learn and 3 for cl_again.
         */
        void onChoose(int action);
        /**
         * Called from the practice-over dialog's binder when the dialog shows.
         */
        void onDismiss();
    }
}
