/*
 * The recommend dialog's view button posts this runnable with a 2000 ms delay when isAd is set.
 * run closes the ad tips and starts the ad flow with a RecommendAdCallback, which reads listener
 * and mkId back from this runnable.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import app.ui.LoadingDialogHelper;
import app.util.RotateAdDialog;

/**
 * 延迟执行：宿主 Activity 未结束时关闭提示并请求广告回调
 */
public class DelayedUnlockRunnable implements Runnable {
    public final Context    context;

    public final RecommendDialogs.RecommendListener listener;
    public final String       mkId;

    public DelayedUnlockRunnable(Context ctx,
                          RecommendDialogs.RecommendListener recommendListener,
                          String                          id) {
        context = ctx;
        listener = recommendListener;
        mkId = id;
    }

    @Override
    public void run() {
        // Does nothing if the Activity began finishing during the delay; context must be an
        // Activity for this cast.
        if (((Activity) context).isFinishing()) {
            return;
        }
        RotateAdDialog.dismissDialog();
        LoadingDialogHelper.runCallback((Activity) context,
                false,
                new RecommendAdCallback(this));
    }
}
