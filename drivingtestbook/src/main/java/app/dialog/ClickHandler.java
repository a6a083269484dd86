/*
 * Handles the Continue button of the give-up dialog. It records that dialog for later dismissal,
 * logs a click event chosen by banner or name origin, and reports the primary event. Then it
 * starts the loading step. Type 16 runs that step at once through ClickCallback. Other types post
 * a DelayedClickTask, which waits two seconds behind an ad tip when AppHelper.isEnabled() is false
 * and runs with no delay otherwise.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.ui.LoadingDialogHelper;
import app.util.AppHelper;
import app.util.RotateAdDialog;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 继续学习点击处理
 */
public class ClickHandler implements LayerManager.OnLayerClickListener {
    public final Boolean isBanner;
    public final Context context;
    public final String questionType;
    public final QuestionDialogs.ResultCallback callback;

    public ClickHandler(Boolean isBanner, Context context, String questionType, QuestionDialogs.ResultCallback callback) {
        this.isBanner = isBanner;
        this.context = context;
        this.questionType = questionType;
        this.callback = callback;
    }

    @Override
    public void onClick(AnyLayer dialog, View view) {
        // Stored so that dismissDialogs, which the completion callbacks call, also closes this
        // give-up layer.
        QuestionDialogs.setWlDialog(dialog);
        if (isBanner) {
            AppHelper.logEvent(context, "054-2.2.0-function42", "banner",
                    QuestionDialogs.getModeTitle(questionType));
        } else {
            AppHelper.logEvent(context, "052-2.2.0-function40", "name",
                    QuestionDialogs.getModeTitle(questionType));
        }
        QuestionDialogs.reportPrimary(context, questionType);
        int delay = 0;
        if (questionType.equals("16")) {
            LoadingDialogHelper.runCallback((Activity) context, false, new ClickCallback(this));
        } else {
            if (!AppHelper.isEnabled()) {
                delay = 2000;
            }
            if (!AppHelper.isEnabled()) {
                RotateAdDialog.showAdTips(context, "广告后立即解锁");
            }
            // Posted on the looper of the calling thread; DelayedClickTask reads the context, type
            // and callback back from this handler.
            new Handler().postDelayed(new DelayedClickTask(this), delay);
        }
    }
}
