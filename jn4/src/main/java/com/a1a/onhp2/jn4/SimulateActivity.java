/*
 * Shows a full-screen page whose config button leads to TopicActivity. When ads are off or the
 * user is ad-free, the button opens that page at once. Otherwise a two-second loading dialog
 * appears, playRewardVideo(1) follows, and a later onRewardGranted(1) opens the page. onResume
 * picks the background image from the same ad test. onStop dismisses the dialog and cancels the
 * timer so that neither acts after the page is hidden.
 */
package com.a1a.onhp2.jn4;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.zh.bafenyilib.BFYMethod;

import app.util.CommonUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import per.goweii.anylayer.AnyLayer;

public class SimulateActivity extends BaseActivity {
    @BindView(R.id.ivBgView)
    public ImageView ivBgView;
    public CountDownTimer countDownTimer;
    public AnyLayer dialog;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_simulate;
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    @OnClick({R.id.viewConfig, R.id.viewPageBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewConfig:
                // This is the negation of the isShow test in onResume, so the background shown
                // there tells whether a tap here goes through the ad dialog.
                if (CommonUtil.isAdFree() || !BFYMethod.isShowAdState()) {
                    openTopicPage();
                } else {
                    showAdDialog();
                }
                break;
            case R.id.viewPageBack:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isShow is true only when the user is not ad-free and ads are on. For example, an ad-free
        // user with ads on gets false and the second background.
        boolean isShow = !CommonUtil.isAdFree() && BFYMethod.isShowAdState();
        ivBgView.setBackgroundResource(isShow ? R.mipmap.ic_bg_semicircle : R.mipmap.ic_bg_semicircle_1);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.dismiss();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onRewardGranted(int type) {
        super.onRewardGranted(type);
        // Only type 1 is handled, matching the playRewardVideo(1) call in showAdDialog; other
        // types get only the superclass behaviour.
        switch (type) {
            case 1:
                openTopicPage();
                break;
        }
    }

    public final void showAdDialog() {
        // Outside touches and Back cannot close this dialog, so it stays open until the timer's
        // onFinish dismisses it.
        dialog = AnyLayer.with(this).contentView(R.layout.dialog_video_ad_tip).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).bindData(layer -> {
            ImageView ivLoading = layer.getView(R.id.ivLoading);
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(1500);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
            ivLoading.startAnimation(rotateAnimation);

            TextView tvContent = layer.getView(R.id.tvContent);
            tvContent.setText(R.string.video_ad_tip_1);
        });
        dialog.show();
        // The timer runs 2000 ms in total. The 500 ms ticks do nothing; only onFinish acts.
        countDownTimer = new CountDownTimer(2000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                playRewardVideo(1);
            }
        };
        countDownTimer.start();
    }

    public void openTopicPage() {
        // Skips navigation when the top activity is a TopicActivity, so the page is not opened twice.
        if (ActivityUtils.getTopActivity() instanceof TopicActivity) {
            return;
        }
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtra("pageValue", 2);
        startActivity(intent);
        // Finishing here removes this page from the stack, so Back from the topic page does not
        // return to it.
        finish();
    }
}
