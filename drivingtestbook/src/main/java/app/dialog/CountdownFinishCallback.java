/*
 * Callback that LearnCountDownTimer.onFinish passes to LoadingDialogHelper.runCallback. Its onDone
 * runs the same finishing steps as LearnClickListener's direct branch, taking the dialog from the
 * timer and the context, count, key and listener from the timer's MedalShowListener.
 */
package app.dialog;

import app.ui.DoneCallback;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

/**
 * 倒计时结束后的广告回调：关闭徽章弹窗、记录标记、打点并通知外部继续学习
 */
public class CountdownFinishCallback implements DoneCallback {
    public final LearnCountDownTimer timer;

    public CountdownFinishCallback(LearnCountDownTimer countDownTimer) {
        timer = countDownTimer;
    }

    @Override
    public void onDone() {
        timer.baseDialog.dismiss();
        SpUtils.putInt(timer.showListener.medalKey, 1);
        AppHelper.logEvent(timer.showListener.context, "064-2.9.0-function52", "num", timer.showListener.num);
        AppHelper.logEvent(timer.showListener.context, "089-3.1.0-function76", "num", timer.showListener.num);
        timer.showListener.listener.onLearn();
        AppHelper.countDailyTry(timer.showListener.context);
    }
}
