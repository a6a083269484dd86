/*
 * Shows the settings screen. initData puts one SettingFragment, created along with the activity,
 * into the R.id.tb container. Permission results are forwarded to that same fragment.
 */
package com.raldator.drivingtestbook;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.fragment.SettingFragment;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.iv_test)
    public ImageView iv_test;
    public FragmentManager fragmentManager;
    public SettingFragment settingFragment = new SettingFragment();

    @Override
    public void initData(Bundle savedInstanceState) {
        showSettingFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This is the instance committed in showSettingFragment, so results reach the fragment on
        // screen, after the superclass has handled them.
        if (settingFragment != null)
            settingFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 显示设置Fragment
     */
    public final void showSettingFragment() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so a repeat call still leaves one
        // settings fragment; commit schedules the change rather than applying it at once.
        transaction.replace(R.id.tb, settingFragment);
        transaction.commit();
    }
}
