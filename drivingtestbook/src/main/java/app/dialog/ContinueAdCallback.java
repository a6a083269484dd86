/*
 * Callback that LearnClickListener passes to LoadingDialogHelper.runCallback. Its onDone repeats
 * the direct branch of LearnClickListener.onClick, reading the context, count, key and listener
 * from that listener.
 */
package app.dialog;

import app.ui.DoneCallback;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;
import per.goweii.anylayer.AnyLayer;

/**
 * 广告回调：关闭徽章弹窗、记录标记、打点并通知外部继续学习
 */
public class ContinueAdCallback implements DoneCallback {
    public final LearnClickListener clickListener;
    public final AnyLayer       dialog;

    public ContinueAdCallback(LearnClickListener clickListener,
                       AnyLayer        medalDialog) {
        this.clickListener = clickListener;
        dialog = medalDialog;
    }

    @Override
    public void onDone() {
        dialog.dismiss();
        // Storing 1 makes canShowMedalDialog and showMedalDialog skip this medal tier from then
        // on.
        SpUtils.putInt(clickListener.medalKey, 1);
        AppHelper.logEvent(clickListener.context, "064-2.9.0-function52", "num", clickListener.num);
        AppHelper.logEvent(clickListener.context, "089-3.1.0-function76", "num", clickListener.num);
        clickListener.listener.onLearn();
        AppHelper.countDailyTry(clickListener.context);
    }
}
