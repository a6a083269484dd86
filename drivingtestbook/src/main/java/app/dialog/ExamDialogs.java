/*
 * Builds two modal confirmation layers with AnyLayer. Neither one closes on Back or an outside
 * tap. Each button dismisses its layer before calling back, so the callback runs while the layer
 * is already closing.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;

import app.ui.AdPlatformHelper;
import app.ui.Marker;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ExamDialogs {

    /**
     * 必考提示弹窗（带看广告解锁）
     */
    public static void showMustExamDialog(Context context, ExamCallbacks callbacks) {
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_must_exam_wl);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer customDialog) {
                FrameLayout flBanner = customDialog.getView(R.id.fl_banner);
                ImageView ivBannerClose = customDialog.getView(R.id.iv_banner_close);
                // The banner container and its close button are handed to AdPlatformHelper under
                // the key mustExamBanner.
                AdPlatformHelper.hideAdViews((Activity) context, flBanner, ivBannerClose, "mustExamBanner", new Marker() {
                });
            }
        });
        // Each of the two buttons dismisses the layer and then calls exactly one of the
        // ExamCallbacks methods.
        dialog.onClick(R.id.flWatchAd, (d, v) -> {
            d.dismiss();
            callbacks.onConfirm();
        });
        dialog.onClick(R.id.tv_cancel, (d, v) -> {
            d.dismiss();
            callbacks.onCancel();
        });
        dialog.show();
    }

    /**
     * 移除错题确认弹窗
     */
    public static void showRemoveErrorDialog(Context context, ConfirmCallback callback) {
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_remove_error_topic);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.onClick(R.id.tv_sure, (d, v) -> {
            d.dismiss();
            callback.onConfirm();
        });
        // Cancel only dismisses and does not call back, so the caller hears only about a
        // confirmation.
        dialog.onClick(R.id.tv_cancel, (d, v) -> d.dismiss());
        dialog.show();
    }

    /**
     * onConfirm is tied to the flWatchAd button and onCancel to tv_cancel in the must-exam dialog.
     */
    public interface ExamCallbacks {
        void onConfirm();
        void onCancel();
    }

    /**
     * Called only when tv_sure in the remove-error dialog is tapped.
     */
    public interface ConfirmCallback {
        void onConfirm();
    }
}
