/*
 * Finishes the delayed ad unlock for a type chosen on the exam result screen: it logs the choice,
 * stamps the unlock time, opens that type's screen and closes the activity.
 */
package com.raldator.drivingtestbook;

import app.util.AppHelper;
import app.dialog.QuestionDialogs;
import app.ui.DoneCallback;

import lib.core.sdk.base.storage.SpUtils;

public class AdCallback implements DoneCallback {
    public final AdRunnable adRunnable;

    public AdCallback(AdRunnable adRunnable) {
        this.adRunnable = adRunnable;
    }

    @Override
    public void onDone() {
        AppHelper.logEvent(adRunnable.activity, "062-2.9.0-function50", adRunnable.typeKey, QuestionDialogs.getModeTitle(adRunnable.typeId));
        // examKey was set by tryOpenExamType for this same typeId before the runnable was
        // scheduled.
        SpUtils.putLong(adRunnable.activity.examKey, System.currentTimeMillis());
        adRunnable.activity.launchTargetByType(adRunnable.activity, adRunnable.typeId);
        adRunnable.activity.finish();
    }
}
