package app.util;

import android.content.Context;

import com.raldator.drivingtestbook.util.WaitDialog;

/**
 * The tip shown with a spinner for the moment before an ad, e.g. "广告后立即解锁".
 */
public class RotateAdDialog {

    /**
     * Static, so only one tip exists at a time across the app.
     */
    public static WaitDialog dialog;

    public static void showAdTips(Context context, String tips) {
        // Closes any earlier tip first so two never stack.
        dismissDialog();
        dialog = WaitDialogFactory.createWaitDialog(context, tips);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when not showing, so the old dialog and its context aren't kept.
        dialog = null;
    }
}
