/*
 * Click handler for the continue button of the high-count medal dialog, created by
 * showHighMedalDialog. onClick stops the shared countdown, resets the button text and logs two
 * events. It then either finishes at once or leaves the same finish to ContinueAdCallback through
 * LoadingDialogHelper. The fields are public so that ContinueAdCallback can read them.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;

import app.ui.LoadingDialogHelper;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 徽章弹窗“继续学习”点击：取消倒计时并打点，需要时经广告回调后再关闭弹窗并通知外部
 */
public class LearnClickListener implements LayerManager.OnLayerClickListener {

    public final Context context;
    public final String        num;
    public final String        medalKey;
    public final MedalDialogs.MedalListener listener;

    public LearnClickListener(Context ctx, String countStr, String key, MedalDialogs.MedalListener medalListener) {
        context  = ctx;
        num      = countStr;
        medalKey = key;
        listener = medalListener;
    }

    @Override
    public void onClick(AnyLayer baseDialog, View view) {
        // The timer is static and shared; cancelling it keeps LearnCountDownTimer.onFinish from
        // starting a second ad flow after this click.
        if (MedalDialogs.getCountDownTimer() != null) {
            MedalDialogs.getCountDownTimer().cancel();
        }
        ((TextView) baseDialog.getView(R.id.tv_learn)).setText("继续学习");
        AppHelper.logEvent(context, "063-2.9.0-function51", "num", num);
        AppHelper.logEvent(context, "088-3.1.0-function75", "num", num);
        // With ads enabled or variant A or B the finish runs here with no ad step; otherwise
        // context must be an Activity for the cast below.
        if (App.adsEnabled || App.variant.equals("A") || App.variant.equals("B")) {
            baseDialog.dismiss();
            SpUtils.putInt(medalKey, 1);
            AppHelper.logEvent(context, "064-2.9.0-function52", "num", num);
            AppHelper.logEvent(context, "089-3.1.0-function76", "num", num);
            listener.onLearn();
            AppHelper.countDailyTry(context);
        } else {
            LoadingDialogHelper.runCallback(
                    (Activity) context,
                    true,
                    new ContinueAdCallback(this, baseDialog)
            );
        }
    }
}
