/*
 * Runs the launch sequence. On a first launch or after a version change it shows a startup dialog,
 * then a permission explanation, then the splash ad; otherwise it goes straight to the splash ad.
 * Meanwhile a background thread fills the Realm store with city records from an asset. The skip
 * view and a 1.5 s fallback both reach navigateNext, where the navigated flag lets only the first
 * call open the next page: CarTypeActivity on first use, MainActivity afterwards.
 */
package com.a1a.onhp2.jn4;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.a1a.onhp2.jn4.bean.CityResult;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;

import app.SplashAdHandler;
import app.util.CommonUtil;
import app.util.StartupDialogUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.Realm;

import java.io.IOException;
import java.io.InputStream;

import per.goweii.anylayer.AnyLayer;

public class SplashActivity extends BaseActivity {
    /**
     * These three permissions are checked before asking and, when any is missing, requested
     * together under request code 1.
     */
    public String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;
    @BindView(R.id.skipView)
    public TextView skipView;
    /**
     * Set on the first navigateNext call and never reset, so any later call returns early.
     */
    public boolean navigated;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).fitsSystemWindows(false).init();
        getSwipeBackLayout().setEnableGesture(false);
        // An empty stored value counts as a first launch. Any value that differs from the version name
        // counts as a version change.
        String appVersion = SPUtils.getInstance().getString("app_version", "");
        // 版本更新或者第一次启动时弹出权限弹窗
        if (TextUtils.isEmpty(appVersion) || !appVersion.equals(AppUtils.getAppVersionName())) {
            // The dialog is posted to the container's queue to run 1000 ms later. Refusing closes
            // the app. Accepting stores the current version name, so the next launch skips this
            // branch, and then shows the permission dialog.
            splashContainer.postDelayed(() -> StartupDialogUtil.showStartupDialog(this, refused -> {
                if (refused) {
                    finish();
                    System.exit(0);
                } else {
                    SPUtils.getInstance().put("app_version", AppUtils.getAppVersionName());
                    showPermissionDialog();
                }
            }), 1000);
        } else {
            showSplashAd();
        }
        skipView.setOnClickListener(v -> navigateNext());
        // 在子线程中导入城市数据
        new Thread(this::importCityData).start();
    }

    /**
     * 导入assets中的城市信息数据
     */
    public final void importCityData() {
        // Runs on a background thread. It imports only when no CityResult rows exist, so later
        // launches skip the import. commitTransaction() runs even when reading the asset throws.
        Realm realm = Realm.getInstance(getRealmConfig());
        if (realm.where(CityResult.class).findAll().isEmpty()) {
            realm.beginTransaction();
            try {
                realm.createAllFromJson(CityResult.class, openCityStream());
            } catch (IOException e) {
                e.printStackTrace();
            }
            realm.commitTransaction();
        }
    }

    @Nullable
    public final InputStream openCityStream() {
        // Returns null when the asset cannot be opened; the IOException is only printed.
        InputStream inputStream = null;
        try {
            inputStream = this.getAssets().open("city.json");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * 第一次进入app的权限弹窗
     */
    public final void showPermissionDialog() {
        // Neither outside touches nor Back can close this dialog, so the user must pick Allow or
        // Deny, and both buttons dismiss it.
        AnyLayer.with(this).contentView(R.layout.dialog_permission_tip).cancelableOnTouchOutside(false).cancelableOnClickKeyBack(false).backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000)).bindData(layer -> {
            TextView tvContent = layer.getView(R.id.tvContent);
            // 设置权限说明文本
            String text1 = "存储权限：用于图片存储及上传、个人设置信息缓存读写、系统及日志文件创建。如您拒绝授权，一些必要的信息与文件将无法在设备上保存，您的使用体验将显著降低，但这不影响您继续使用。\n\n";
            String text2 = "读取电话状态权限：用于综合判断检测及防范安全事件、诈骗监测、存档和备份。如您拒绝授权，检测出存在或疑似存在安全风险时，我们无法使用相关信息进行安全验证与风险排除，但这不影响您继续使用。\n";
            tvContent.setText(text1 + text2);
        }).onClickToDismiss(R.id.tvAllow, (layer, view) -> {
            // When every permission is already held, no system prompt is needed and the ad starts
            // here. Otherwise the answer arrives in onRequestPermissionsResult, which starts the
            // ad itself.
            if (CommonUtil.hasPermissions(this, permissions)) {
                //设置了动态权限*
                showSplashAd();
                BFYMethod.setPhoneState(true);
            } else {
                ActivityCompat.requestPermissions(SplashActivity.this, permissions, 1);
            }
        }).onClickToDismiss(R.id.tvDeny, (layer, view) -> {
            BFYMethod.setPhoneState(false);
            showSplashAd();
        }).show();
    }

    /**
     * 展示开屏广告
     */
    public final void showSplashAd() {
        // The first callback receives adState and initialises the ad SDK with the app name plus an
        // "_android" suffix. The second shows the splash ad in splashContainer, with skipView as
        // its skip control, when isAd is false and ads are on. In every other case it moves to the
        // next page after 1500 ms.
        BFYMethod.splashReportStatistical(SplashActivity.this, adState -> {
            // 初始化广告sdk
            BFYAdMethod.initAd(SplashActivity.this, AppUtils.getAppName() + "_android", false, adState, false);
        }, (isAd, adJson, newUserAdJson) -> {
            if (!isAd && BFYMethod.isShowAdState()) {
                // 展示开屏广告
                boolean vip = SPUtils.getInstance().getBoolean("isVip", false);
                String splashAd = BFYConfig.getOtherParamsForKey("splashAd", "");
                BFYAdMethod.showSplashAd(this, splashContainer, skipView, adJson, newUserAdJson, vip, splashAd, new SplashAdHandler(this));
            } else {
                //跳转首页
                new Handler().postDelayed(this::navigateNext, 1500);
            }
        });
    }

    public final void navigateNext() {
        // Skip, the ad's end and the timed fallback may each call this; only the first one leaves.
        if (navigated) return;
        navigated = true;
        // isFirstUse defaults to true, so the very first navigation goes to CarTypeActivity and
        // clears the flag; every later one goes to MainActivity.
        if (SPUtils.getInstance().getBoolean("isFirstUse", true)) {
            SPUtils.getInstance().put("isFirstUse", false);
            startActivity(new Intent(SplashActivity.this, CarTypeActivity.class));
        } else {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android delivers empty arrays when the request is interrupted. Such a result is ignored
        // here and starts nothing.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }
        // A single denial counts as refusal. For example, storage granted but phone state denied
        // still sets the phone state to false. Both outcomes go on to show the splash ad.
        boolean grantedResult = true;
        for (int grantedRes : grantResults) {
            if (grantedRes != PackageManager.PERMISSION_GRANTED) {
                grantedResult = false;
                break;
            }
        }
        if (!grantedResult) {
            // 有权限未被授予
            BFYMethod.setPhoneState(false);
            showSplashAd();
            return;
        }
        BFYMethod.setPhoneState(true);
        showSplashAd();
    }
}
