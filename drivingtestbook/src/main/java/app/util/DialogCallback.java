package app.util;

/**
 * Told which button of a dialog was chosen.
 */
public interface DialogCallback {
    /**
     * In PermissionTipDialog, called on Allow, before the dialog closes.
     */
    void onConfirm();

    /**
     * In PermissionTipDialog, called on Deny, before the dialog closes.
     */
    void onCancel();
}
