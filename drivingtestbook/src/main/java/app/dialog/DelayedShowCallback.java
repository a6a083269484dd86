/*
 * Ends the main dialog's ad-unlock path after loading: it dismisses both dialogs, reports the
 * secondary event and tells the caller the action completed.
 */
package app.dialog;

import app.ui.DoneCallback;

/**
 * 主弹窗看广告解锁延迟任务的回调
 */
public class DelayedShowCallback implements DoneCallback {
    public final DelayedShowTask task;

    public DelayedShowCallback(DelayedShowTask task) {
        this.task = task;
    }

    @Override
    public void onDone() {
        QuestionDialogs.dismissDialogs();
        QuestionDialogs.reportSecondary(task.context, task.questionType);
        task.callback.onClose(true, false);
    }
}
