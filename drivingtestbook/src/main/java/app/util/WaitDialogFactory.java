/*
 * Builds a WaitDialog with its message set but not shown; callers such as RotateAdDialog call show
 * themselves.
 */
package app.util;

import android.content.Context;

import com.raldator.drivingtestbook.util.WaitDialog;

public class WaitDialogFactory {

    /** A spinner dialog showing the message. */
    public static WaitDialog createWaitDialog(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context);
        dialog.setMessage(message);
        return dialog;
    }
}
