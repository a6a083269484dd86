package com.raldator.drivingtestbook.application;

import android.app.Application;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.raldator.drivingtestbook.R;

import app.config.AppConfig;
import app.db.DatabaseMigration;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application: holds the launch-wide flags the screens share, opens the Realm store with its
 * migration and starts the maker's SDK.
 */
public class App extends Application {

    /** Day tag of this launch ("oneDay" on the first day), sent with the usage events. */
    public static String appState = "";
    /** A/B test group; "A" and "B" skip the ad steps. */
    public static String variant = "";
    /** 0: opened by the user, 1: opened from a notification. */
    public static int launchSource;
    /**
     * These flags are static, so they belong to the process and not to a screen. Each starts false
     * when a fresh process launches.
     */
    public static boolean sdkReady, updateAvailable, adsEnabled, personalDataChanged, justClockedIn;
    public static App instance;

    /** The user tag of this launch, sent with the events. */
    public String userTag = "";
    /** Keys of the give-up prompts already shown in this launch. */
    public String shownGiveUpKeys = "";

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the initialisation below so getInstance works in code it calls. Before
        // onCreate it returns null.
        instance = this;
        Utils.init(this);
        Realm.init(this);
        // Raising schemaVersion must go with a matching step in DatabaseMigration, or opening the
        // Realm fails. The two allow flags let screens query and write on the main thread.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new DatabaseMigration())
                .allowWritesOnUiThread(true)
                .allowQueryingOnUiThread(true)
                .build());
        AppConfig.initSdk(getString(R.string.app_name), getPackageName(), "YOUR_APP_ID", "YOUR_APP_SECRET",
                AppUtils.getAppVersionName(), String.valueOf(AppUtils.getAppVersionCode()), "google", this);
        // Set only after initSdk returns.
        sdkReady = true;
    }
}
