package app.dialog;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;

import app.util.AppHelper;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;

import m.a.a.g_2;
import m.a.a.i_2;

public class ResultDialog {

    public static CustomDialogHolder unused;

    public static g_2 shareDialog;

    public static boolean imageSaved;

    /**
     * Errors while closing are caught and logged, so callers can invoke this whatever state the
     * dialog is in.
     */
    public static void dismissShareDialog() {
        try {
            if (shareDialog != null && shareDialog.k()) {
                shareDialog.h();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showExamResult(Context context, int score, ShareCallback callback) {
        g_2 dialog = g_2.t(context);
        dialog.f(R.layout.dialog_exam_result_share);
        dialog.d(false);
        dialog.j(Gravity.CENTER);
        dialog.a(ContextCompat.getColor(context, R.color.black_80));
        dialog.o(R.id.ivDismiss);
        dialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 dialog) {
                // Reset each time the dialog is built, so a new result starts as unsaved. Only a
                // true value set elsewhere switches tv_save to the toast.
                imageSaved = false;
                ImageView ivMedal = dialog.i(R.id.iv_medal);
                // The threshold is strict: a score of exactly 95 keeps the medal image set in the
                // layout.
                if (score > 95) {
                    ivMedal.setImageResource(R.mipmap.icon_exam_result_4);
                }
                TextView tvScore = dialog.i(R.id.tv_score);
                tvScore.setText(String.valueOf(score));

                TextView tvScoreTips = dialog.i(R.id.tv_score_tips);
                tvScoreTips.setText("我在【" + AppUtils.getAppName() + "】考了" + score + "分\n扫描二维码试试你能考多少");
                ConstraintLayout clShare = dialog.i(R.id.cl_share);
                clShare.setBackgroundResource(R.mipmap.icon_exam_result_share_bg_null);
            }
        });
        dialog.l(R.id.tv_save, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                ConstraintLayout shareLayout = dialog.i(R.id.cl_share);
                if (imageSaved) {
                    AppHelper.showToast(context, "图片已保存至相册");
                } else {
                    // The bitmap is built from cl_share, whose background is set in the show
                    // callback, so the capture only works once the dialog has been shown.
                    Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                    callback.onSave(bitmap);
                }
            }
        });
        dialog.l(R.id.tv_share, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                ConstraintLayout shareLayout = dialog.i(R.id.cl_share);
                Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                callback.onShare(bitmap);
            }
        });
        dialog.s();
    }

    public static void showProductionId(Context context, String productionId) {
        // Kept in a static field so dismissShareDialog() can close it. Each call replaces the
        // previous reference.
        shareDialog = g_2.t(context);
        shareDialog.f(R.layout.dialog_id_production);
        shareDialog.d(false);
        shareDialog.c(false);
        shareDialog.a(context.getResources().getColor(R.color.black_80));
        shareDialog.j(Gravity.CENTER);
        shareDialog.e(new i_2.m_2() {
            @Override
            public Animator b(View dialogView) {
                return m.a.a.f_2.c(dialogView);
            }

            @Override
            public Animator a(View dialogView) {
                return m.a.a.f_2.d(dialogView);
            }
        });
        shareDialog.b(dialog -> {
            TextView tvProductionId = dialog.i(R.id.tv_id_content);
            tvProductionId.setText(productionId);

            LinearLayout llDialogView = dialog.i(R.id.ll_dialog_production);
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotate.setInterpolator(interpolator);
            llDialogView.startAnimation(rotate);
        });
        shareDialog.s();
    }

    public interface ShareCallback {
        void onShare(Bitmap bitmap);

        void onSave(Bitmap bitmap);
    }
}
