/*
 * Hosts the three-tab home screen. Tab clicks, back presses, state restore and reward callbacks
 * all go through switchTab, which keeps one lazily created fragment per tab in the flContent
 * container, hides the others and restyles the tab bar. currentTab records the visible tab; it is
 * saved to the bundle under "position" and read back on restore. initAnylayerShow asks the helper
 * library whether to show a share prompt, an update dialog or a home pop-up ad, and the share and
 * update dialogs are built here with AnyLayer. Reward results are mapped by type number to actions
 * on the practice or exam fragment.
 */
package com.a1a.onhp2.jn4;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.a1a.onhp2.jn4.fragment.ExamFragment;
import com.a1a.onhp2.jn4.fragment.PracticeFragment;
import com.a1a.onhp2.jn4.fragment.WeatherFragment;
import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.config.BFYConfig;
import com.bfy.adlibrary.BFYAdMethod;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.ToastUtils;

import com.raldator.zh.bafenyilib.util.PayUtil;
import com.blankj.utilcode.util.ActivityUtils;

import per.goweii.anylayer.AnyLayer;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tvTabPractice)
    public TextView tvTabPractice;
    @BindView(R.id.tvTabExam)
    public TextView tvTabExam;
    @BindView(R.id.tvTabWeather)
    public TextView tvTabWeather;
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;

    /**
     * Each fragment field is null until its tab is first shown; switchTab then creates and adds it
     * once, and later switches only show or hide it.
     */
    public PracticeFragment practiceFragment;
    public ExamFragment examFragment;
    public WeatherFragment weatherFragment;

    /**
     * Timestamp in milliseconds of the last back press that showed the exit toast; 0 means there
     * has been none yet.
     */
    public long lastBackPressTime = 0; // 记录上次按返回键的时间
    /**
     * Values are 0 for practice, 1 for exam and 2 for weather, matching the ids in onClick and the
     * cases in switchTab.
     */
    public int currentTab=0; // 记录当前显示的页面

    @Override
    public void initAnylayerShow() {
        super.initAnylayerShow();
        // Only the share outcome is handled; any other window type reported by the callback shows
        // nothing here.
        BFYMethod.showScoreOrShare(this, null, showActiveWindowType -> {
            if (showActiveWindowType == com.raldator.zh.bafenyilib.util.Enum.ShowActiveWindowType.ShowActiveWindowTypeShare) {
                showShareDialog();
            }

        });

        // Any update type other than None shows the dialog, and it is forced only for ForceUpdate;
        // the ad checks below run in the same callback whatever the update result.
        BFYMethod.getUpdateType(true, false, showUpdateType -> {
            if (showUpdateType != com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone) {
                showUpdateDialog(showUpdateType == com.raldator.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
            }

            // The pop-up ad needs all of these: not paid, ad state on, the activity still alive,
            // no match on the stored date, and PopAd not "off". The first failing check ends the
            // callback.
            if (!PayUtil.isPaid()) {
                if (BFYMethod.isShowAdState()) {
                    if (ActivityUtils.isActivityAlive(this)) {
                        // When the stored "bfy_current_date" value equals BFYAdUtil's current-time
                        // string, the pop-up is skipped.
                        if (BFYAdUtil.getValue(this, "bfy_current_date").equals(BFYAdUtil.getCurrentTime())) {
                            return;
                        }
                        if (BFYConfig.getOtherParamsForKey("PopAd", "").equals("off")) {
                            return;
                        }
                        // The PopAd default here is "off", unlike the "" default above, but this
                        // line is reached only after PopAd was found not to be "off".
                        BFYAdMethod.showHomePopAd(this, BFYConfig.getAdServer(), BFYConfig.getOtherParamsForKey("adJson", ""), PayUtil.isPaid(), BFYConfig.getOtherParamsForKey("PopAd", "off"), null);
                    }
                }
            }
        });

    }

    /**
     * 分享弹窗
     */
    public final void showShareDialog() {
        // The dialog cannot be cancelled by an outside touch or the back key, so only ivDismiss or
        // tvShareNow close it; tvShareNow also calls share.
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_share);
        layer.cancelableOnTouchOutside(false);
        layer.cancelableOnClickKeyBack(false);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000));
        layer.onClickToDismiss(R.id.ivDismiss);
        layer.onClickToDismiss(R.id.tvShareNow, (dialog, view) -> {
            BFYMethod.share(this);
        });
        layer.show();
    }

    /**
     * 更新弹窗
     */
    public final void showUpdateDialog(boolean isForce) {
        // With isForce true, outside touch and back key cannot close the dialog and ivDismiss is
        // hidden, so tvUpdate is the only action and the dialog stays open after it. With isForce
        // false, ivDismiss is visible and tapping tvUpdate also dismisses.
        AnyLayer layer = AnyLayer.with(this);
        layer.contentView(R.layout.dialog_update);
        layer.cancelableOnTouchOutside(!isForce);
        layer.cancelableOnClickKeyBack(!isForce);
        layer.backgroundColorInt(ContextCompat.getColor(this, R.color.cl_90000));
        // bindData runs when the layer's view is built, using the isForce value captured by this
        // lambda.
        layer.bindData(anyLayer -> anyLayer.getView(R.id.ivDismiss).setVisibility(isForce ? View.GONE : View.VISIBLE));
        layer.onClickToDismiss(R.id.ivDismiss);

        layer.onClick(R.id.tvUpdate, (dialog, view) -> {
            BFYMethod.updateApk(this);
            if (!isForce) {
                dialog.dismiss();
            }
        });

        layer.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Swipe-back is turned off on this screen, so leaving it goes through onBackPressed.
        getSwipeBackLayout().setEnableGesture(false);
        switchTab(0);
    }

    @Override
    public void onBackPressed() {
        // On a tab other than practice, back returns to tab 0 first; the double-press exit applies
        // only on tab 0.
        if (currentTab!=0){
            switchTab(0);
            return;
        }
        long currentTime = System.currentTimeMillis();
        // Example: a press at 5000 ms stores the time and toasts, and a press at 5800 ms exits; a
        // press at 6200 ms would instead toast again and store 6200.
        if (currentTime - lastBackPressTime < 1000) { // 两次按返回键间隔小于1秒，退出应用
            super.onBackPressed();
        } else {
            lastBackPressTime = currentTime;
            ToastUtils.showShort(R.string.toast_exist_app);
        }
    }

    @OnClick({R.id.tvTabPractice, R.id.tvTabExam, R.id.tvTabWeather})
    public void onClick(View view) {
        // Views with other ids fall through and change nothing.
        switch (view.getId()) {
            case R.id.tvTabPractice:
                switchTab(0);
                break;
            case R.id.tvTabExam:
                switchTab(1);
                break;
            case R.id.tvTabWeather:
                switchTab(2);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // weatherFragment exists only after tab 2 has been shown once, so permission results reach
        // it only then.
        if (weatherFragment != null) {
            weatherFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the key written by onSaveInstanceState and shows that tab again.
        currentTab=savedInstanceState.getInt("position");
        switchTab(currentTab);
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only currentTab is written to the bundle.
        outState.putInt("position",currentTab);
    }

    @Override
    public void onRewardGranted(int type) {
        super.onRewardGranted(type);
        // Type 1 opens practice topic 0, type 2 practice topic 1, type 3 the exam, and type 4
        // practice topic 1 with the limit flag true. Other types are ignored, and so is a type
        // whose fragment has not been created yet.
        switch (type){
            case 1:
                if (practiceFragment != null) {
                    practiceFragment.openTopic(0);
                }
                break;
            case 2:
                if (practiceFragment != null) {
                    practiceFragment.openTopic(1);
                }
                break;
            case 3:
                if (examFragment != null) {
                    examFragment.openTopic();
                }
                break;
            case 4:
                if (practiceFragment != null) {
                    practiceFragment.openTopicWithLimit(1,true);
                }
                break;
        }
    }

    /**
     * 切换页面
     */
    public final void switchTab(@IntRange(from = 0, to = 2) int position) {
        // currentTab is set first, so back presses and saved state see the new tab even before the
        // transaction is applied.
        currentTab=position;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // All existing fragments are hidden first, then the chosen one is added or shown in the
        // same transaction; for a position outside 0 to 2 every fragment stays hidden.
        hideFragments(transaction);
        highlightTab(position);
        switch (position) {
            case 0:
                if (practiceFragment == null) {
                    practiceFragment = new PracticeFragment();
                    // The fragment's simple class name, such as "PracticeFragment", is used as its
                    // tag.
                    transaction.add(R.id.flContent, practiceFragment, practiceFragment.getClass().getSimpleName());
                } else {
                    transaction.show(practiceFragment);
                }
                break;
            case 1:
                if (examFragment == null) {
                    examFragment = new ExamFragment();
                    transaction.add(R.id.flContent, examFragment, examFragment.getClass().getSimpleName());
                } else {
                    transaction.show(examFragment);
                }
                break;
            case 2:
                if (weatherFragment == null) {
                    weatherFragment = new WeatherFragment();
                    transaction.add(R.id.flContent, weatherFragment, weatherFragment.getClass().getSimpleName());
                } else {
                    transaction.show(weatherFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch commit even after state has been saved, for
        // example from onRestoreInstanceState or a late reward callback, at the cost that such a
        // change may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();

    }

    /**
     * Hides only the fragments that already exist; it must be applied to the same transaction
     * before the add or show.
     */
    public final void hideFragments(FragmentTransaction transaction) {
        if (practiceFragment != null) {
            transaction.hide(practiceFragment);
        }
        if (examFragment != null) {
            transaction.hide(examFragment);
        }
        if (weatherFragment != null) {
            transaction.hide(weatherFragment);
        }
    }

    /**
     * 高亮选中的标签
     */
    public final void highlightTab(int position) {
        // All three tabs are set back to the unselected icon and colour first, so only the chosen
        // tab ends up highlighted.
        resetTabStyles();
        switch (position) {
            case 0:
                tvTabPractice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_tab_practice_s, 0, 0);
                tvTabPractice.setTextColor(ContextCompat.getColor(this,R.color.cl_2EC7A0));
                break;
            case 1:
                tvTabExam.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_tab_exam_s, 0, 0);
                tvTabExam.setTextColor(ContextCompat.getColor(this,R.color.cl_2EC7A0));
                break;
            case 2:
                tvTabWeather.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_tab_weather_s, 0, 0);
                tvTabWeather.setTextColor(ContextCompat.getColor(this,R.color.cl_2EC7A0));
                break;
        }
    }

    /**
     * 重置标签样式
     */
    public final void resetTabStyles() {
        // The icon goes in the second (top) slot of the relative start, top, end, bottom order, so
        // each icon sits above its label.
        tvTabPractice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_tab_practice_n, 0, 0);
        tvTabExam.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_tab_exam_n, 0, 0);
        tvTabWeather.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.ic_tab_weather_n, 0, 0);
        tvTabPractice.setTextColor(ContextCompat.getColor(this,R.color.cl_8E9D99));
        tvTabExam.setTextColor(ContextCompat.getColor(this,R.color.cl_8E9D99));
        tvTabWeather.setTextColor(ContextCompat.getColor(this,R.color.cl_8E9D99));
    }
}
