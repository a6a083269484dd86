package com.a1a.onhp2.jn4.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;

import lib.ads.AdSettings;
import lib.util.AppInfo;
import lib.util.CommonUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so secondary dex files load before onCreate touches
        // classes in them.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CommonUtils.init(this);
        // Database init must come before the default configuration is set below.
        Realm.init(this);


        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        // Both flags let the adapters read topic fields on the main thread without the database
        // refusing.
        config.allowWritesOnUiThread(true);
        config.allowQueryingOnUiThread(true);
        Realm.setDefaultConfiguration(config.build());
        // Takes app name, package and version from AppInfo, which CommonUtils.init above sets up
        // first.
        BFYConfig.init(
                AppInfo.getAppName(),AppInfo.getPackageName(), "YOUR_APP_ID",
                "YOUR_APP_SECRET", AppInfo.getVersionName(), String.valueOf(AppInfo.getVersionCode()), "xiaomi", this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BFYAdMethod.initAd(this, AppInfo.getAppName() + "_android",true, AdSettings.isEnabled(),false);
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.setDebugMode(true);
    }
}
