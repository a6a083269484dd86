/*
 * Wraps the ApiService calls with request building, signing and result delivery. Each public fetch
 * builds a parameter map, subscribes on the RxJava io scheduler and reports through one of the
 * callback interfaces. fetchParams and registerDevice first sign a map that includes the app
 * secret, then send the signature together with the same fields minus the secret. fetchParams
 * saves the returned data under the "params" preference that AppConfig's remote getters read. No
 * Disposable is kept, so nothing here cancels a request once it has started.
 */
package app.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.config.AppConfig;
import lib.sdk.common.app.net.http.ApiServiceFactory;
import lib.sdk.common.app.net.model.ApiResponse;
import lib.sdk.common.app.net.model.BannerItem;
import lib.core.sdk.base.storage.SpUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ApiUtils {

    public static void fetchMoreAppBanner(BannerCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("language", "en");
        params.put("system", "none");
        params.put("x-oss-process", "image/resize,w_300");
        ApiServiceFactory.create(ApiService.class).getMoreAppBanner(params)
                .subscribeOn(Schedulers.io()).subscribe(new Observer<ApiResponse<ArrayList<BannerItem>>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(ApiResponse<ArrayList<BannerItem>> responseBody) {
                ArrayList<String> banners = new ArrayList<String>();
                // Non-null data counts as success even when it is empty. Three items give three
                // image URLs in order, which are stored and passed with true. Zero items skip the
                // store and still pass true. Null data passes false.
                if (responseBody.getData() != null) {
                    for (int i = 0; i < responseBody.getData().size(); i++) {
                        banners.add(responseBody.getData().get(i).getImageUrl());
                    }
                    if (banners.size() > 0) {
                        AppConfig.setMoreAppList(banners);
                    }
                    callback.onBannerResult(true, banners);
                } else {
                    callback.onBannerResult(false, banners);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The failure callback is posted to the main thread, whereas onNext calls its
                // callback directly on whichever thread delivered the response, since no observeOn
                // is applied.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onBannerResult(false, new ArrayList<String>());
                    }
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * AppConfig must already hold a numeric version code, or Integer.valueOf throws
     * NumberFormatException before any request is made.
     */
    public static void fetchParams(String time, String update, UpdateCallback callback) {
        // The saved update time only counts for the version code that stored the params
        if (SpUtils.getInt("record_code", 0)
                != Integer.valueOf(AppConfig.getAppVersionCode())) {
            // Example: with nothing stored, record_code reads 0, so for version code "12" the
            // update time is sent as an empty string.
            update = "";
        }
        String appId = AppConfig.getStatisticalAppId();
        String appSecret = AppConfig.getStatisticalAppSecret();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("timeStamp", time);
        params.put("lastUpdateTime", update);
        // The secret enters only the signature; newParams carries sign plus the other signed
        // fields, never appSecret itself.
        String sign = signParams(params);
        HashMap<String, String> newParams = new HashMap<String, String>();
        newParams.put("sign", sign);
        newParams.put("appId", appId);
        newParams.put("timeStamp", time);
        newParams.put("lastUpdateTime", update);
        ApiServiceFactory.create(ApiService.class).getRemoteParams(newParams)
                .subscribeOn(Schedulers.io()).subscribe(new Observer<HashMap<String, Object>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(HashMap<String, Object> responseBody) {
                // Only a msg of "success" stores data and reports true; any other msg leaves the
                // stored params unchanged and calls no callback.
                if (responseBody.get("msg").equals("success")) {
                    // Gson turns the parsed data object back into a JSON string, which AppConfig
                    // later parses again with org.json.
                    SpUtils.putString("params", new Gson().toJson(responseBody.get("data")));
                    // Recording the version code lets later calls from the same version keep
                    // sending the saved update time.
                    SpUtils.putInt("record_code", Integer.valueOf(AppConfig.getAppVersionCode()));
                    callback.onUpdateResult(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onUpdateResult(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // Joins the entries as key=value pairs ordered by lower-cased key and returns their MD5
    public static String signParams(HashMap<String, String> param) {
        ArrayList<String> keys = new ArrayList<String>();
        for (Map.Entry<String, String> ent : param.entrySet()) {
            keys.add(ent.getKey().toLowerCase());
        }
        Collections.sort(keys);
        String sign = "";
        // Example: keys appId, appSecret, timeStamp and lastUpdateTime sort as appid, appsecret,
        // lastupdatetime, timestamp. They join as appId=A&appSecret=S&lastUpdateTime=U&timeStamp=T
        // once the trailing ampersand is cut.
        for (String key : keys) {
            for (Map.Entry<String, String> ent : param.entrySet()) {
                // The inner scan finds the caller's original spelling for each lower-cased key, so
                // order ignores case but the output keeps the case.
                if (key.equals(ent.getKey().toLowerCase()) && !sign.contains(key)) {
                    sign += ent.getKey() + "=" + ent.getValue() + "&";
                }
            }
        }
        // Drops the final "&"; the map must be non-empty, or substring gets index -1 and throws.
        String result = sign.substring(0, sign.length() - 1);
        return md5(result);
    }

    /**
     * The callback's string is the response's data field on success, or the exception message,
     * possibly null, on failure.
     */
    public static void fetchTimestamp(DataCallback callback) {
        ApiServiceFactory.create(ApiService.class).getTimestamp()
                .subscribeOn(Schedulers.io()).subscribe(new Observer<HashMap<String, String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable e) {
                callback.onDataResult(false, e.getMessage());
            }

            @Override
            public void onNext(HashMap<String, String> responseBody) {
                callback.onDataResult(true, responseBody.get("data"));
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static String md5(String str) {
        // Null or empty input returns an empty string rather than the digest of empty text.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(str.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (byte b : result) {
                // Masking maps each signed byte to 0–255, and single hex digits get a leading
                // zero. Byte -1 becomes "ff" and byte 10 becomes "0a", so 16 digest bytes give 32
                // lowercase hex characters.
                int number = b & 0xff;
                String hex = Integer.toHexString(number);
                if (hex.length() == 1) {
                    buffer.append("0").append(hex);
                } else {
                    buffer.append(hex);
                }
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void registerDevice(Context context, String time, RegisterCallback callback) {
        String deviceId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String imei = "";
        int sdk = Build.VERSION.SDK_INT;
        // The Android ID stands in for the IMEI where it cannot be read
        if (sdk > Build.VERSION_CODES.P) {
            imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (sdk >= Build.VERSION_CODES.M) {
                if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } else {
                    imei = telephonyManager.getDeviceId();
                }
            } else {
                imei = "";
            }
        }
        String appId = AppConfig.getStatisticalAppId();
        String appSecret = AppConfig.getStatisticalAppSecret();
        String appVersion = AppConfig.getAppVersion();
        String phoneModel = Build.MODEL;
        String systemVersion = Build.VERSION.RELEASE;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appId", appId);
        params.put("appSecret", appSecret);
        params.put("appVersion", appVersion);
        params.put("deviceId", deviceId);
        params.put("phoneModel", phoneModel);
        params.put("systemVersion", systemVersion);
        params.put("timeStamp", time);
        params.put("IMEI", imei);
        // As in fetchParams, appSecret is signed but not sent.
        String sign = signParams(params);
        HashMap<String, String> newParams = new HashMap<String, String>();
        newParams.put("sign", sign);
        newParams.put("appId", appId);
        newParams.put("appVersion", appVersion);
        newParams.put("deviceId", deviceId);
        newParams.put("phoneModel", phoneModel);
        newParams.put("systemVersion", systemVersion);
        newParams.put("timeStamp", time);
        newParams.put("IMEI", imei);
        ApiServiceFactory.create(ApiService.class).reportEvent(newParams)
                .subscribeOn(Schedulers.io()).subscribe(new Observer<HashMap<String, String>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(HashMap<String, String> responseBody) {
                // Only code "0" reports true; any other code, or a request error, reports false.
                if (responseBody.get("code").equals("0")) {
                    callback.onRegisterResult(true);
                } else {
                    callback.onRegisterResult(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onRegisterResult(false);
            }

            @Override
            public void onComplete() {
            }
        });
    }

}
