/*
 * Settings screen that shows the app name and version and routes taps on its rows to an update
 * check, in-app web pages or other activities. A shared isNavigating flag blocks a second launch
 * while one is pending. The flag is cleared in onResume when the user comes back, or inside the
 * update check callback. SettingFragment_ViewBinding fills the view fields and wires the clicks.
 * Its unbind nulls those fields, and the asynchronous update callback checks one of them before
 * touching the UI.
 */
package com.raldator.drivingtestbook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.raldator.drivingtestbook.CallUsActivity;
import com.raldator.drivingtestbook.MainActivity;
import com.raldator.drivingtestbook.PrecautionsActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.base.BaseActivity;

import app.update.AppSdk;
import app.config.AppConfig;
import app.common.UpdateType;
import lib.core.sdk.base.storage.SpUtils;
import app.common.UrlType;
import ui.base.BaseScreenFragment;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

public class SettingFragment extends BaseScreenFragment {

    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_vip)
    public ImageView iv_vip;
    @BindView(R.id.iv_screen)
    public ImageView iv_screen;
    @BindView(R.id.ivLogo)
    public ImageView ivLogo;
    @BindView(R.id.ivPageBack)
    public ImageView ivPageBack;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.cl_about)
    public ConstraintLayout cl_about;

    /**
     * Set when a row starts navigating and cleared in onResume or the update callback, so taps
     * between launching and returning are ignored.
     */
    public boolean isNavigating = false;

    @Override
    public int getScreenLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        applyStatusBarHeight(iv_screen);

        tvAppName.setText(AppUtils.getAppName());
        // The label is the version string resource, a space, the version name and a trailing
        // space.
        tvVersion.setText(String.format("%s %s ", getString(R.string.version), AppUtils.getAppVersionName()));
        // The back arrow is hidden when the context is MainActivity; in any other host a tap on it
        // finishes the host activity.
        if (requireContext() instanceof MainActivity) {
            ivPageBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to this screen from any launched activity or web page re-enables the rows.
        isNavigating = false;
    }

    @OnClick({R.id.ivPageBack, R.id.flUpdate, R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                requireActivity().finish();
                break;
            case R.id.flUpdate:
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                // The check is asynchronous. The flag is released in the callback whatever the
                // result, and the UI is touched only if the bindings are still live.
                AppSdk.checkUpdateType(false, true, showUpdateType -> {
                    isNavigating = false;
                    // tvVersion becomes null once SettingFragment_ViewBinding.unbind has run, so a
                    // result that arrives after the view is torn down is dropped.
                    if (tvVersion == null) {
                        return;
                    }
                    // Any result other than ShowUpdateTypeNone opens the update dialog;
                    // ShowUpdateTypeNone only shows a toast saying this is the latest version.
                    if (showUpdateType != UpdateType.ShowUpdateTypeNone) {
                        AppSdk.showUpdateDialog(requireContext());
                    } else {
                        ToastUtils.showShort(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.flCallUs:
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                startActivity(new Intent(requireContext(), CallUsActivity.class));
                break;
            case R.id.flPrivacyPolicy:
                // The config value is copied into storage before the guard, so it is written even
                // when the tap itself is ignored.
                SpUtils.putString("PrivacyPolicy",AppConfig.getParamOrDefault("PrivacyPolicy", ""));
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                // The cast needs the hosting context to be a BaseActivity, or it throws
                // ClassCastException; the same holds for the terms-of-use row.
                AppSdk.openWebPage((BaseActivity) requireContext(), UrlType.UrlTypePrivacy, R.mipmap.ic_page_back, R.color.color_000000_100);
                break;
            case R.id.flTermsOfUse:
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                AppSdk.openWebPage((BaseActivity) requireContext(), UrlType.UrlTypeUserAgreement, R.mipmap.ic_page_back, R.color.color_000000_100);
                break;
            case R.id.flPrecautions:
                if (isNavigating) {
                    return;
                }
                isNavigating = true;
                startActivity(new Intent(requireContext(), PrecautionsActivity.class));
                break;
        }
    }
}
