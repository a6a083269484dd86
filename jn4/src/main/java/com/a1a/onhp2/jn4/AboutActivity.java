package com.a1a.onhp2.jn4;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * About page from the settings: the app's name and version, and rows to the terms of use and the
 * privacy policy (NetWebActivity). Seeing it marks the current privacy policy as seen, which hides
 * the tag of privacyPolicyShowState.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tvAppName)).setText(AppUtils.getAppName());
        ((TextView) findViewById(R.id.tvVersion)).setText("版本 " + AppUtils.getAppVersionName());
        findViewById(R.id.ivPageBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvTermsOfUse).setOnClickListener(v -> openLegalPage(1));
        findViewById(R.id.tvPrivacyPolicy).setOnClickListener(v -> openLegalPage(2));
        // Storing the current remote policy marks it as seen. privacyPolicyShowState compares
        // against this same "PrivacyPolicy" key, so the tag hides after a visit here.
        SPUtils.getInstance().put("PrivacyPolicy", BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""));
    }

    /**
     * pageValue 1 opens the terms of use and 2 opens the privacy policy. These values must match
     * NetWebActivity's switch.
     */
    public void openLegalPage(int pageValue) {
        startActivity(new Intent(this, NetWebActivity.class).putExtra("pageValue", pageValue));
    }
}
