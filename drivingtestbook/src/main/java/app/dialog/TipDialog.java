package app.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;

import m.a.a.g_2;
import m.a.a.i_2;

public class TipDialog {

    // returns the given dialog unchanged
    public static g_2 bindDialog(g_2 dialog) {
        return dialog;
    }

    public static void clearTips() {
    }


    public static void showCommitTips(Context context, int getNum, int unGetNum, TipCallback callback) {
        g_2 tipDialog = g_2.t(context);
        tipDialog.f(R.layout.dialog_exam_commit_tips);
        tipDialog.d(false);
        tipDialog.c(false);
        tipDialog.q(new i_2.p() {
            @Override
            public void a(g_2 dialog) {
            }

            @Override
            public void b(g_2 dialog) {
                bindDialog(null);
            }
        });
        tipDialog.a(ContextCompat.getColor(context, R.color.cl_90000));
        tipDialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 dialog) {
                bindDialog(dialog);
                TextView tvGetNum = dialog.i(R.id.tv_getNum);
                TextView tvUnGetNum = dialog.i(R.id.tv_unGetNum);
                tvGetNum.setText(String.valueOf(getNum));
                tvUnGetNum.setText(String.valueOf(unGetNum));
            }
        });
        // Confirming does not close this dialog; the caller's onConfirm decides what happens to
        // it.
        tipDialog.l(R.id.tvContinueLearn, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                callback.onConfirm();
            }
        });
        tipDialog.l(R.id.tvNoLearn, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.h();
                callback.onCancel();
            }
        });
        tipDialog.s();
    }

    public static void showTimeOverTips(Context context, int getNum, int unGetNum, TipCallback callback) {
        g_2 tipDialog = g_2.t(context);
        tipDialog.f(R.layout.dialog_exam_time_over_tips);
        tipDialog.d(false);
        tipDialog.c(false);
        tipDialog.q(new i_2.p() {
            @Override
            public void a(g_2 dialog) {
            }

            @Override
            public void b(g_2 dialog) {
                bindDialog(null);
            }
        });
        tipDialog.a(ContextCompat.getColor(context, R.color.black_80));
        tipDialog.b(new i_2.n_2() {
            @Override
            public void a(g_2 dialog) {
                bindDialog(dialog);
                TextView tvGetNum = dialog.i(R.id.tv_getNum);
                TextView tvUnGetNum = dialog.i(R.id.tv_unGetNum);
                tvGetNum.setText(String.valueOf(getNum));
                tvUnGetNum.setText(String.valueOf(unGetNum));
                TextView tvTip = dialog.i(R.id.tv_tip);
                SpannableString mString = new SpannableString("规定考试时间已用完，下次答题要快一些哦～");
                ForegroundColorSpan mColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_dc2121_100));
                // Colours characters 0 to 9, the first clause up to and including the full-width
                // comma. Edit the range if the sentence changes.
                mString.setSpan(mColorSpan, 0, 10, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTip.setText(mString);
            }
        });
        tipDialog.l(R.id.tv_over, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                // onConfirm runs before the dialog closes, so the callback still sees it open.
                callback.onConfirm();
                dialog.h();
            }
        });
        tipDialog.l(R.id.tvContinueLearn, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                // Closes the dialog without notifying the callback; only tv_over and tvNoLearn
                // report back.
                dialog.h();
            }
        });
        tipDialog.l(R.id.tvNoLearn, new i_2.o() {
            @Override
            public void a(g_2 dialog, View view) {
                dialog.h();
                callback.onCancel();
            }
        });
        tipDialog.s();
    }

    public interface TipCallback {
        void onConfirm();

        void onCancel();
    }
}
