package com.raldator.zh.bafenyilib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.raldator.zh.bafenyilib.activity.WebActivity;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.raldator.zh.bafenyilib.util.Enum.ShowActiveWindowType;
import com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType;
import com.raldator.zh.bafenyilib.util.Enum.UrlType;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the maker's SDK entry points (com.raldator.zh.bafenyilib.BFYMethod): launch
 * report, remote ad switch, update / rating / sharing prompts and the SDK's feedback page. Answers come
 * from BFYConfig's ids and remote parameters (keys adState, adJson, newUserAdJson, update_version,
 * new_forceUpdate, updateApk, marketUrl); with none fetched: no ads, no update.
 */
public class BFYMethod {
    private static final String TAG = "BFYMethod";
    private static boolean splashReported;

    public interface InitAdCallback {
        void onInitAd(boolean adState);
    }

    public interface SplashCallback {
        /** isAd: a splash ad was already due earlier in this process. */
        void onSplash(boolean isAd, String adJson, String newUserAdJson);
    }

    public interface ActiveWindowCallback {
        void onActiveWindowType(ShowActiveWindowType type);
    }

    public interface UpdateTypeCallback {
        void onUpdateType(ShowUpdateType type);
    }

    public static void setPhoneState(boolean granted) {
        PreferenceUtil.put("phoneState", granted);
    }

    /** Ads are shown only while the remote parameter adState is "on". */
    public static boolean isShowAdState() {
        return "on".equals(BFYConfig.getOtherParamsForKey("adState", "off"));
    }

    /**
     * Reports the launch and refreshes the remote parameters off the main thread, then calls
     * initAd and splash on the main thread, also when the server cannot be reached.
     */
    public static void splashReportStatistical(Activity activity, InitAdCallback initAd, SplashCallback splash) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Thread(() -> {
            report(deviceId);
            BFYConfig.fetchParams();
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean isAd = splashReported;
                splashReported = true;
                initAd.onInitAd(isShowAdState());
                splash.onSplash(isAd, BFYConfig.getOtherParamsForKey("adJson", ""),
                        BFYConfig.getOtherParamsForKey("newUserAdJson", ""));
            });
        }).start();
    }

    public static void report(String deviceId) {
        FormBody body = new FormBody.Builder()
                .add("appId", BFYConfig.getStaticticalAppid())
                .add("appVersion", BFYConfig.getAppVersion())
                .add("channel", BFYConfig.getChannel())
                .add("deviceId", String.valueOf(deviceId))
                .add("phoneModel", String.valueOf(Build.MODEL))
                .add("systemVersion", String.valueOf(Build.VERSION.RELEASE))
                .add("phoneState", String.valueOf(PreferenceUtil.getBoolean("phoneState", false)))
                .add("timeStamp", String.valueOf(System.currentTimeMillis()))
                .build();
        Request request = new Request.Builder().url(BFYConfig.getBaseUrl() + "rest/count/v1/report").post(body).build();
        try (Response response = BFYConfig.client.newCall(request).execute()) {
            Log.i(TAG, "launch reported: " + response.code());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "launch not reported: " + e);
        }
    }

    /**
     * Rating window 3 days after the first call, then sharing 7 days after a rating and rating 30
     * days after a sharing; a due window is answered on the call after the one that found it due.
     */
    public static void showScoreOrShare(Activity activity, String language, ActiveWindowCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onActiveWindowType(nextActiveWindow()));
    }

    public static ShowActiveWindowType nextActiveWindow() {
        String today = today();
        int stage = PreferenceUtil.getInt("isScoreShow", 0);
        if (stage == 0) {
            PreferenceUtil.put("isScoreShow", 1);
            PreferenceUtil.put("showScoreDate", today);
            return ShowActiveWindowType.ShowActiveWindowTypeNone;
        }
        boolean shareNext = stage == 2 && PreferenceUtil.getInt("isShowScoreOrShare", 0) == 0;
        boolean afterShare = stage == 2 && !shareNext;
        String since = PreferenceUtil.getString(afterShare ? "showShareDate" : "showScoreDate", today);
        if (daysBetween(since, today) < (stage == 1 ? 3 : shareNext ? 7 : 30)) {
            return ShowActiveWindowType.ShowActiveWindowTypeNone;
        }
        if (PreferenceUtil.getInt("isAfterShow", 0) == 0) {
            PreferenceUtil.put("isAfterShow", 1);
            return ShowActiveWindowType.ShowActiveWindowTypeNone;
        }
        PreferenceUtil.put("isAfterShow", 0);
        PreferenceUtil.put("isScoreShow", 2);
        PreferenceUtil.put("isShowScoreOrShare", shareNext ? 1 : 0);
        PreferenceUtil.put(shareNext ? "showShareDate" : "showScoreDate", today);
        return shareNext ? ShowActiveWindowType.ShowActiveWindowTypeShare : ShowActiveWindowType.ShowActiveWindowTypeScore;
    }

    /**
     * None unless the remote update_version is above the app's version code; ForceUpdate when
     * new_forceUpdate is "on"; otherwise Update, at most every 10 days per kind of caller unless
     * always is set.
     */
    public static void getUpdateType(boolean isMain, boolean always, UpdateTypeCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateType(updateType(isMain, always)));
    }

    public static ShowUpdateType updateType(boolean isMain, boolean always) {
        String key = isMain ? "main_update_date" : "update_date";
        if (toInt(BFYConfig.getOtherParamsForKey("update_version", "0")) <= toInt(BFYConfig.getAppVersionCode())) {
            PreferenceUtil.put(key, "");
            return ShowUpdateType.ShowUpdateTypeNone;
        }
        if ("on".equals(BFYConfig.getOtherParamsForKey("new_forceUpdate", "off"))) {
            return ShowUpdateType.ShowUpdateTypeForceUpdate;
        }
        String last = PreferenceUtil.getString(key, "");
        if (!always && !last.isEmpty() && daysBetween(last, today()) < 10) {
            return ShowUpdateType.ShowUpdateTypeNone;
        }
        PreferenceUtil.put(key, today());
        return ShowUpdateType.ShowUpdateTypeUpdate;
    }

    /** Opens the remote updateApk address, or the app's page in an app market. */
    public static void updateApk(Activity activity) {
        String url = BFYConfig.getOtherParamsForKey("updateApk", "");
        view(activity, url.isEmpty() ? marketUri() : url);
    }

    public static void score(Activity activity) {
        view(activity, marketUri());
    }

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, BFYConfig.getAppName() + " " + BFYConfig.getOtherParamsForKey("marketUrl", marketUri()));
        activity.startActivity(Intent.createChooser(intent, BFYConfig.getAppName()));
    }

    /** Opens the SDK's feedback page (UrlTypeFeedBack), whose address is the setting bfy.feedback.url. */
    public static void openUrl(Activity activity, UrlType urlType) {
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", System.getProperty("bfy.feedback.url", "https://platform.company.example/h5-chat")
                + "?appId=" + BFYConfig.getStaticticalAppid() + "&deviceId=" + deviceId + "&lang=zh");
        intent.putExtra("title", "意见反馈");
        activity.startActivity(intent);
    }

    public static String marketUri() {
        return "market://details?id=" + BFYConfig.getPkgName();
    }

    public static void view(Activity activity, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未安装应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis());
    }

    public static int daysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            return (int) Math.round((format.parse(to).getTime() - format.parse(from).getTime()) / (double) TimeUnit.DAYS.toMillis(1));
        } catch (ParseException e) {
            return 0;
        }
    }

    public static int toInt(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
