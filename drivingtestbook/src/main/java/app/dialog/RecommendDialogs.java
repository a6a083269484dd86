/*
 * Shows a recommend dialog for a position while the recommendTimes counter is 4 or less and pro is
 * not unlocked. An mkId from RecommendHelper is matched against eleven values to choose the layout
 * and decide whether the view button needs an ad. The listener first hears onShown, then
 * onAdResult: true after viewing, false on close. The static recommendDialog tracks the shown
 * layer so that dismissRecommendDialog, called from the ad callbacks, can close it. The banAd flag
 * is set while the layer is bound and cleared on dismiss.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.view.BulletScreenView;

import app.home.recommend.RecommendHelper;
import app.ui.AdPlatformHelper;
import app.ui.DoneCallback;
import app.ui.LoadingDialogHelper;
import app.ui.Marker;
import app.util.AppHelper;
import app.util.RotateAdDialog;
import lib.core.sdk.base.storage.SpUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 字段说明：
 * - recommendDialog:    当前展示的推荐弹窗实例
 * - isAd:               为 true 时点击查看先提示并延迟 2 秒再请求广告
 */
public class RecommendDialogs {

    // ---------- 字段 ----------

    public static boolean isAd;

    /**
     * Set on bind and cleared on dismiss only if it still points at the closing layer, so a newer
     * dialog is not lost.
     */
    public static AnyLayer recommendDialog;

    /** 推荐弹窗行为回调 */
    public interface RecommendListener {
        /** 是否展示了推荐弹窗及对应 mkId（未展示时为 false 和空串） */
        void onShown(boolean shown, String mkId);
        /** 点击查看后回传 true，关闭弹窗回传 false */
        void onAdResult(boolean success, String mkId);
    }

    // ---------- 公开入口 ----------

    /**
     * 按位置展示对应类型的推荐弹窗（达到次数上限后不再展示）
     *
     * @param context       上下文，用于创建并展示弹窗
     * @param posId     位置标识
     * @param listener  弹窗行为回调（显示/点击/关闭结果）
     */
    public static void showRecommendDialog(final Context context, final String posId,
                                           final RecommendListener listener) {
        Log.e("asasfa", "当前位置id " + posId);
        // 累计展示次数超过 4 次后不再弹窗
        if (SpUtils.getInt("recommendTimes", 0) > 4) {
            // The counter starts at 0 and rises on each bind, so five dialogs can appear: after
            // the fifth the value is 5 and this check blocks further ones.
            listener.onShown(false, "");
            return;
        }
        if (AppHelper.isProUnlocked()) {
            listener.onShown(false, "");
            return;
        }
        // isAd is static, so it is reset on each call and then set again by the switch for the
        // mkIds that need an ad.
        isAd = false;
        // The result of getRecommendMkId, asked with false and the position, decides everything
        // below.
        final String mkId = RecommendHelper.getRecommendMkId(false, posId);
        Log.e("asasfa", "展示推荐弹窗 " + mkId);
        // A null, "error" or empty mkId shows nothing and tells the listener so.
        if (mkId != null && !mkId.equals("error") && !mkId.equals("")) {
            // 根据 mkId 选取对应布局
            final int layoutId;
            // mnks, 16 and 13 leave isAd false; 9 and 15 share one layout.
            switch (mkId) {
                case "20":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_zyt;
                    break;
                case "18":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_wzt;
                    break;
                case "9":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_jxwb;
                    break;
                case "14":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_tbjq;
                    break;
                case "mnks":
                    layoutId = R.layout.dialog_recommend_mnks;
                    break;
                case "16":
                    layoutId = R.layout.dialog_recommend_yct;
                    break;
                case "13":
                    layoutId = R.layout.dialog_recommend_bkzd;
                    break;
                case "19":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_tpt;
                    break;
                case "11":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_lnzt;
                    break;
                case "10":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_nbzl;
                    break;
                case "15":
                    isAd = true;
                    layoutId = R.layout.dialog_recommend_jxwb;
                    break;
                default:
                    layoutId = -1;
                    break;
            }
            // An mkId outside the table shows nothing either, and tells the listener so.
            if (layoutId == -1) {
                listener.onShown(false, "");
                return;
            }

            // When AppHelper.isEnabled is true, the ad step is dropped for every mkId.
            if (AppHelper.isEnabled()) {
                isAd = false;
            }
            // onShown(true) is reported before show, so the listener hears it before the layer
            // binds.
            listener.onShown(true, mkId);
            // Back key and outside touches are disabled; the handlers below close the dialog
            // through ivDismiss or dismissRecommendDialog.
            AnyLayer dialog = AnyLayer.with(context)
                    .contentView(layoutId)
                    .cancelableOnClickKeyBack(false)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(false)
                    .backgroundColorInt(context.getResources().getColor(R.color.cl_90000));
            dialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
                @Override
                public void onShow(AnyLayer baseDialog) {
                }

                @Override
                public void onDismiss(AnyLayer baseDialog) {
                    // Clears the banAd flag that bind set while the dialog was up, and lets the
                    // closed dialog go.
                    BulletScreenView view = baseDialog.getView(R.id.bulletScreenView);
                    view.stopScrolling();
                    SpUtils.putBoolean("banAd", false);
                    if (recommendDialog == baseDialog) recommendDialog = null;
                }
            });
            dialog.bindData(new LayerManager.IDataBinder() {
                @Override
                public void bind(AnyLayer baseDialog) {
                    // banAd stays true while this layer is up, and onDismiss sets it back to
                    // false.
                    SpUtils.putBoolean("banAd", true);
                    // Counting on bind means only dialogs that actually bind count toward the cap.
                    SpUtils.putInt("recommendTimes", SpUtils.getInt("recommendTimes", 0) + 1);
                    setRecommendDialog(baseDialog);
                    // When isEnabled is true and the key is unlocked, the button keeps the
                    // layout's text and icon. Otherwise the icon is cleared, and the text becomes
                    // 立即查看 when the key is locked.
                    if (AppHelper.isEnabled()
                            && !AppHelper.isLocked(AppHelper.buildPracticeKey(mkId))) {
                    } else {
                        TextView tv_text = baseDialog.getView(R.id.tv_text);
                        if (AppHelper.isLocked(AppHelper.buildPracticeKey(mkId))) {
                            tv_text.setText("立即查看");
                        }
                        // 清空按钮文字上的图标
                        tv_text.setCompoundDrawablesRelativeWithIntrinsicBounds(
                                null, null, null, null
                        );
                    }
                    BulletScreenView view = baseDialog.getView(R.id.bulletScreenView);
                    view.startScrolling();

                    FrameLayout fl_banner = baseDialog.getView(R.id.fl_banner);
                    ImageView iv_banner_close = baseDialog.getView(R.id.iv_banner_close);

                    // isLocked 为 false 时加载横幅广告
                    if (!AppHelper.isLocked(AppHelper.buildPracticeKey(mkId))) {
                        // context must be an Activity for this cast.
                        AdPlatformHelper.hideAdViews((Activity) context, fl_banner, iv_banner_close, "recommendBanner", new Marker() {
                        });
                    }
                }
            });
            // There are three paths. A locked key closes the dialog and reports success at once.
            // With isAd set, the tips are shown and DelayedUnlockRunnable is posted for 2000 ms.
            // Otherwise the ad flow runs, and its onDone closes the dialog and reports success.
            dialog.onClick(R.id.flWatchAd, (baseDialog, view) -> {
                if (AppHelper.isLocked(AppHelper.buildPracticeKey(mkId))) {
                    dismissRecommendDialog();
                    listener.onAdResult(true, mkId);
                    return;
                }
                if (isAd) {
                    RotateAdDialog.showAdTips(context, "广告后立即解锁");
                    // The runnable carries context, listener and mkId, so RecommendAdCallback can
                    // report after the delayed ad flow.
                    new Handler().postDelayed(new DelayedUnlockRunnable(context, listener, mkId), 2000);
                } else {
                    LoadingDialogHelper.runCallback((Activity) context, false, new DoneCallback() {
                        @Override
                        public void onDone() {
                            dismissRecommendDialog();
                            listener.onAdResult(true, mkId);
                        }
                    });
                }
            });
            // Closing reports false with the same mkId; onDismiss then clears banAd and the static
            // reference.
            dialog.onClick(R.id.ivDismiss, (baseDialog, view) -> {
                baseDialog.dismiss();
                listener.onAdResult(false, mkId);
            });
            dialog.show();
        } else {
            listener.onShown(false, "");
        }
    }

    /** 关闭当前推荐弹窗（正在显示时） */
    public static void dismissRecommendDialog() {
        // Does nothing when no dialog is tracked or the tracked one is already hidden, so the ad
        // callbacks can call it after a manual close.
        if (recommendDialog != null && recommendDialog.isShow()) {
            recommendDialog.dismiss();
        }
    }

    /**
     * Returns the layer it stores, like the setters in MedalDialogs.
     */
    public static AnyLayer setRecommendDialog(AnyLayer dialog) {
        return (recommendDialog = dialog);
    }
}
