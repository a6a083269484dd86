/*
 * Shows two blocking exam prompts, one before submitting and one when time runs out. Each writes
 * getNum and unGetNum into its views and reports the user's choice through TipCallback. Back key
 * and outside touches are disabled on both, so their buttons are the only way to close them.
 */
package app.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class TipDialog {

    public static void clearTips() {
    }


    /**
     * tvContinueLearn calls onConfirm() without dismissing, so the layer stays open until the
     * caller closes it; tvNoLearn dismisses first and then calls onCancel().
     */
    public static void showCommitTips(Context context, int getNum, int unGetNum, TipCallback callback) {
        AnyLayer tipDialog = AnyLayer.with(context);
        tipDialog.contentView(R.layout.dialog_exam_commit_tips);
        tipDialog.cancelableOnTouchOutside(false);
        tipDialog.cancelableOnClickKeyBack(false);
        tipDialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {
            }

            @Override
            public void onDismiss(AnyLayer dialog) {
            }
        });
        tipDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.cl_90000));
        tipDialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                TextView tvGetNum = dialog.getView(R.id.tv_getNum);
                TextView tvUnGetNum = dialog.getView(R.id.tv_unGetNum);
                // The counts are written as plain integers with no range check, so a negative
                // value displays as given.
                tvGetNum.setText(String.valueOf(getNum));
                tvUnGetNum.setText(String.valueOf(unGetNum));
            }
        });
        tipDialog.onClick(R.id.tvContinueLearn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                callback.onConfirm();
            }
        });
        tipDialog.onClick(R.id.tvNoLearn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                dialog.dismiss();
                callback.onCancel();
            }
        });
        tipDialog.show();
    }

    /**
     * Shows the same counts as showCommitTips on a darker backdrop, with a red lead-in in the tip
     * text and an extra tv_over button.
     */
    public static void showTimeOverTips(Context context, int getNum, int unGetNum, TipCallback callback) {
        AnyLayer tipDialog = AnyLayer.with(context);
        tipDialog.contentView(R.layout.dialog_exam_time_over_tips);
        tipDialog.cancelableOnTouchOutside(false);
        tipDialog.cancelableOnClickKeyBack(false);
        tipDialog.onVisibleChangeListener(new LayerManager.OnVisibleChangeListener() {
            @Override
            public void onShow(AnyLayer dialog) {
            }

            @Override
            public void onDismiss(AnyLayer dialog) {
            }
        });
        tipDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.black_80));
        tipDialog.bindData(new LayerManager.IDataBinder() {
            @Override
            public void bind(AnyLayer dialog) {
                TextView tvGetNum = dialog.getView(R.id.tv_getNum);
                TextView tvUnGetNum = dialog.getView(R.id.tv_unGetNum);
                tvGetNum.setText(String.valueOf(getNum));
                tvUnGetNum.setText(String.valueOf(unGetNum));
                TextView tvTip = dialog.getView(R.id.tv_tip);
                SpannableString mString = new SpannableString("规定考试时间已用完，下次答题要快一些哦～");
                ForegroundColorSpan mColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_dc2121_100));
                // Colors characters 0 to 9, the clause up to and including the full-width comma,
                // with color_dc2121_100. INCLUSIVE_EXCLUSIVE means text inserted at the start
                // would take the color, while text inserted at the end would not.
                mString.setSpan(mColorSpan, 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTip.setText(mString);
            }
        });
        tipDialog.onClick(R.id.tv_over, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // onConfirm runs before dismiss, so the callback sees the layer still showing.
                callback.onConfirm();
                dialog.dismiss();
            }
        });
        tipDialog.onClick(R.id.tvContinueLearn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // Closes without any callback, so the caller is not told this button was chosen.
                dialog.dismiss();
            }
        });
        tipDialog.onClick(R.id.tvNoLearn, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer dialog, View view) {
                // Dismisses before calling onCancel, the same order as tvNoLearn in
                // showCommitTips.
                dialog.dismiss();
                callback.onCancel();
            }
        });
        tipDialog.show();
    }

    /**
     * onConfirm comes from tvContinueLearn in the commit prompt and from tv_over in the time-over
     * prompt; onCancel comes from tvNoLearn in both.
     */
    public interface TipCallback {
        void onConfirm();

        void onCancel();
    }
}
