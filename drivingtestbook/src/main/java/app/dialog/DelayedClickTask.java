/*
 * Runs after the Continue click's delay. It returns early if the activity is finishing by then.
 * Otherwise it removes the ad tip and starts the loading step, which ends in DelayedClickCallback.
 * The handler's context must be an Activity.
 */
package app.dialog;

import android.app.Activity;

import app.ui.LoadingDialogHelper;
import app.util.RotateAdDialog;

/**
 * 继续学习延迟点击任务
 */
public class DelayedClickTask implements Runnable {
    public final ClickHandler handler;

    public DelayedClickTask(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        if (((Activity) handler.context).isFinishing()) {
            return;
        }
        RotateAdDialog.dismissDialog();
        LoadingDialogHelper.runCallback((Activity) handler.context, false, new DelayedClickCallback(this));
    }
}
