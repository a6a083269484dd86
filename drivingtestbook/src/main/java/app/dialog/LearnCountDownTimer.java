/*
 * Countdown for the continue button of the high-count medal dialog, created by
 * MedalShowListener.bind and kept in MedalDialogs.countDownTimer. onTick rewrites the button text
 * with the seconds left. onFinish resets the text, logs two events and starts the ad flow, whose
 * CountdownFinishCallback dismisses baseDialog.
 */
package app.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.ui.LoadingDialogHelper;
import app.util.AppHelper;
import per.goweii.anylayer.AnyLayer;

/**
 * “继续学习”倒计时：每秒刷新剩余秒数，结束后打点并经广告回调关闭弹窗
 */
public class LearnCountDownTimer extends CountDownTimer {
    public final MedalShowListener showListener;

    public final TextView   countdownText;
    public final AnyLayer baseDialog;

    public LearnCountDownTimer(MedalShowListener showListener,
                        long             total,
                        long               step, 
                        TextView  textView,
                        AnyLayer    dialog) {
        super(total, step);
        this.showListener = showListener;
        countdownText = textView;
        baseDialog    = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (countdownText != null) {
            // Integer division rounds down, so 2999 ms left shows as 2s.
            countdownText.setText("继续学习" + millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public void onFinish() {
        // The timer logs and starts the ad flow only when the text view exists; with a null view
        // the dialog stays open.
        if (countdownText != null) {
            countdownText.setText("继续学习");
            AppHelper.logEvent(showListener.context, "063-2.9.0-function51", "num", showListener.num);
            AppHelper.logEvent(showListener.context, "088-3.1.0-function75", "num", showListener.num);
            LoadingDialogHelper.runCallback(
                    (Activity) showListener.context,
                    true,
                    new CountdownFinishCallback(this)
            );
        }
    }
}
