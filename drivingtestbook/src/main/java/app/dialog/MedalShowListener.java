/*
 * Binds the high-count medal dialog when it shows. It registers the dialog as
 * MedalDialogs.currentDialog and calls onShow, then sets up the close and continue buttons in one
 * of three modes. It also fills in the count text, picks medal images by tier and passes the
 * banner views to AdPlatformHelper. In the third mode it creates a LearnCountDownTimer, which
 * reads context, num, medalKey and listener back from this object. The timer is stored in
 * MedalDialogs.countDownTimer, so that clicks and dismissal can cancel it.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;

import app.ui.AdPlatformHelper;
import app.ui.Marker;
import app.util.AppHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 高题量徽章弹窗内容绑定：设置关闭按钮与“继续学习”倒计时，刷新题量文字、徽章图片与横幅广告
 */
public class MedalShowListener implements LayerManager.IDataBinder {

    public final MedalDialogs.MedalListener listener;

    public final Context      context;
    public final String       num;
    public final String       medalKey;
    public final int          count;

    public MedalShowListener(MedalDialogs.MedalListener medalListener, Context ctx, String countStr, String key, int targetCount) {
        listener = medalListener;
        context  = ctx;
        num      = countStr;
        medalKey = key;
        count    = targetCount;
    }

    @Override
    public void bind(AnyLayer baseDialog) {
        MedalDialogs.setCurrentDialog(baseDialog);
        listener.onShow();

        ImageView iv_dismiss  = baseDialog.getView(R.id.iv_dismiss);
        final TextView   tv_learn     = baseDialog.getView(R.id.tv_learn);
        // With ads enabled or variant A or B, the close button is shown, the button icon is
        // cleared and no countdown runs. With isEnabled, the close button is shown and the icon is
        // left as the layout sets it. Otherwise the close button is hidden and the countdown runs.
        if (App.adsEnabled || App.variant.equals("A") || App.variant.equals("B")) {
            iv_dismiss.setVisibility(View.VISIBLE);
            tv_learn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tv_learn.setText("继续学习");
        } else if (AppHelper.isEnabled()) {
            iv_dismiss.setVisibility(View.VISIBLE);
            tv_learn.setText("继续学习");
        } else {
            iv_dismiss.setVisibility(View.INVISIBLE);
            tv_learn.setText("继续学习 3s");
            tv_learn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            // 4000 ms total with 1000 ms steps matches the starting text of 3s, because ticks show
            // whole seconds rounded down.
            MedalDialogs.setCountDownTimer(new LearnCountDownTimer(this, 4000, 1000, tv_learn, baseDialog));
            if (MedalDialogs.getCountDownTimer() != null) {
                MedalDialogs.getCountDownTimer().start();
            }
        }
        ((TextView) baseDialog.getView(R.id.tv_learn_num)).setText(
                "已学习 " + count + "题，超过了60%的考生");

        ImageView iv_medal = baseDialog.getView(R.id.iv_medal);
        ImageView iv_medal_name = baseDialog.getView(R.id.iv_medal_name);
        // Tier 300 has no branch here and keeps the layout's images.
        if (count == 666) {
            iv_medal.setImageResource(R.mipmap.icon_medal_t_4);
            iv_medal_name.setImageResource(R.mipmap.icon_medal_b_4);
        } else if (count == 888) {
            iv_medal.setImageResource(R.mipmap.icon_medal_t_5);
            iv_medal_name.setImageResource(R.mipmap.icon_medal_b_5);
        } else if (count == 1200) {
            iv_medal.setImageResource(R.mipmap.icon_medal_t_6);
            iv_medal_name.setImageResource(R.mipmap.icon_medal_b_6);
        } else if (count == 1500) {
            iv_medal.setImageResource(R.mipmap.icon_medal_t_7);
            iv_medal_name.setImageResource(R.mipmap.icon_medal_b_7);
        }
        FrameLayout fl_banner = baseDialog.getView(R.id.fl_banner);
        ImageView iv_banner_close = baseDialog.getView(R.id.iv_banner_close);

        // context must be an Activity for this cast.
        AdPlatformHelper.hideAdViews((Activity) context, fl_banner, iv_banner_close, "medalBanner", new Marker() {
        });
    }
}
