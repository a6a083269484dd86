/*
 * Static helpers built around remotely fetched parameters read through AppConfig. init stores the
 * application context, and delayedInit then fetches the parameters and reports the device with
 * that stored context, so init is expected to run first. Update checks compare the remote update
 * version with the app's version code and throttle prompts by dates kept in SpUtils. The same
 * comparison, together with the more-app switch, decides banner visibility and review-mode gating.
 * Other helpers open WebActivity pages or an app store with fallbacks. bannerView, context and the
 * SpUtils retry counters are shared static state across these calls.
 */
package app.update;

import app.util.AppHelper;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.raldator.drivingtestbook.R;
import com.raldator.zh.bafenyilib.activity.WebActivity;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import lib.core.sdk.base.storage.SpUtils;
import app.common.UpdateType;
import app.common.UrlType;
import app.config.AppConfig;
import app.net.ApiUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.text.SimpleDateFormat;

/**
 * AppSdk主类
 */
public class AppSdk {
    /**
     * Last non-null view given to updateBannerVisibility; it is kept so fetchUpdateParams can
     * refresh it later by passing null.
     */
    public static View bannerView;



    /**
     * The feedback page checks indexes 0 and 1 and requests the whole array with code 1314, so the
     * order here matters.
     */
    public static String[] requiredPermissions = new String[]{
            //相机权限
            Manifest.permission.CAMERA,
            //读写存储卡
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Set by init and read only by delayedInit.
     */
    public static Context context;

    /** Keeps the application context for the calls that need one. */
    public static void init(Context appContext) {
        context = appContext;
    }

    /** Runs after launch: fetches the remote params and reports the device. */
    public static void delayedInit() {
        fetchUpdateParams();
        reportUsage(context);
    }

    /** Ads are shown only while the remote parameter adState is "on". */
    public static boolean isAdEnabled() {
        // A missing parameter falls back to "off", so ads stay disabled until the remote value
        // says otherwise.
        return "on".equals(AppConfig.getParamOrDefault("adState", "off"));
    }

    /** Offers the new version; 更新 opens the app store. */
    public static void showUpdateDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.update_found)
                .setPositiveButton(R.string.update_now, (dialog, which) -> openAppStore(context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * 判断最新版本号是否大于当前版本号
     *
     * @return 是否有新版本
     */
    public static boolean isUpdateAvailable() {
        return isRemoteVersionNewer();
    }



    /**
     * 延时1秒后检查更新类型：无需更新、普通更新窗口或强制更新窗口
     *
     * @param isMain        为 true 时使用主场景的更新日期记录
     * @param always        为 true 时有新版本即弹普通更新窗口
     * @param callback      弹窗回调
     */
    public static void checkUpdateType(boolean isMain, boolean always, final UpdateTypeCallback callback) {
        // The no-argument Handler binds to the calling thread's Looper, so this must be called
        // from a Looper thread; the callback runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                if (isUpdateAvailable()) {
                    // always overrides everything else. It skips the force switch and the 10-day
                    // throttle, and it never writes a date.
                    if (always) {
                        callback.onUpdateType(UpdateType.ShowUpdateTypeUpdate);
                    } else {
                        // A forced update ignores the 10-day throttle and records no date, so it
                        // is reported on every check.
                        if (AppConfig.getForceUpdate().equals("on")) {
                            callback.onUpdateType(UpdateType.ShowUpdateTypeForceUpdate);
                        } else {
                            // isMain picks the throttle key, so the two kinds of caller keep
                            // separate 10-day windows.
                            if (isMain) {
                                // 距上次弹窗不足10天则不弹
                                if (!SpUtils.getString("main_update_date", "").equals("")) {
                                    // Example: if daysBetween returns 9, nothing is shown and the
                                    // date is kept. Once it returns 10, the prompt is shown and
                                    // the date is reset to today, starting a new window.
                                    if (AppHelper.daysBetween(SpUtils.getString("main_update_date", ""), sdf.format(System.currentTimeMillis())) < 10) {
                                        callback.onUpdateType(UpdateType.ShowUpdateTypeNone);
                                    } else {
                                        SpUtils.putString("main_update_date", sdf.format(System.currentTimeMillis()));
                                        callback.onUpdateType(UpdateType.ShowUpdateTypeUpdate);
                                    }
                                } else {
                                    // An empty stored date means no prompt was recorded, or it was
                                    // cleared when no update existed, so the prompt shows at once.
                                    SpUtils.putString("main_update_date", sdf.format(System.currentTimeMillis()));
                                    callback.onUpdateType(UpdateType.ShowUpdateTypeUpdate);
                                }

                            } else {
                                if (!SpUtils.getString("update_date", "").equals("")) {
                                    if (AppHelper.daysBetween(SpUtils.getString("update_date", ""), sdf.format(System.currentTimeMillis())) < 10) {
                                        callback.onUpdateType(UpdateType.ShowUpdateTypeNone);
                                    } else {
                                        SpUtils.putString("update_date", sdf.format(System.currentTimeMillis()));
                                        callback.onUpdateType(UpdateType.ShowUpdateTypeUpdate);
                                    }
                                } else {
                                    SpUtils.putString("update_date", sdf.format(System.currentTimeMillis()));
                                    callback.onUpdateType(UpdateType.ShowUpdateTypeUpdate);
                                }
                            }
                        }
                    }
                } else {
                    // Clearing both dates means the next newer version is offered immediately
                    // instead of waiting out an old window.
                    SpUtils.putString("update_date", "");
                    SpUtils.putString("main_update_date", "");
                    callback.onUpdateType(UpdateType.ShowUpdateTypeNone);
                }
            }
        }, 1000);

    }



    /**
     * 判断当前版本是否被允许展示（主要是在线更），审核保护。 true：允许展示，false：不允许展示
     *
     * @return false 不展示 true 展示
     */
    public static boolean isVersionAllowed() {
        // Review mode is any more-app switch value containing "review", ignoring case.
        boolean notUnderReview = !AppConfig.getMoreAppSwitch()
                .toLowerCase()
                .contains("review");

        // Under review, showing is allowed only when the app's version code is at most the remote
        // update version. Example: app 12 and remote 11 give false, while 11 and 11 give true.
        // Integer.parseInt throws NumberFormatException on non-numeric text.
        return notUnderReview || Integer.parseInt(AppConfig.getAppVersionCode()) <=
                Integer.parseInt(AppConfig.getUpdateVersion());
    }




    /**
     * 判断最新版本号是否大于当前版本号
     *
     * @return 是否有新版本
     */
    public static boolean isRemoteVersionNewer() {
        // Example: remote "13" against app "12" gives true, and equal values give false.
        // Non-numeric text makes parseInt throw.
        return Integer.parseInt(AppConfig.getUpdateVersion()) > Integer.parseInt(AppConfig.getAppVersionCode());
    }





    public static void openWebPage(BFYBaseActivity bfyBaseActivity, UrlType urlType, int backIcon, int titleColor) {
        // Without a language argument, pages are requested in English.
        openWebPage(bfyBaseActivity, urlType, backIcon, titleColor, "en");
    }

    /**
     * 打开WebView页面
     *
     * @param bfyBaseActivity bfyBaseActivity
     * @param urlType         UrlType反馈、更多应用、用户协议、隐私
     * @param backIcon        返回按钮图标
     * @param titleColor      标题颜色
     * @param language        language
     */
    public static void openWebPage(BFYBaseActivity bfyBaseActivity, UrlType urlType, int backIcon, int titleColor, String language) {
        String url = "";
        String text = "";
        @SuppressLint("HardwareIds") String android_id;
        // The addresses of the SDK's pages are the settings bfy.feedback.url, bfy.moreapp.url and
        // bfy.h5.url.
        String feedbackUrl = System.getProperty("bfy.feedback.url", "https://platform.company.example/h5-chat");
        String h5Url = System.getProperty("bfy.h5.url", "https://h5.company.example/");

        // The listener is installed on every call, whatever urlType is, and replaces any earlier
        // one. It answers only request code 1314 and rebuilds the same feedback address as the
        // direct branch below.
        bfyBaseActivity.permissionsResultListener = (requestCode, permissions, grantResults) -> {
            // Only the first result, the camera permission, is checked before opening the page.
            if (requestCode == 1314 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                @SuppressLint("HardwareIds") String deviceId = Settings.System.getString(bfyBaseActivity.getContentResolver(), Settings.System.ANDROID_ID);
                String pageUrl = feedbackUrl + "?appId=" + AppConfig.getStatisticalAppId() + "&deviceId=" + deviceId + "&lang=" + language;
                String pageTitle = bfyBaseActivity.getString(R.string.feedback);
                Intent intent = new Intent(bfyBaseActivity, WebActivity.class);
                intent.putExtra("url", pageUrl);
                intent.putExtra("title", pageTitle);
                intent.putExtra("imgSrc", backIcon);
                intent.putExtra("titleColor", titleColor);
                bfyBaseActivity.startActivity(intent);
            } else {
                ToastUtils.showShort(bfyBaseActivity.getString(R.string.no_permissions));
            }
        };


        if (urlType == UrlType.UrlTypeFeedBack) {
            // Feedback needs both permissions. If either is missing, the page is opened later by
            // the listener once the request returns.
            if (ContextCompat.checkSelfPermission(bfyBaseActivity, requiredPermissions[0]) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(bfyBaseActivity, requiredPermissions[1]) == PackageManager.PERMISSION_GRANTED) {

                android_id = Settings.System.getString(bfyBaseActivity.getContentResolver(), Settings.System.ANDROID_ID);
                //反馈
                url = feedbackUrl + "?appId=" + AppConfig.getStatisticalAppId() + "&deviceId=" + android_id + "&lang=" + language;
                text = bfyBaseActivity.getString(R.string.feedback);
            } else {
                ActivityCompat.requestPermissions(bfyBaseActivity, requiredPermissions, 1314);

                // Returning here keeps an empty page from starting while the permission request is
                // pending.
                return;
            }
        } else if (urlType == UrlType.UrlTypeMoreApp) {
            //原生更多应用
            url = System.getProperty("bfy.moreapp.url", "https://m.company.example/index.html") + "?system=android&packages=" + AppConfig.getPkgName() + "&language=" + language;
            text = bfyBaseActivity.getString(R.string.moreapp);
        } else if (urlType == UrlType.UrlTypeUserAgreement) {
            text = bfyBaseActivity.getString(R.string.terms);
            // The agreement page is always the English one, whatever language was passed.
            url = h5Url + "privacy/service-protocol-en.html";
        } else if (urlType == UrlType.UrlTypePrivacy) {
            text = bfyBaseActivity.getString(R.string.privacy);
            url = h5Url + "privacy/index.html";
        }
        Intent intent = new Intent(bfyBaseActivity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", text);
        intent.putExtra("imgSrc", backIcon);
        intent.putExtra("titleColor", titleColor);
        bfyBaseActivity.startActivity(intent);
    }


    public static void reportUsage(Context context) {

        // report_num is the retry flag: 0 means a first attempt and 1 means one retry has been
        // made. Any other stored value skips reporting.
        if (SpUtils.getInt("report_num", 0) == 0 || SpUtils.getInt("report_num", 0) == 1) {
            // 发送一个延迟消息，3秒后执行, 这里处理耗时操作
            new Handler().postDelayed(() -> ApiUtils.fetchTimestamp((success, timestamp) -> {
                if (success) {
                    ApiUtils.registerDevice(context, timestamp, registrationSuccess -> {
                        if (registrationSuccess) {
                            SpUtils.putInt("report_num", 0);
                        } else {
                            // Example: the first failure sets 1 and posts one retry. If that fails
                            // too, 1 is reset to 0, so each call makes at most two attempts.
                            if (SpUtils.getInt("report_num", 0) == 0) {
                                SpUtils.putInt("report_num", 1);
                                // The retry runs on the main thread, whose Looper the nested call's
                                // Handler needs; this callback thread is left free.
                                new Handler(Looper.getMainLooper()).post(() -> reportUsage(context));
                            } else {
                                SpUtils.putInt("report_num", 0);
                            }
                        }
                    });
                } else {
                    // A failed timestamp fetch follows the same one-retry rule as a failed
                    // registration.
                    if (SpUtils.getInt("report_num", 0) == 0) {
                        SpUtils.putInt("report_num", 1);
                        new Handler(Looper.getMainLooper()).post(() -> reportUsage(context));
                    } else {
                        SpUtils.putInt("report_num", 0);
                    }
                }
            }), 3000);
        }
    }


    /**
     * Sends the user to this app's Google Play listing.
     */
    public static void openGooglePlayStore(Context context) {
        try {
            // 拼接url
            Uri uri = Uri.parse("market://details?id=" + AppConfig.getPkgName());
            // new一个隐式意图
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // 拼凑flag
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pinning the package means startActivity throws when Google Play is absent, and the
            // catch then shows a toast.
            intent.setPackage("com.android.vending");
            // 启动他
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, context.getString(R.string.no_marker), Toast.LENGTH_SHORT).show();
            // 访问失败进行捕获
            e.printStackTrace();
        }
    }

    public static void updateBannerVisibility(View bannerViewTemp) {
        // A null argument keeps the stored view. If no view was ever stored, nothing happens.
        if (bannerViewTemp != null) {
            bannerView = bannerViewTemp;
        }
        // 检查 bannerView 是否为 null
        if (bannerView != null) {
            // "off" is tested before "review", so a switch containing both hides the banner.
            if (AppConfig.getMoreAppSwitch().toLowerCase().contains("off")) {
                bannerView.setVisibility(View.GONE);
            } else if (AppConfig.getMoreAppSwitch().toLowerCase().contains("review")) {
                // This is the same rule isVersionAllowed applies under review: the banner is
                // visible only while the app's version code is at most the remote update version.
                boolean isVisible = Integer.parseInt(AppConfig.getAppVersionCode()) <= Integer.parseInt(AppConfig.getUpdateVersion());
                bannerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            } else {
                bannerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Tries destinations in order: the Google Play app for the google flavor, then a configured
     * APK address opened with ACTION_VIEW, then a store chosen by device brand.
     */
    public  static  void openAppStore(Context context) {

        if (AppConfig.getFlavor().equals("google")) {
            AppSdk.openGooglePlayStore(context);
            return;
        }
        // An empty update address skips straight to the store lookup at the end.
        if (!AppConfig.getUpdateApkUrl().isEmpty())  {
            try {
                Uri uri = Uri.parse(AppConfig.getUpdateApkUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (Exception e) {
                try {
                    if ("samsung".equals(android.os.Build.BRAND)){
                        Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + AppConfig.getPkgName());
                        Intent intent = new Intent();
                        intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                        intent.setData(uri);
                        context.startActivity(intent);
                    }else {
                        // 拼接url
                        Uri uri = Uri.parse("market://details?id=" + AppConfig.getPkgName());
                        // new一个隐式意图
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // 拼凑flag
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // 启动他
                        context.startActivity(intent);
                    }
                } catch (Exception e2) {
                    // 访问失败进行捕获
                    Toast.makeText(context,"The app market is not installed！",Toast.LENGTH_SHORT).show();

                    e2.printStackTrace();
                }
            }
            // Returning here stops a second store launch after the APK address branch has been
            // tried.
            return;
        }
        try {
            if ("samsung".equals(android.os.Build.BRAND)){
                Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + AppConfig.getPkgName());
                Intent intent = new Intent();
                intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                intent.setData(uri);
                context.startActivity(intent);
            }else {
                // 拼接url
                Uri uri = Uri.parse("market://details?id=" + AppConfig.getPkgName());
                // new一个隐式意图
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // 拼凑flag
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 启动他
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // 访问失败进行捕获
            Toast.makeText(context,"未安装应用市场",Toast.LENGTH_SHORT).show();

            e.printStackTrace();
        }
    }





    /**
     * Retries until the parameters are fetched or three attempts fail, keeping the count in
     * SpUtils. Example: three failures store 1, 2 and 3, and the fourth call sees 3, resets the
     * count and shows the toast, so three network attempts are made.
     */
    public static void fetchUpdateParams() {
        int num = SpUtils.getInt("updateParamsNum", 0);
        if (num >= 3) {
            SpUtils.putInt("updateParamsNum", 0);
            ToastUtils.showShort("Network anomaly, please check it！");
            return;
        }
        ApiUtils.fetchTimestamp((success, timestamp) -> {
            if (success) {
                ApiUtils.fetchParams( timestamp, AppConfig.getLastUpdateTime(), updated -> {
                    if (updated) {
                        // The banner is updated through the main Looper so the view changes on the
                        // UI thread, whatever thread runs this callback.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            // 更新UI组件
                            updateBannerVisibility(null);
                        });
                        // Success resets the counter, so the next launch gets three fresh
                        // attempts.
                        SpUtils.putInt("updateParamsNum", 0);
                    } else {
                        SpUtils.putInt("updateParamsNum", SpUtils.getInt("updateParamsNum", 0) + 1);
                        fetchUpdateParams();
                    }
                });

            } else {
                SpUtils.putInt("updateParamsNum", SpUtils.getInt("updateParamsNum", 0) + 1);
                fetchUpdateParams();
            }
        });
    }
}
