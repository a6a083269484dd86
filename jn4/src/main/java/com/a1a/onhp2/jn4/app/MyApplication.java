/*
 * Sets up process-wide services when the app starts. It keeps the Application in a static
 * instance, initialises the utility library and Realm, and builds a default Realm configuration
 * that permits UI-thread reads and writes. It then initialises the config, crash report, ad and
 * analytics libraries.
 */
package com.a1a.onhp2.jn4.app;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import cn.jiguang.analytics.android.api.JAnalyticsInterface;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.tencent.bugly.crashreport.CrashReport;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so that extra dex files are loaded before
        // onCreate or any class in them is used.
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        Realm.init(this);


        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // Without these two flags Realm refuses synchronous writes and queries on the UI thread.
        // The configuration built here is what every later Realm.getDefaultInstance call uses.
        builder.allowWritesOnUiThread(true);
        builder.allowQueryingOnUiThread(true);
        Realm.setDefaultConfiguration(builder.build());
        // Takes app name, package and version from AppUtils, which Utils.init above sets up
        // first.
        BFYConfig.init(
                AppUtils.getAppName(),AppUtils.getAppPackageName(), "YOUR_APP_ID",
                "YOUR_APP_SECRET", AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "xiaomi", this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        BFYAdMethod.initAd(this, AppUtils.getAppName() + "_android",true, BFYMethod.isShowAdState(),false);
        JAnalyticsInterface.init(this);
        JAnalyticsInterface.setDebugMode(true);
    }
}
