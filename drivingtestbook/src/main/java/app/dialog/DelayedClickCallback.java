/*
 * Ends the delayed continue-learning path once loading is done: it closes the main and give-up
 * dialogs, reports the secondary event and signals a completed action.
 */
package app.dialog;

import app.ui.DoneCallback;

/**
 * 继续学习延迟回调
 */
public class DelayedClickCallback implements DoneCallback {
    public final DelayedClickTask task;

    public DelayedClickCallback(DelayedClickTask task) {
        this.task = task;
    }

    @Override
    public void onDone() {
        QuestionDialogs.dismissDialogs();
        QuestionDialogs.reportSecondary(task.handler.context, task.handler.questionType);
        task.handler.callback.onClose(true, false);
    }
}
