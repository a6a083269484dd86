/*
 * Shows a precautions screen that passes iv_screen to adjustStatusBarHeight on setup and closes
 * itself when the page-back view is tapped.
 */
package com.raldator.drivingtestbook;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.base.BaseActivity;

public class PrecautionsActivity extends BaseActivity {
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(iv_screen);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }
}
