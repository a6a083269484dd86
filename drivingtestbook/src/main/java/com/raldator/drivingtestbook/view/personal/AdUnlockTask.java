/*
 * Carries the banner view and practice keys from openMkByType through a delayed post. When it
 * runs, it closes the ad tip dialog and hands an AdUnlockCallback built from this task to the
 * loading helper.
 */
package com.raldator.drivingtestbook.view.personal;

import com.blankj.utilcode.util.ActivityUtils;
import app.util.RotateAdDialog;
import app.ui.LoadingDialogHelper;

public class AdUnlockTask implements Runnable {
    public final PersonalBannerView bannerView;
    public final String typeKey;
    public final String mkId;
    public final String practiceKey;

    public AdUnlockTask(PersonalBannerView view, String type, String id, String key) {
        this.bannerView = view;
        this.typeKey = type;
        this.mkId = id;
        this.practiceKey = key;
    }

    @Override
    public void run() {
        RotateAdDialog.dismissDialog();
        // The Activity comes from the banner view's Context, and the callback reads this task's
        // fields when it is done.
        LoadingDialogHelper.runCallback(ActivityUtils.getActivityByContext(bannerView.context), false, new AdUnlockCallback(this));
    }
}
