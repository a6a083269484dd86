/*
 * Reports device identifiers to a monitor service and, when the service answers with a callback
 * address, fires a conversion event at that address. reportDevice reads the Android ID and, where
 * permitted, the IMEI, then sends them with values stored in SpUtils as a GET request. On reply
 * code 1000 with data present, it passes the data through sendConversion to sendCallback. Both
 * requests are asynchronous OkHttp calls whose results are only logged, and md5Hex output is used
 * only in log lines.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import lib.core.sdk.base.storage.SpUtils;

import com.raldator.drivingtestbook.bean.EngineBean;
import com.raldator.drivingtestbook.bean.EngineData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

import java.io.IOException;
import java.security.MessageDigest;

public class DeviceReporter {

    /**
     * Returns the lowercase 32-digit hex MD5 of text, or an empty string if no MD5 digest can be
     * obtained; text must not be null.
     */
    public static String md5Hex( String text )
    {
        MessageDigest digester;
        try {
            digester = MessageDigest.getInstance("MD5");
        } catch( Exception e ) {
            e.printStackTrace();
            return "";
        }
        char[] textArray = text.toCharArray();
        byte[] textbytes = new byte[textArray.length];

        // digester 需要字节数组参数。
        for (int i = 0; i < textArray.length; i++) {
            // Each char is cast to its low 8 bits, one byte per char, so for ASCII input this
            // equals hashing the ASCII bytes.
            textbytes[i] = (byte) textArray[i];
        }

        byte[] digestBytes = digester.digest(textbytes);

        StringBuilder digest = new StringBuilder();
        int v;
        for (int i = 0; i < digestBytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0..255; for example, -1 becomes 255,
            // written as ff.
            v = digestBytes[i] & (0xFF);
            // Values below 16 get a leading zero so that every byte takes two hex digits; for
            // example, 0x0a becomes "0a", not "a".
            if (v < 16) {
                digest.append("0");
            }
            digest.append(Integer.toHexString(v));
        }

        return digest.toString();
    }

    /**
     * Forwards already-fetched data straight to sendCallback.
     */
    public static void sendConversion(EngineData data, int type) {
        sendCallback(data, type);
    }

    @SuppressLint({"HardwareIds"})
    public static void reportDevice(Context context, int type) {
        // The work runs on a new thread so the caller is not blocked; the HTTP reply is then
        // handled on OkHttp's own callback thread.
        new Thread(() -> {
            String imei;
            //获取系统的安卓ID
            String androidID = Settings.System
                    .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Above Android P the Android ID stands in for the IMEI. From M up to P, the IMEI is
            // read only when READ_PHONE_STATE is granted, and the Android ID is used otherwise.
            // Before M the IMEI is left empty.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                imei = Settings.System
                        .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        imei = Settings.System
                                .getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        try {
                            imei = telephonyManager.getDeviceId();
                        } catch (Exception e) {
                            imei = "";
                        }
                    }
                } else {
                    imei = "";
                }
            }
            // A null from either source becomes empty so that the URL and md5Hex never receive
            // null.
            if (imei == null) {
                imei = "";
            }
            Log.i("222fff11", "deviceId: " + androidID);
            Log.i("222fff11", "imei: " + imei);
            String macId = "";
            Log.i("222fff11", "macId: " + macId);
            macId = macId.toUpperCase().replaceAll(":", "");
            Log.i("222fff11", "macId2: " + macId);
            Log.i("222fff11", "macId-md5: " + md5Hex(macId));
            Log.i("222fff11","imei-md5: "+md5Hex(imei));
            Log.i("222fff11","deviceId-md5: "+ md5Hex(androidID));


            OkHttpClient httpClient = new OkHttpClient();
            // The monitor's address is the setting monitor.url.
            String monitorUrl = System.getProperty("monitor.url", "https://support.vendor.example/");
            // This address is only logged; the request below is built again with appId added
            // between deviceId and IMEI.
            String url = monitorUrl + "app/comm/monitor/info" +
                    "?deviceId=" + androidID +
                    "&IMEI=" + imei +
                    "&MacId=" +
                    "&oaid="+ SpUtils.getString("aoid_","");
            Log.e("222fff11", "url= " + url);
            String appid = SpUtils.getString("staticticalAppid","");
            Log.e("222fff11", "appId= " + appid);
            Request.Builder builder = new Request.Builder();
            builder.url(monitorUrl + "app/comm/monitor/info" +
                    "?deviceId=" + androidID +
                    "&appId=" +appid+
                    "&IMEI=" + imei +
                    "&MacId=" +
                    "&oaid="+SpUtils.getString("aoid_",""));
            builder.get();
            httpClient.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.i("222fff11", "获取参数错误: " + e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read in full once, and the same text is then both logged and
                    // parsed.
                    String json = response.body().string();
                    Log.i("222fff11", "获取参数成功: " + json);
                    if (TextUtils.isEmpty(json)) {
                        Log.i("222fff11", "1111: ");
                        return;
                    }
                    EngineBean engineBean;
                    try {
                        engineBean = new Gson().fromJson(json, EngineBean.class);
                    } catch (JsonParseException e) {
                        // A reply that is no JSON (an error page) ends the report like an empty one.
                        engineBean = null;
                    }
                    if (engineBean == null) {
                        Log.i("222fff11", "222: ");
                        return;
                    }
                    // Only code 1000 counts as success; any other code is logged with the server
                    // message and ends the report.
                    if (engineBean.code != 1000) {
                        Log.i("222fff11", "333: " + engineBean.code + "  " + engineBean.message);
                        return;
                    }
                    // data carries the callback_url that sendCallback needs, so a missing data
                    // block stops the report here.
                    EngineData data = engineBean.data;
                    if (data == null) {
                        Log.i("222fff11", "444: ");
                        return;
                    }
                    // type passes through unchanged and becomes event_type in the callback
                    // request.
                    sendConversion(data, type);
                }
            });
        }).start();
    }

    /**
     * Appends event_type and conv_time to the server-supplied callback_url. Because the parameters
     * begin with &, that URL must already hold a query string. conv_time is whole seconds, so
     * 1700000000123 ms gives 1700000000.
     */
    public static void sendCallback(EngineData data, int type) {
        OkHttpClient httpClient = new OkHttpClient();
        String convTime = String.valueOf(System.currentTimeMillis() / 1000);
        String callbackUrl = data.callback_url + "&event_type=" + type + "&conv_time=" + convTime;
        Request.Builder builder = new Request.Builder();
        builder.url(callbackUrl);
        builder.addHeader("content-type", "application/json");
        httpClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("222fff11", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.i("222fff11", "onResponse: " + response.body().string());
            }
        });
    }
}
