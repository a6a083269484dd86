package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;

import app.ui.AdPlatformHelper;
import app.ui.Marker;

import m.a.a.g_2;
import m.a.a.i_2;

public class ExamDialogs {

    /**
     * 必考提示弹窗（带看广告解锁）
     */
    public static void showMustExamDialog(Context context, ExamCallbacks callbacks) {
        // The dialog is not cancelable by back press or outside touch, so the two buttons are the
        // only ways out and each must dismiss before calling back.
        g_2 dialog = g_2.t(context);
        dialog.f(R.layout.dialog_must_exam_wl);
        dialog.c(false);
        dialog.d(false);
        dialog.a(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 customDialog) {
                FrameLayout flWebAdLy = (FrameLayout) customDialog.i(R.id.fl_banner);
                ImageView ivWebAdIsShowTip = (ImageView) customDialog.i(R.id.iv_banner_close);
                // The cast assumes the context is an Activity; a plain application context throws
                // here when the dialog is shown.
                AdPlatformHelper.hideAdViews((Activity) context, flWebAdLy, ivWebAdIsShowTip, "mustExamBanner", new Marker() {
                });
            }
        });
        // Dismissal happens before the callback so a callback that opens another dialog does not
        // stack it over this one.
        dialog.l(R.id.flWatchAd, (d, v) -> {
            d.h();
            callbacks.onConfirm();
        });
        dialog.l(R.id.tv_cancel, (d, v) -> {
            d.h();
            callbacks.onCancel();
        });
        dialog.s();
    }

    /**
     * 移除错题确认弹窗
     */
    public static void showRemoveErrorDialog(Context context, ConfirmCallback callback) {
        g_2 dialog = g_2.t(context);
        dialog.f(R.layout.dialog_remove_error_topic);
        dialog.c(false);
        dialog.d(false);
        dialog.a(ContextCompat.getColor(context, R.color.cl_90000));
        dialog.l(R.id.tv_sure, (d, v) -> {
            d.h();
            callback.onConfirm();
        });
        // Cancel only dismisses; the callback is never told, so callers must not wait for a cancel
        // signal.
        dialog.l(R.id.tv_cancel, (d, v) -> d.h());
        dialog.s();
    }

    public interface ExamCallbacks {
        void onConfirm();
        void onCancel();
    }

    public interface ConfirmCallback {
        void onConfirm();
    }
}
