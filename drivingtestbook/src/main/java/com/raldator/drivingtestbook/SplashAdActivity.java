/*
 * Splash-style screen on the activity_splash layout. It closes at once unless App.sdkReady is
 * true, otherwise it calls setupAd; the back key is ignored.
 */
package com.raldator.drivingtestbook;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;

public class SplashAdActivity extends BaseActivity {

    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;

    @Override
    public void initData(Bundle savedInstanceState) {
        if (!App.sdkReady) {
            // Returning after finish keeps setupAd from running while the activity closes.
            finish();
            return;
        }
        setupAd();
    }

    public final void setupAd() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }
}
