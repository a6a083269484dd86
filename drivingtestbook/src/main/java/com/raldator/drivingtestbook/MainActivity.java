/*
 * Runs the home screen: initData loads home UI settings from an asset into HomeUiBean, builds four
 * tab fragments, starts a question-bank import when the needUpdateDB flag is set, and requests an
 * app-open ad behind a loading dialog. Tabs are switched by hiding and showing the same fragment
 * instances inside R.id.tb, with currentIndex naming the visible one. When the import ends,
 * onUpdateFinished runs runStartupFlow and may show the notification dialog. runStartupFlow and
 * checkNotificationPermission call each other, and the flags startupFlowRan and startupChecksDone
 * let each body run at most once per activity instance. Messages from addMessageListener reach
 * handleEvent, which can start a recommend dialog that ends in openTarget.
 */
package com.raldator.drivingtestbook;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.bean.HomeUiBean;
import com.raldator.drivingtestbook.fragment.ExamFragment;
import com.raldator.drivingtestbook.fragment.PersonalFragment;
import com.raldator.drivingtestbook.util.WaitDialog;
import com.raldator.drivingtestbook.view.HomeTabView;
import com.raldator.drivingtestbook.view.smasher.ParticleSmasherView;
import com.fadai.particlesmasher.ParticleSmasher;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.fragments.KsVideoFragment;
import app.fragments.WebFragment;
import app.data.AnswerHelper;
import app.data.QuestionRepository;
import app.util.AppHelper;
import app.util.DeviceReporter;
import app.util.DialogCallback;
import app.util.PermissionTipDialog;
import app.util.WaitDialogFactory;
import app.dialog.QuestionDialogs;
import app.dialog.RecommendDialogs;
import app.ui.LoadingDialogHelper;
import app.util.Tagged;
import app.config.AppConfig;
import app.update.AppSdk;
import lib.core.sdk.base.storage.SpUtils;
import per.goweii.anylayer.AnyLayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Filled by MainActivity_ViewBinding from the layout; binding throws if the view is missing,
     * so code here treats it as present except where it is null-checked.
     */
    @BindView(R.id.include_layout)
    public HomeTabView include_layout;
    /**
     * Each tab keeps one fragment instance for the life of the activity; buildFragments puts them
     * in the list that switchFragment indexes.
     */
    public ExamFragment examFragment = new ExamFragment();
    public WebFragment webFragment = new WebFragment();
    public KsVideoFragment videoFragment = new KsVideoFragment();
    public PersonalFragment personalFragment = new PersonalFragment();
    /**
     * Null until initFragments runs, so switchFragment must not be called earlier.
     */
    public ArrayList<Fragment> fragments;
    /**
     * Index of the fragment now shown; initFragments shows this one first and switchFragment hides
     * it before showing the next.
     */
    public int currentIndex = 0;
    public FragmentManager fragmentManager;
    @BindView(R.id.particleSmasherView)
    public ParticleSmasherView particleSmasherView;
    public ParticleSmasher particleSmasher = null;
    /**
     * Holds the ad only while it is on screen; the dismiss callback sets it back to null.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * True while the 5000 ms splash wait runs; the timer's onFinish sets it false, so an ad that
     * loads after that is not shown.
     */
    public boolean splashPending = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
    /**
     * Order matters: list positions are the tab indices used by switchFragment and currentIndex,
     * so 0 is exam, 1 web, 2 video and 3 personal.
     */
    public ArrayList<Fragment> buildFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(examFragment);
        fragments.add(webFragment);
        fragments.add(videoFragment);
        fragments.add(personalFragment);
        return fragments;
    }

    /**
     * Installs the parsed entry as the HomeUiBean instance only when the JSON list holds exactly
     * one element; an empty or longer list leaves the current instance as it was. An empty read
     * also stores queryFail as true, otherwise false.
     */
    public final void loadHomeUi() {
        String json = AppHelper.readAssetFile("home_ui", this);
        if (json.equals("")) {
            SpUtils.putBoolean("queryFail", true);
            json = AppHelper.readAssetFile("home_ui", this);
        } else {
            SpUtils.putBoolean("queryFail", false);
        }
        List<HomeUiBean> beans = new Gson().fromJson(json, new TypeToken<List<HomeUiBean>>() {
        }.getType());
        // Gson returns null for empty input, so this null check covers an empty asset.
        if (beans != null && beans.size() == 1) {
            HomeUiBean.setInstance(beans.get(0));
        }
    }

    public void selectPersonalTab() {
        if (include_layout != null) {
            include_layout.selectSettingTab();
        }
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Turns off the swipe-back gesture so the home screen cannot be swiped closed.
        getSwipeBackLayout().setEnableGesture(false);
        // Both values must parse as ints, or parseInt throws and initData stops here. For example,
        // update 312 over code 310 sets updateAvailable true, while equal values set it false.
        int updateVersion = Integer.parseInt(AppConfig.getUpdateVersion());
        int old = Integer.parseInt(AppConfig.getAppVersionCode());
        if (updateVersion > old) {
            App.updateAvailable = true;
        } else {
            App.updateAvailable = false;
        }
        AppHelper.logEvent(this, "086-3.1.0-function73");
        // Records the two daily behaviors only once initAge has a non-empty value, and only once
        // in all, because firstReport is stored as false before the calls.
        if(!SpUtils.getString("initAge","").equals("")&&SpUtils.getBoolean("firstReport", true)){
            SpUtils.putBoolean("firstReport", false);
            AppHelper.recordDailyBehavior("是否报考驾校");
            AppHelper.recordDailyBehavior("年龄层");
        }
        loadHomeUi();
        //初始化 Fragment
        initFragments();
        particleSmasher = new ParticleSmasher(this);
        // Returns at once unless needUpdateDB is stored as true.
        updateQuestionBank();
        // Reports the device only on the first entry, as long as the stored hasIntoMain flag stays
        // true afterwards.
        if (!SpUtils.getBoolean("hasIntoMain", false)) {
            SpUtils.putBoolean("hasIntoMain", true);
            DeviceReporter.reportDevice(this, 25);
        }
        // Tag 2 carries a Boolean; false starts the particle view's smash animation. Tag 3 carries
        // a practice type String for the recommend dialog.
        addMessageListener(this::handleEvent);  //监听粒子动画的事件
        // 盖板
        showSplashAd();

    }

    /**
     * Payloads are cast without checks, so a tag 2 message whose payload is not a Boolean, or a
     * tag 3 one that is not a String, throws ClassCastException. Tag 2 with true does nothing, and
     * other tags are ignored.
     */
    private void handleEvent(Tagged tagged) {
        if (tagged.getTag() == 2) {
            boolean run = (boolean) tagged.getPayload();
            if (!run) {
                if (particleSmasherView != null) {
                    particleSmasherView.startSmashAnimation();
                }
            }
        } else if (tagged.getTag() == 3) {
            RecommendDialogs.showRecommendDialog(this, (String) tagged.getPayload(), new RecommendDialogs.RecommendListener() {
                @Override
                public void onShown(boolean canHandle, String type) {
                    // Logs the shown event only when the dialog reports it can handle the type.
                    if (canHandle) {
                        AppHelper.logEvent(MainActivity.this, "046-2.5.0-function32", "name", QuestionDialogs.getModeTitle(type));
                    }
                }

                @Override
                public void onAdResult(boolean success, String type) {
                    // On success the current time is stored under the practice key for this type
                    // before the target opens; a failed result does nothing.
                    if (success) {
                        AppHelper.logEvent(MainActivity.this, "047-2.5.0-function33", "name", QuestionDialogs.getModeTitle(type));
                        SpUtils.putLong(AppHelper.buildPracticeKey(type), System.currentTimeMillis());
                        openTarget(MainActivity.this, type);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Closes the splash loading dialog if it is still showing before the activity is torn
        // down.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back needs two presses within 2000 ms to finish. lastBackPressTime starts at 0, so the
        // first press always shows the toast. Example: presses at 10000 and 11500 ms finish the
        // activity; presses at 10000 and 12500 ms only show the toast again and reset the time.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to personalFragment before the include_layout check, so the fragment receives
        // them even when the tab view is not bound.
        if (personalFragment != null) {
            personalFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (include_layout == null) return;

        // Only the first permission and its grant result are read; 1033 is the request code used
        // by requestLocationPermission.
        if (permissions.length != 0) {
            if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && requestCode == 1033) {
                    AppHelper.logEvent(this, "074-2.13.0-function62", "name", "活动海报");
                    AppHelper.logEvent(this, "106-3.1.0-function93", App.appState, "活动");
                }
            }
        }
    }

    public long lastBackPressTime;
    public int selectedIndex;

    @Override
    public void onResume() {
        super.onResume();
        // No null check here, so include_layout must be bound by the time the activity resumes.
        include_layout.hideViewTag();
    }

    public void requestLocationPermission() {
        // When isEnabled is true, the explanation dialog appears at most once: confirm and cancel
        // both store isShowLocationPermission2, and later calls only show a toast pointing to the
        // system settings. Otherwise the permission is requested directly.
        if (AppHelper.isEnabled()) {
            boolean tipShown = SpUtils.getBoolean("isShowLocationPermission2", false);
            if (tipShown) {
                AppHelper.showToast(this, "请到设置-应用-权限管理中开启位置权限");
            } else {
                PermissionTipDialog.showPermissionTip(this, 911, new DialogCallback() {
                    @Override
                    public void onConfirm() {

                        SpUtils.putBoolean("isShowLocationPermission2", true);
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1033);
                    }

                    @Override
                    public void onCancel() {
                        SpUtils.putBoolean("isShowLocationPermission2", true);
                    }
                });
            }
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1033);
        }
    }

//显示盖板广告
    public final void showSplashAd() {
        // No ad is requested when ads are turned off or the stored isPro flag is true.
        if (!AppSdk.isAdEnabled()) {
            return;
        }
        if (SpUtils.getBoolean("isPro", false)) {
            return;
        }
        //显示盖板提示
        splashPending = true;
        showLoading();
        // Fallback that hides the loading dialog and clears splashPending after 5000 ms if no load
        // result arrives first; the ticks do nothing.
        CountDownTimer timer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                dismissLoading();
                splashPending = false;
            }
        };
        timer.start();
        AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Cancelling the timer keeps its onFinish from running, and the dialog is closed
                // 100 ms later unless the activity is finishing.
                timer.cancel();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoading();
                    }
                }, 100);
                Log.e("213112", "onAdFailedToLoad: " + loadAdError.toString());
            }

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                // Cancelling here also means splashPending stays true, so the check below passes
                // whenever the ad loads within the 5000 ms wait.
                timer.cancel();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        dismissLoading();
                    }
                }, 100);
                Log.e("213112", "onAdFailedToLoad: 2");
                if (splashPending) {
                    appOpenAd = ad;
                    FullScreenContentCallback fullScreenContentCallback =
                            new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Dropping the reference after dismissal means the shown ad is
                                    // not held or shown again.
                                    appOpenAd = null;
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {


                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            };

                    appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                    appOpenAd.show(MainActivity.this);
                }
            }
        };

        AdRequest request = new AdRequest.Builder().build();
        Log.e("213112", "onAdFailedToLoad: 1");
        // Loads a portrait app-open ad for the unit ID kept in the string resources; the result
        // arrives in loadCallback.
        AppOpenAd.load(this, getResources().getString(R.string.google_splash_id),
                request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public WaitDialog loadingDialog;

    /**
     * Creates one dialog lazily and reuses it; the second null check covers the factory returning
     * null, and a dialog already showing is not shown again.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = WaitDialogFactory.createWaitDialog(this, "loading...");
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public final void checkNotificationPermission() {
        // The flag is set before any work, so the calls from runStartupFlow and this method cannot
        // loop.
        if (startupChecksDone) {
            return;
        }
        startupChecksDone = true;
        // While a question-bank update is pending, the dialog is left to onUpdateFinished instead.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && !SpUtils.getBoolean("needUpdateDB", false)) {
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // showNotificationDialog is cleared before the dialog opens, so this path and
                    // onUpdateFinished together show it at most once while the stored flag stays
                    // false.
                    boolean show = SpUtils.getBoolean("showNotificationDialog", true);

                    if (show) {
                        SpUtils.putBoolean("showNotificationDialog", false);
                        runStartupFlow(false);
                        showNotificationDialog();

                    }
                }
            }, 200);
        }

    }

    public boolean startupChecksDone = false;

    public final void runStartupFlow(boolean force) {
        // Like checkNotificationPermission, the body runs once per activity instance because the
        // flag is set first.
        if (startupFlowRan) {
            return;
        }
        startupFlowRan = true;
        if (AppHelper.isProUnlocked()) {
            showGuideDialog();

            checkNotificationPermission();
            return;
        }
        // The key is today's date in yyyy-MM-dd form with a fixed suffix, so each day reads its
        // own counter, formatted in the default time zone. A negative count stops the flow.
        String key = new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "asd";
        int dailyTries = SpUtils.getInt(key, 0);
        if (dailyTries < 0) {
            return;
        }
        if (SpUtils.getBoolean("needGuideDialog", false)) {
            showGuideDialog();

            checkNotificationPermission();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // handleEvent starts the smash animation only for false, so this true message
                    // does not start it.
                    postEvent(2, true);
                }
            }, 1000);

        } else {
            // force only matters when needGuideDialog is false; then it posts tag 8 with false.
            if (force) {
                postEvent(8, false);
            }
        }
    }
    public boolean startupFlowRan;

    public final void showGuideDialog() {
        // 只读取引导弹框标记，暂不显示弹框
        if (!SpUtils.getBoolean("needGuideDialog", false)) return;
    }

    public void switchFragment(int position) {
        // position must be 0 to 3, the indices from buildFragments, or get throws
        // IndexOutOfBoundsException.
        selectedIndex = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment target = fragments.get(position);
        // A fragment is added to R.id.tb the first time it is chosen and only hidden or shown
        // afterwards, so it keeps its views and state.
        if (target.isAdded()) {
            transaction.hide(fragments.get(currentIndex)).show(target);
        } else {
            transaction.hide(fragments.get(currentIndex)).add(R.id.tb, target);
        }
        // commitAllowingStateLoss lets a switch go through after the activity saved its state, at
        // the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
        currentIndex = position;
    }

    public final void initFragments() {
        fragments = buildFragments();

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace clears anything already in R.id.tb, and plain commit throws if called after the
        // activity saved its state.
        fragmentTransaction.replace(R.id.tb, fragments.get(currentIndex));
        fragmentTransaction.commit();

        // Marks only the first tab as selected, matching currentIndex 0.
        include_layout.updateTabs(true, false, false, false);
    }

    public final void openTarget(final Context context, String mkId) {
        // 如果Activity已经finish，则不做任何响应
        if (isFinishing()) {
            return;
        }
        // A null mkId makes this String switch throw NullPointerException.
        switch (mkId) {
            case "mnks":
                // 模拟考试
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 如果Activity已经finish，则不做任何响应
                        if (isFinishing()) {
                            return;
                        }
                        SpUtils.putBoolean("isThreeDay", false);
                        startActivity(new Intent(context, ExamTipsActivity.class));
                    }
                }, 200);

                break;
            case "17":
                startActivity(new Intent(context, ErrorTopicActivity.class));
                break;
            case "14":
                startActivity(new Intent(context, IconSkillAvtivity.class));
                break;
            default:
                // Any other id is stored under intoMkId before TopicActivity starts.
                SpUtils.putString("intoMkId", mkId);
                startActivity(new Intent(context, TopicActivity.class));
                break;
        }
    }

    public final void showNotificationDialog() {
        AnyLayer dialog = AnyLayer.with(this);
        dialog.contentView(R.layout.dialog_jupsh_layout);
        // The back key does not close this dialog; only the two buttons below dismiss it.
        dialog.cancelableOnClickKeyBack(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000));
        /**
         * 设置点击事件 Button按钮
         * 参数1 点击按钮的资源ID
         * 参数2 数据回调
         */
        dialog.onClick(R.id.btn_update, (customDialog, view) -> {
            onUpdateButtonClick(customDialog, view);
        });
        dialog.onClick(R.id.iv_data_error_close, (customDialog, view) -> {
            customDialog.dismiss();
        });
        dialog.show();
    }

    public final void updateQuestionBank() {
        boolean needInsert = SpUtils.getBoolean("needUpdateDB", false);
        if (!needInsert) return;
        LoadingDialogHelper.showLoading(this, "题库更新中...");
        // The two imports run in sequence, since importDatabase starts only after importTimuData
        // completes. Every success and error path ends in onUpdateFinished, so the loading dialog
        // always closes.
        AnswerHelper.importTimuData(this, new AnswerHelper.VoidCallback() {
            @Override
            public void onComplete() {
                QuestionRepository.importDatabase(MainActivity.this, new QuestionRepository.ImportCallback() {
                    @Override
                    public void onComplete() {
                        onUpdateFinished();
                    }

                    @Override
                    public void onError(String message) {
                        onUpdateFinished();
                    }
                });
            }

            @Override
            public void onError(String message) {
                onUpdateFinished();
            }
        });
    }

    public void onUpdateFinished() {

        LoadingDialogHelper.dismissLoading();
        // The flag is cleared before the isFinishing check, so a failed or interrupted import is
        // not tried again on the next launch.
        SpUtils.putBoolean("needUpdateDB", false);
        if (isFinishing()) return;
        // checkNotificationPermission skipped its dialog while needUpdateDB was true, so this
        // method shows it here, using the same once-only showNotificationDialog flag.
        runStartupFlow(false);
        boolean hasPermission = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!hasPermission && SpUtils.getBoolean("showNotificationDialog", true)) {
            SpUtils.putBoolean("showNotificationDialog", false);
            showNotificationDialog();
        }
    }

    private void onUpdateButtonClick(AnyLayer customDialog, View view) {
        // Opens the system notification settings, then closes the dialog.
        AppHelper.openNotificationSetting(this);
        customDialog.dismiss();
    }
}
