/*
 * Runs after the two-second delay that tryOpenExamType schedules; it closes the ad tip and passes
 * AdCallback, built from these same fields, to the loading step.
 */
package com.raldator.drivingtestbook;

import app.util.RotateAdDialog;
import app.ui.LoadingDialogHelper;

public class AdRunnable implements Runnable {
    public final ExamScoreActivity activity;
    public final String typeKey;
    public final String typeId;

    public AdRunnable(ExamScoreActivity activity, String typeKey, String typeId) {
        this.activity = activity;
        this.typeKey = typeKey;
        this.typeId = typeId;
    }

    @Override
    public void run() {
        // Skips everything if the screen began closing during the delay.
        if (activity.isFinishing()) {
            return;
        }
        RotateAdDialog.dismissDialog();
        LoadingDialogHelper.runCallback(activity, false, new AdCallback(this));

    }
}
