/*
 * Shows the exam result card and a blocking progress spinner, both as AnyLayer overlays.
 * showExamResult fills a score card whose save and share buttons render the card layout to a
 * Bitmap with ImageUtils.view2Bitmap and hand it to ShareCallback. The spinner layer is kept in
 * the static shareDialog, so dismissShareDialog() can close it from elsewhere.
 */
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

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ResultDialog {

    public static CustomDialogHolder unused;

    public static AnyLayer shareDialog;

    /**
     * Reset to false each time a result card binds; while true, the save button shows a toast
     * instead of producing another bitmap.
     */
    public static boolean imageSaved;

    /**
     * Any exception thrown while checking or dismissing is caught and printed, so callers never
     * receive it.
     */
    public static void dismissShareDialog() {
        try {
            if (shareDialog != null && shareDialog.isShow()) {
                shareDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Outside touches are ignored, the back key setting is left unchanged, and the ivDismiss icon
     * closes the layer.
     */
    public static void showExamResult(Context context, int score, ShareCallback callback) {
        AnyLayer dialog = AnyLayer.with(context);
        dialog.contentView(R.layout.dialog_exam_result_share);
        dialog.cancelableOnTouchOutside(false);
        dialog.gravity(Gravity.CENTER);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.black_80));
        dialog.onClickToDismiss(R.id.ivDismiss);
        dialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                imageSaved = false;
                ImageView ivMedal = dialog.getView(R.id.iv_medal);
                // Only scores above 95 swap the medal image: 96 gets icon 4, while 95 keeps the
                // image set by the layout.
                if (score > 95) {
                    ivMedal.setImageResource(R.mipmap.icon_exam_result_4);
                }
                TextView tvScore = dialog.getView(R.id.tv_score);
                tvScore.setText(String.valueOf(score));

                TextView tvScoreTips = dialog.getView(R.id.tv_score_tips);
                // The caption joins the app name and score, with a line break before the QR-code
                // prompt.
                tvScoreTips.setText("我在【" + AppUtils.getAppName() + "】考了" + score + "分\n扫描二维码试试你能考多少");
                ConstraintLayout clShare = dialog.getView(R.id.cl_share);
                // The background is replaced at bind time, before any button can be tapped, so
                // every saved or shared bitmap is drawn with this image.
                clShare.setBackgroundResource(R.mipmap.icon_exam_result_share_bg_null);
            }
        });
        dialog.onClick(R.id.tv_save, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                ConstraintLayout shareLayout = dialog.getView(R.id.cl_share);
                if (imageSaved) {
                    AppHelper.showToast(context, "图片已保存至相册");
                } else {
                    // view2Bitmap draws the cl_share layout as it currently looks; the bitmap goes
                    // to onSave and this class keeps no reference to it.
                    Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                    callback.onSave(bitmap);
                }
            }
        });
        dialog.onClick(R.id.tv_share, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                ConstraintLayout shareLayout = dialog.getView(R.id.cl_share);
                // Sharing ignores imageSaved and renders a fresh bitmap on every tap.
                Bitmap bitmap = ImageUtils.view2Bitmap(shareLayout);
                callback.onShare(bitmap);
            }
        });
        dialog.show();
    }

    /**
     * Back key and outside touches are both blocked, so the layer stays until dismissShareDialog()
     * runs. Each call replaces shareDialog, so only the latest spinner can be closed that way.
     */
    public static void showProgressDialog(Context context, String message) {
        shareDialog = AnyLayer.with(context);
        shareDialog.contentView(R.layout.dialog_id_production);
        shareDialog.cancelableOnTouchOutside(false);
        shareDialog.cancelableOnClickKeyBack(false);
        shareDialog.backgroundColorInt(context.getResources().getColor(R.color.black_80));
        shareDialog.gravity(Gravity.CENTER);
        // Zoom-and-fade animators run when the layer opens and closes.
        shareDialog.contentAnim(new LayerManager.IAnim() {
            @Override
            public Animator inAnim(View dialogView) {
                return AnimHelper.createZoomAlphaInAnim(dialogView);
            }

            @Override
            public Animator outAnim(View dialogView) {
                return AnimHelper.createZoomAlphaOutAnim(dialogView);
            }
        });
        shareDialog.bindData(dialog -> {
            TextView tvContent = dialog.getView(R.id.tv_id_content);
            tvContent.setText(message);

            LinearLayout llDialogView = dialog.getView(R.id.ll_dialog_production);
            // The loaded rotate animation gets a LinearInterpolator, so the spin keeps a constant
            // speed instead of easing.
            Animation rotate = AnimationUtils.loadAnimation(context, R.anim.rotate);
            LinearInterpolator interpolator = new LinearInterpolator();
            rotate.setInterpolator(interpolator);
            llDialogView.startAnimation(rotate);
        });
        shareDialog.show();
    }

    /**
     * Each method receives a freshly rendered bitmap of the result card.
     */
    public interface ShareCallback {
        void onShare(Bitmap bitmap);

        void onSave(Bitmap bitmap);
    }
}
