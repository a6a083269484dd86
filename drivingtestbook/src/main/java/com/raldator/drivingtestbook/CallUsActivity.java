/*
 * Shows the contact page. Its back button closes the page, and the feedback entry opens the SDK's
 * feedback web page.
 */
package com.raldator.drivingtestbook;

import android.os.Bundle;

import com.raldator.drivingtestbook.base.BaseActivity;

import app.common.UrlType;
import app.update.AppSdk;

/**
 * Contact page of the settings: opens the SDK's feedback page.
 */
public class CallUsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Passes a mipmap and a colour resource along with the page type; AppSdk decides how they
        // are used.
        findViewById(R.id.flFeedback).setOnClickListener(v ->
                AppSdk.openWebPage(this, UrlType.UrlTypeFeedBack, R.mipmap.ic_page_back, R.color.color_000000_100));
    }
}
