/*
 * Runs two seconds after the main dialog's watch button when ad unlock applies. It returns early
 * if the activity is finishing by then. Otherwise it removes the ad tip and runs the loading step,
 * which ends in DelayedShowCallback. The context must be an Activity, because it is cast for both
 * the finishing check and the loading call.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import app.ui.LoadingDialogHelper;
import app.util.RotateAdDialog;

/**
 * 主弹窗看广告解锁的延迟任务
 */
public class DelayedShowTask implements Runnable {
    public final Context context;
    public final String questionType;
    public final QuestionDialogs.ResultCallback callback;

    public DelayedShowTask(Context context, String questionType, QuestionDialogs.ResultCallback callback) {
        this.context = context;
        this.questionType = questionType;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        RotateAdDialog.dismissDialog();
        LoadingDialogHelper.runCallback((Activity) context, false, new DelayedShowCallback(this));
    }
}
