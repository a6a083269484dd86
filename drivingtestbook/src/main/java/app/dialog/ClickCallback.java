/*
 * Finishes the continue-learning path for type 16 after the loading step: it closes both dialogs,
 * reports the secondary event, then signals a completed action.
 */
package app.dialog;

import app.ui.DoneCallback;

/**
 * 继续学习易错题回调
 */
public class ClickCallback implements DoneCallback {
    public final ClickHandler handler;

    public ClickCallback(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onDone() {
        QuestionDialogs.dismissDialogs();
        QuestionDialogs.reportSecondary(handler.context, handler.questionType);
        handler.callback.onClose(true, false);
    }
}
