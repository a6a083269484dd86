/*
 * Callback with no arguments and no result, run by LoadingDialogHelper.runCallback once the
 * waiting step is done.
 */
package app.ui;

public interface DoneCallback {
    void onDone();
}
