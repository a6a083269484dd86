package com.a1a.onhp2.jn4;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.jiguang.analytics.android.api.CountEvent;
import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.a1a.onhp2.jn4.bean.TopicResult;
import com.bfy.adlibrary.AdCallback;
import com.bfy.adlibrary.BFYAdMethod;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.PayUtil;

import io.realm.RealmConfiguration;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base of the app's screens, on the SDK's base activity: sets the content view, binds it with
 * ButterKnife, then calls initViews and initAnylayerShow.
 */
public abstract class BaseActivity extends BFYBaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife binds it. Binding must finish before
        // initViews uses the bound views.
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initViews(savedInstanceState);
        // Pop-ups come last, once the screen's views are set up.
        initAnylayerShow();
    }

    public abstract int getLayoutResId();

    public abstract void initViews(@Nullable Bundle savedInstanceState);

    /** The pop-ups a screen shows once it is set up. */
    public void initAnylayerShow() {
    }

    /** Whether the content stays clear of the status bar. */
    public boolean getImmersionParam() {
        return true;
    }

    /** Plays a reward video; watched to its end, it grants reward type. */
    public void playRewardVideo(int type) {
        // The paid state is passed to the ad call.
        BFYAdMethod.showRewardVideoAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""),
                PayUtil.isPaid(), new AdCallback() {
                    @Override
                    public void onAdClose() {
                        // The reward is granted when the ad closes. On an error, only a toast is
                        // shown and nothing is granted.
                        onRewardGranted(type);
                    }

                    @Override
                    public void onAdError(String message) {
                        ToastUtils.showShort("视频加载失败，请稍后再试");
                    }
                });
    }

    /**
     * This hook is empty here. Subclasses such as MainActivity decide what each reward type opens.
     */
    public void onRewardGranted(int type) {
    }

    public void loadBannerAd(FrameLayout container) {
        BFYAdMethod.showBannerAd(this, container, PayUtil.isPaid());
    }

    public void reportEvent(String eventId) {
        JAnalyticsInterface.onEvent(this, new CountEvent(eventId));
    }

    /** Shows the tag while the remote privacy policy differs from the one last seen (AboutActivity). */
    public void privacyPolicyShowState(View viewTag) {
        String policy = BFYConfig.getOtherParamsForKey("PrivacyPolicy", "");
        // The tag is shown whenever the two strings differ, and hidden only when they are equal.
        viewTag.setVisibility(policy.equals(SPUtils.getInstance().getString("PrivacyPolicy", "")) ? View.GONE : View.VISIBLE);
    }

    /** The question bank: a new store starts with the TopicResult rows of assets/topic.json. */
    public RealmConfiguration getRealmConfig() {
        Context context = getApplicationContext();
        // Writes and queries are allowed on the UI thread, so screens can use this store directly
        // from the main thread.
        return new RealmConfiguration.Builder()
                .allowWritesOnUiThread(true)
                .allowQueryingOnUiThread(true)
                .initialData(realm -> {
                    // try-with-resources closes the asset stream whether or not the import
                    // succeeds.
                    try (InputStream topics = context.getAssets().open("topic.json")) {
                        realm.createAllFromJson(TopicResult.class, topics);
                    } catch (IOException e) {
                        throw new IllegalStateException("topic.json", e);
                    }
                })
                .build();
    }
}
