/*
 * Keeps app-wide settings as static state. initSdk writes identity values to shared preferences
 * through SpUtils, and the plain getters read them back. The remote getters instead parse the JSON
 * string stored under the "params" key, which ApiUtils.fetchParams writes after a successful
 * fetch. Each remote getter parses that string again on every call. It returns its own default
 * when the string is empty, when the key is missing or null, or when the JSON cannot be parsed.
 * initSdk has to run before the rest of the class is used, because it fills the Application
 * reference and the stored values.
 */
package app.config;

import android.app.Application;
import android.os.Handler;

import app.update.AppSdk;
import lib.sdk.common.app.base.LifecycleCallbacks;
import app.net.ApiUtils;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {

    /**
     * Null until initSdk or setApplication runs; getApplication returns this same reference.
     */
    public static Application application;
    /**
     * Created in initSdk and registered with the Application there; null before that call.
     */
    public static LifecycleCallbacks lifecycleCallbacks;

    public static Application getApplication() {
        return application;
    }

    public static String getAppVersion() {
        return SpUtils.getString("appVersion", "");
    }

    /**
     * Stored as text, but ApiUtils.fetchParams parses it with Integer.valueOf, so it needs to hold
     * a decimal integer.
     */
    public static String getAppVersionCode() {
        return SpUtils.getString("appVersionCode", "");
    }

    public static String getFlavor() {
        return SpUtils.getString("bfyFlavor", "google");
    }

    public static String getLastUpdateTime() {
        String params = SpUtils.getString("params", "");
        if (params.isEmpty()) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                // isNull is true both when the key is absent and when it holds JSON null, so
                // either case returns the default instead of throwing.
                if (jsonObject.isNull("lastUpdateTime")) {
                    return "";
                }
                // getString converts a non-string value to its text, so {"lastUpdateTime": 12345}
                // comes back as "12345".
                return jsonObject.getString("lastUpdateTime");
            } catch (JSONException e) {
                return "";
            }
        }
    }

    public static String getMarketUrl() {
        String params = SpUtils.getString("params", "");
        if (params.isEmpty()) {
            return "https://m.appmarket.example/index.html?language=en";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("marketUrl")) {
                    return "https://m.appmarket.example/index.html?language=en";
                }
                return jsonObject.getString("marketUrl");
            } catch (JSONException e) {
                return "https://m.appmarket.example/index.html?language=en";
            }
        }
    }

    public static String getForceUpdate() {
        String params = SpUtils.getString("params", "");
        if (params.isEmpty()) {
            return "off";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("new_forceUpdate")) {
                    return "off";
                }
                return jsonObject.getString("new_forceUpdate");
            } catch (JSONException e) {
                return "off";
            }
        }
    }

    public static String getMoreAppSwitch() {
        String params = SpUtils.getString("params", "");
        if (params.isEmpty()) {
            return "off";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("new_more_app")) {
                    return "off";
                }
                return jsonObject.getString("new_more_app");
            } catch (JSONException e) {
                return "off";
            }
        }
    }

    /**
     * Generic form of the getters above. With params {"a":"x"}, getParamOrDefault("a", "d") gives
     * "x"; key "b", an empty store or malformed JSON all give "d".
     */
    public static String getParamOrDefault(String key, String defaultValue) {
        String params = SpUtils.getString("params", "");
        if (params.isEmpty()) {
            return defaultValue;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull(key)) {
                    return defaultValue;
                }
                return jsonObject.getString(key);
            } catch (JSONException e) {
                return defaultValue;
            }
        }
    }

    public static String getPkgName() {
        return SpUtils.getString("pkgName", "");
    }

    public static String getStatisticalAppId() {
        return SpUtils.getString("staticticalAppid", "");
    }

    public static String getStatisticalAppSecret() {
        return SpUtils.getString("statisticalAppSecret", "");
    }

    public static String getUpdateApkUrl() {
        String params = SpUtils.getString("params", "");
        if (params.isEmpty()) {
            return "";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("updateApk")) {
                    return "";
                }
                return jsonObject.getString("updateApk");
            } catch (JSONException e) {
                return "";
            }
        }
    }

    /**
     * Falls back to "0" rather than an empty string, unlike the update-URL and last-update
     * getters.
     */
    public static String getUpdateVersion() {
        String params = SpUtils.getString("params", "");
        if (params.isEmpty()) {
            return "0";
        } else {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.isNull("update_version")) {
                    return "0";
                }
                return jsonObject.getString("update_version");
            } catch (JSONException e) {
                return "0";
            }
        }
    }

    public static void initSdk(String appName, String pkgName, String appId, String appSecret, String versionName, String versionCode, String flavor, Application app) {
        // Every value is stored before AppSdk.init, so getters called from then on see the new
        // values.
        setApplication(app);
        setFlavor(flavor);
        setAppName(appName);
        setPkgName(pkgName);
        setStatisticalAppSecret(appSecret);
        setStatisticalAppId(appId);
        setAppVersion(versionName);
        setAppVersionCode(versionCode);
        AppSdk.init(app.getApplicationContext());
        lifecycleCallbacks = new LifecycleCallbacks();
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        // new Handler() binds to the calling thread's Looper, so initSdk must be called on a
        // thread that has one. The block runs there 500 ms later and performs the delayed SDK step
        // plus a banner fetch whose result is ignored.
        new Handler().postDelayed(() -> {
            AppSdk.delayedInit();
            ApiUtils.fetchMoreAppBanner((result, urls) -> {

            });
        }, 500);
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void setAppName(String name) {
        SpUtils.putString("appName", name);
    }

    public static void setAppVersion(String version) {
        SpUtils.putString("appVersion", version);
    }

    public static void setAppVersionCode(String code) {
        SpUtils.putString("appVersionCode", code);
    }

    /**
     * For flavor "google", isAppMarket is stored as true. A null flavor throws
     * NullPointerException at the contains check.
     */
    public static void setFlavor(String flavor) {
        SpUtils.putString("bfyFlavor", flavor);
        // Ad-channel builds are not counted as app market builds
        SpUtils.putBoolean("isAppMarket", !(flavor.contains("juliang") || flavor.contains("kuaishou")));
    }

    public static void setPkgName(String pkgName) {
        SpUtils.putString("pkgName", pkgName);
    }

    public static void setStatisticalAppId(String appId) {
        // The key must match the one getStatisticalAppId reads, character for character.
        SpUtils.putString("staticticalAppid", appId);
    }

    public static void setStatisticalAppSecret(String appSecret) {
        SpUtils.putString("statisticalAppSecret", appSecret);
    }

    public static void setMoreAppList(ArrayList<String> banners) {

    }

}
