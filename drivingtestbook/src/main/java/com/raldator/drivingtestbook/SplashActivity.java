/*
 * Launch screen. initData stores device info, starts the city import on a worker thread and waits
 * for AppHelper.checkSdkReady before running prepareLaunch on the UI thread. prepareLaunch updates
 * the version, user-tag and usage-date preferences, then either loads an interstitial ad or
 * navigates at once. With ads on, the 15-second countdown and the ad callbacks each try to call
 * navigateNext. isNavigated lets only the first call open the next screen; later calls do nothing.
 */
package com.raldator.drivingtestbook;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.CityResult;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.realm.Realm;
import app.util.AppHelper;
import app.update.AppSdk;
import lib.core.sdk.base.storage.SpUtils;
import com.blankj.utilcode.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SplashActivity extends BaseActivity {

    /**
     * Caps the ad wait. It is started in showInterstitialAd and cancelled when an ad shows or
     * fails to show, and in onDestroy. If neither happens within 15000 ms, onFinish leaves the
     * screen, which is how a failed load still moves on.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(15000, 300) {
        @Override
        public void onTick(long millisUntilFinished) {
            //15秒倒计时
            Log.i("countDownTimer", "onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            navigateNext();
        }
    };

    @BindView(R.id.splashContainer)
    public FrameLayout splashContainer;
    //是否已跳转下个页面
    public boolean isNavigated;
    public InterstitialAd interstitialAd;

    /**
     * Runs after updateUserTag in prepareLaunch. Days are compared as yyyy-MM-dd strings in the
     * default time zone, so "same day" means the same calendar date, not within 24 hours.
     */
    public final void recordUsageDates() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The "asfasf31" flag lets this block run only on the first launch that finds it unset,
        // fixing firstDay to that launch's date.
        if (!SpUtils.getBoolean("asfasf31", false)) {
            SpUtils.putBoolean("asfasf31", true);
            SpUtils.putString("firstDay", dateFormat.format(new Date()));
            AppHelper.logEvent(this, "001-2.0.0-new1");
            AppHelper.logEvent(this, "082-3.1.0-function70", "scale", String.valueOf(getResources().getConfiguration().fontScale));
        }
        if (dateFormat.format(new Date()).equals(SpUtils.getString("firstDay", ""))) {
            SpUtils.putBoolean("newUser", true);
            App.appState = "oneDay";
        } else {
            SpUtils.putBoolean("newUser", false);
            App.appState = AppHelper.getDayTag(AppHelper.daysBetween(SpUtils.getString("firstDay", ""), dateFormat.format(new Date())));
            // Taken on the first launch of each later calendar day. updateUserTag has already run
            // this launch, so the -1 stored here is read as lastTag next launch. That launch then
            // logs the current tag again and skips the transition events.
            if (!SpUtils.getString("laterLoginDay", "").equals(dateFormat.format(new Date()))) {
                AppHelper.logEvent(this, "006-2.0.0-au1");
                SpUtils.putString("laterLoginDay", dateFormat.format(new Date()));
                SpUtils.putInt("userTag", -1);
            }
        }
        // newUserTime is written once, here. On the very first launch updateUserTag ran before it
        // existed, so its default of the current time gives a zero difference and tag 0.
        if (!SpUtils.getBoolean("asfasf32", false)) {
            SpUtils.putBoolean("asfasf32", true);
            SpUtils.putLong("newUserTime", System.currentTimeMillis());
        }

        // launchSource 0 is logged as a user-initiated open; 1 splits local against remote
        // notification opens; other counts log nothing here.
        if (App.launchSource == 0) {
            AppHelper.logEvent(this, "107-3.1.0-function94", App.appState, "主动打开");//主动打开
        } else if (App.launchSource == 1) {
            if (SpUtils.getBoolean("isLocalNotify", false)) {
                AppHelper.logEvent(this, "107-3.1.0-function94", App.appState, "本地通知打开");//本地通知打开
            } else {
                AppHelper.logEvent(this, "107-3.1.0-function94", App.appState, "远程推送通知打开");//远程推送通知打开
            }
        }
        AppHelper.logEvent(this, "083-3.1.0-function71");
    }

    public final void importCityData() {
        // Imports the city JSON asset only while no CityResult rows exist, so later launches skip
        // it. Runs on the thread started in initData.
        if (Realm.getDefaultInstance().where(CityResult.class).findAll().isEmpty()) {
            Realm.getDefaultInstance().beginTransaction();
            Realm.getDefaultInstance().createAllFromJson(CityResult.class, AppHelper.readAssetFile("city", this));
            Realm.getDefaultInstance().commitTransaction();
        }
    }

    public final void prepareLaunch() {
        if (splashContainer == null) return;
        String localVer = SpUtils.getString("app_version", "");
        // A missing or different stored version name sets needUpdateDB, overriding the false
        // written in initData before the SDK check.
        if (TextUtils.isEmpty(localVer) || !localVer.equals(AppUtils.getAppVersionName())) {//应用刚安装 或者 版本更新了
            SpUtils.putString("app_version", AppUtils.getAppVersionName());
            SpUtils.putBoolean("needUpdateDB", true);
        }
        // Must come before recordUsageDates, so the tag is compared with the previous launch's
        // value before that method may reset it to -1.
        updateUserTag();

        recordUsageDates();
        SpUtils.putInt("recommendTimes", 0);

        if (AppSdk.isAdEnabled()) {
            showInterstitialAd();
        } else {
            navigateNext();
        }
    }

    /**
     * The tag stays 0 for 86,400,000 ms (24 hours) after newUserTime. After that it grades
     * userNum, which TestActivity raises per answer: up to 5 gives 1, up to 50 gives 2, more gives
     * 3. Example: 30 answers two days in gives tag 2.
     */
    public final void updateUserTag() {
        //用户标签处理
        //userTag SP初始化值为:-1
        int lastTag = SpUtils.getInt("userTag", -1);
        int tag = 0;
        int userNum = SpUtils.getInt("userNum", 0);
        if (System.currentTimeMillis() - SpUtils.getLong("newUserTime", System.currentTimeMillis()) > 86400000) {
            if (userNum <= 5) {
                tag = 1;
            } else if (userNum <= 50) {
                tag = 2;
            } else {
                tag = 3;
            }
        }

        //埋点标记
        App.getInstance().userTag = String.valueOf(tag);

        SpUtils.putInt("userTag", tag);
        //上报userTag
        if (tag != lastTag) {
            AppHelper.logEvent(this, "081-3.1.0-user69", "type", String.valueOf(tag));
            if (lastTag == 1) {
                if (tag == 2) {
                    AppHelper.logEvent(this, "081-3.1.0-user69", "type", "1-2");
                } else if (tag == 3) {
                    AppHelper.logEvent(this, "081-3.1.0-user69", "type", "1-3");
                }
            } else if (lastTag == 2) {
                AppHelper.logEvent(this, "081-3.1.0-user69", "type", "2-3");
            }
        }
    }

    public final void showInterstitialAd() {
        // Started before SDK initialization and the ad request, so slow setup and slow loading
        // both count against the 15 seconds.
        countDownTimer.start();
        MobileAds.initialize(this, initializationStatus -> {
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.google_interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                // The timer may already have left this screen; the ad is not shown over the next.
                if (isNavigated) return;
                interstitialAd = ad;
                Log.i("SplashActivity", "onAdLoaded");
                if (interstitialAd != null) {
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            Log.d("TAG", "The ad was dismissed.");
                            // Navigates 200 ms after dismissal, unless the timer or another path
                            // has already left.
                            if (!isNavigated)
                                new Handler().postDelayed(SplashActivity.this::navigateNext, 200);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            Log.d("TAG", "The ad failed to show.");
                            // A show failure stops the timer and navigates after 1500 ms;
                            // navigateNext's guard still blocks a second jump.
                            new Handler().postDelayed(() -> navigateNext(), 1500);
                            countDownTimer.cancel();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            interstitialAd = null;
                            // Once the ad is up, the 15-second limit no longer navigates;
                            // dismissal does.
                            countDownTimer.cancel();
                            Log.d("TAG", "The ad was shown.");
                            //停止倒计时
                        }
                    });
                    interstitialAd.show(SplashActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.e("SplashActivity", "onAdFailedToLoad: "+loadAdError.toString());
                Log.i("SplashActivity", loadAdError.getMessage());
                // Nothing navigates here; a failed load leaves moving on to the countdown's
                // onFinish.
                interstitialAd = null;
            }
        });

    }

    public final void navigateNext() {
        if (isNavigated) return;//已经跳转下个页面，则不再跳转
        isNavigated = true;
        // isFirstUse defaults to true and is not written here, so this branch repeats until other
        // code stores false. It also clears the needUpdateDB that prepareLaunch may have set.
        if (SpUtils.getBoolean("isFirstUse", true)) {
            SpUtils.putBoolean("needUpdateDB", false);
            SpUtils.putBoolean("needGuideDialog", true);
            startActivity(new Intent(this, UserInfoActivity.class));
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        if (SpUtils.getString("photoVersion", "").equals("")) {
            SpUtils.putString("photoVersion", Build.VERSION.RELEASE);
        }
        if (SpUtils.getString("photoManufacturer", "").equals("")) {
            SpUtils.putString("photoManufacturer", Build.MANUFACTURER);
        }
        // Not awaited: navigation does not depend on the import finishing.
        new Thread(this::importCityData).start();
        SpUtils.putBoolean("needUpdateDB", false);

        AppHelper.checkSdkReady(new AppHelper.ReadyCallback() {
            @Override
            public void onResult(boolean sdkReady) {
                // sdkReady is not consulted; prepareLaunch runs either way, on the UI thread
                // because it starts the timer and activities.
                runOnUiThread(() -> prepareLaunch());
            }
        });

    }

    @Override
    public void onDestroy() {
        // Stops onFinish from calling navigateNext after the activity is destroyed.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
