package com.raldator.drivingtestbook;

import android.os.Bundle;
import android.view.View;

import com.raldator.drivingtestbook.base.BaseActivity;

import lib.core.sdk.base.storage.SpUtils;

/**
 * The licence type of the question bank: 小车, 客车 or 货车, stored as SP driveType xc, kc or hc;
 * the home's subject pages then reload.
 */
public class CarTypeActivity extends BaseActivity {
    /**
     * ids and types are parallel arrays: ids[i] is the view for types[i], so both must keep the
     * same order and length.
     */
    public int[] ids = {R.id.tv_xc, R.id.tv_kc, R.id.tv_hc};
    public String[] types = {"xc", "kc", "hc"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Falls back to xc when nothing is saved, like the other screens.
        String driveType = SpUtils.getString("driveType", "xc");
        for (int i = 0; i < ids.length; i++) {
            // type is a fresh local on each pass, so each click listener stores its own value.
            String type = types[i];
            View view = findViewById(ids[i]);
            view.setBackgroundResource(type.equals(driveType) ? R.drawable.bg_ff8f8fd_8_s : R.drawable.bg_ff8f8fd_8);
            view.setOnClickListener(v -> {
                SpUtils.putString("driveType", type);
                // Tag 1: the subject pages reload for the new type.
                postEvent(1, type);
                finish();
            });
        }
    }
}
