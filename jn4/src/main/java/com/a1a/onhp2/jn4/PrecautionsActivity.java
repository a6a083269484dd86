/*
 * A static screen that shows the precautions layout and closes itself when the back view is
 * tapped; initViews sets up nothing.
 */
package com.a1a.onhp2.jn4;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

public class PrecautionsActivity extends BaseActivity {
    @Override
    public int getLayoutResId() {
        return R.layout.activity_precaution;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    @OnClick(R.id.ivPageBack)
    public void onClick() {
        finish();
    }
}
