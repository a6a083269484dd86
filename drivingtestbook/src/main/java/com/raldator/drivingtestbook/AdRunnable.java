package com.raldator.drivingtestbook;

import app.util.RotateAdDialog;
import app.ui.LoadingDialogHelper;

/**
 * Runs after the ad tip delay. It stops if the activity is already finishing, and otherwise passes
 * the flow on to AdCallback.
 */
public class AdRunnable implements Runnable {
    public final ExamScoreActivity activity;
    public final String typeKey;
    public final String examType;

    public AdRunnable(ExamScoreActivity activity, String typeKey, String examType) {
        this.activity = activity;
        this.typeKey = typeKey;
        this.examType = examType;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        RotateAdDialog.dismissDialog();
        LoadingDialogHelper.runCallback(activity, false, new AdCallback(this));

    }
}
