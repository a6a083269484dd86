package com.raldator.zh.bafenyilib.config;

import android.app.Application;
import android.util.Log;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the maker's SDK configuration (com.raldator.zh.bafenyilib.config.BFYConfig): keeps
 * the app's ids and the remote parameters fetched from the maker's API (rest/comm/v1/param), whose
 * address is the setting "bfy.api.url".
 */
public class BFYConfig {
    private static final String TAG = "BFYConfig";
    public static final OkHttpClient client = new OkHttpClient();
    public static Application application;

    public static void init(String appName, String pkgName, String appId, String appSecret, String versionName,
                            String versionCode, String channel, Application app) {
        application = app;
        PreferenceUtil.put("appName", appName);
        PreferenceUtil.put("pkgName", pkgName);
        PreferenceUtil.put("staticticalAppid", appId);
        PreferenceUtil.put("appVersion", versionName);
        PreferenceUtil.put("appVersionCode", versionCode);
        PreferenceUtil.put("channel", channel);
    }

    public static String getBaseUrl() {
        return System.getProperty("bfy.api.url", "https://api.company.example/");
    }

    public static String getAppName() {
        return PreferenceUtil.getString("appName", "");
    }

    public static String getPkgName() {
        return PreferenceUtil.getString("pkgName", "");
    }

    public static String getStaticticalAppid() {
        return PreferenceUtil.getString("staticticalAppid", "");
    }

    public static String getAppVersion() {
        return PreferenceUtil.getString("appVersion", "");
    }

    public static String getAppVersionCode() {
        return PreferenceUtil.getString("appVersionCode", "0");
    }

    public static String getChannel() {
        return PreferenceUtil.getString("channel", "");
    }

    /** The ad platform named by the remote parameters ("" when none). */
    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** A remote parameter as text, or defaultValue when none was fetched or the key is absent. */
    public static String getOtherParamsForKey(String key, String defaultValue) {
        try {
            JSONObject params = new JSONObject(PreferenceUtil.getString("params", "{}"));
            return params.isNull(key) ? defaultValue : params.getString(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }

    /**
     * Fetches the remote parameters and stores them; blocks, so it runs off the main thread. On a
     * failure the parameters fetched before stay.
     */
    public static boolean fetchParams() {
        HttpUrl url = HttpUrl.get(getBaseUrl()).newBuilder("rest/comm/v1/param")
                .addQueryParameter("appId", getStaticticalAppid())
                .addQueryParameter("appVersion", getAppVersionCode())
                .addQueryParameter("timeStamp", String.valueOf(System.currentTimeMillis()))
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            if (!"success".equals(body.optString("msg"))) {
                return false;
            }
            PreferenceUtil.put("params", body.getJSONObject("data").toString());
            return true;
        } catch (IOException | JSONException | RuntimeException e) {
            Log.w(TAG, "remote parameters not fetched: " + e);
            return false;
        }
    }
}
