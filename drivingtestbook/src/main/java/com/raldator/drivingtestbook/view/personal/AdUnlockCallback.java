/*
 * Finishes an ad-gated unlock started by AdUnlockTask: when the loading step reports done, it logs
 * the event, records the practice's unlock time, selects the practice and opens TopicActivity. It
 * reads every input from the task's public fields.
 */
package com.raldator.drivingtestbook.view.personal;

import android.content.Context;
import android.content.Intent;

import com.raldator.drivingtestbook.TopicActivity;

import com.blankj.utilcode.util.ActivityUtils;
import app.util.AppHelper;
import app.ui.DoneCallback;
import app.dialog.QuestionDialogs;
import lib.core.sdk.base.storage.SpUtils;

public class AdUnlockCallback implements DoneCallback {
    public final AdUnlockTask task;

    public AdUnlockCallback(AdUnlockTask task) {
        this.task = task;
    }

    @Override
    public void onDone() {
        PersonalBannerView bannerView = task.bannerView;
        String type = task.typeKey;
        String id = task.mkId;

        Context ctx = bannerView.context;
        String title = QuestionDialogs.getModeTitle(id);
        AppHelper.logEvent(ctx, "071-2.9.0-function59", type, title);

        // Stores the current time under the task's practiceKey and writes "intoMkId" before the
        // launch, the same steps the doAction branch in PersonalBannerView takes.
        SpUtils.putLong(task.practiceKey, System.currentTimeMillis());
        SpUtils.putString("intoMkId", id);

        Intent intent = new Intent(bannerView.context, TopicActivity.class);
        ActivityUtils.startActivity(intent);
    }
}
