/*
 * Runs after DelayedUnlockRunnable's ad flow: onDone closes the shown recommend dialog and reports
 * success with the runnable's mkId.
 */
package app.dialog;

import app.ui.DoneCallback;

/**
 * 广告回调：关闭推荐弹窗并回传结果
 */
public class RecommendAdCallback implements DoneCallback {
    public final DelayedUnlockRunnable unlockTask;

    public RecommendAdCallback(DelayedUnlockRunnable runnable) {
        unlockTask = runnable;
    }

    @Override
    public void onDone() {
        RecommendDialogs.dismissRecommendDialog();
        unlockTask.listener.onAdResult(true, unlockTask.mkId);
    }
}
