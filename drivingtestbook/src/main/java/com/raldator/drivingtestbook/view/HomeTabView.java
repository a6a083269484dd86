/*
 * Shows a bottom bar of four tabs inside a ConstraintLayout, inflated from view_bottom_tap and
 * bound by ButterKnife, and tells the hosting MainActivity which fragment to show. A click or a
 * selectSettingTab call first checks selectedTab to drop a repeated selection, then calls
 * switchFragment with the tab index 0 to 3, then updateTabs. updateTabs records the new index,
 * sets the check marks, copies tab names from the HomeUiBean singleton and queues icon loading on
 * the shared single-thread iconLoader. That task fills the four icon fields and posts them back to
 * the UI thread. The context must be a MainActivity, because every tab switch casts it to one.
 */
package com.raldator.drivingtestbook.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raldator.drivingtestbook.MainActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.bean.HomeUiBean;
import com.bumptech.glide.Glide;

import com.blankj.utilcode.util.SizeUtils;
import app.util.AppHelper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeTabView extends ConstraintLayout {

    @BindView(R.id.rl_main_exam)
    public RelativeLayout rl_main_exam;
    @BindView(R.id.rl_main_web)
    public RelativeLayout rl_main_web;
    @BindView(R.id.rl_main_weather)
    public RelativeLayout rl_main_weather;
    @BindView(R.id.rbt_main_exam)
    public RadioButton rbt_main_exam;
    @BindView(R.id.rbt_main_web)
    public RadioButton rbt_main_web;
    @BindView(R.id.rbt_main_weather)
    public RadioButton rbt_main_weather;
    @BindView(R.id.rbt_main_setting)
    public RadioButton rbt_main_setting;
    @BindView(R.id.viewTag)
    public View viewTag;
    @BindView(R.id.iv_update_tips)
    public ImageView iv_update_tips;

    /**
     * The inflating context, used for the MainActivity and Activity casts, for Glide requests and
     * for bundled drawable lookups.
     */
    public Context context;
    /**
     * Icons for the next state of the bar. The iconLoader task writes them and the UI thread then
     * applies them. Each stays null until a load or fallback sets it.
     */
    public Drawable iconExam = null, iconWeb = null, iconWeather = null, iconSetting = null;
    /**
     * Index of the checked tab: 0 exam, 1 web, 2 weather, 3 setting. It starts at 0, so a click on
     * the exam tab before any updateTabs call returns without switching.
     */
    public int selectedTab;
    /**
     * Runs the icon loads one after another, so two quick switches cannot mix their icons.
     */
    public static final ExecutorService iconLoader = Executors.newSingleThreadExecutor();


    public HomeTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflation must come before ButterKnife.bind, because binding looks up the inflated
        // children by id and throws if a required one is missing.
        LayoutInflater.from(context).inflate(R.layout.view_bottom_tap, this);
        ButterKnife.bind(this);
        initViews();

        // The web and weather rows start hidden, and nothing in this class makes them visible
        // again.
        rl_main_web.setVisibility(GONE);
        rl_main_weather.setVisibility(GONE);
    }

    public void selectSettingTab() {
        // Returns while the buttons are still unbound, and also when the setting tab is already
        // selected, so a repeated call neither switches fragments again nor records the label
        // twice.
        if (rbt_main_setting == null) return;
        if (selectedTab == 3) return;
        ((MainActivity) context).switchFragment(3);
        updateTabs(false, false, false, true);
        // Records the setting tab's fixed label, which is the same one the setting click in
        // onViewClicked records.
        AppHelper.recordDailyBehavior("\u4e2a\u4eba\u4e2d\u5fc3");
        // The personal fragment is refreshed here only when its data changed.
        if (((MainActivity) context).personalFragment != null && App.personalDataChanged) {
            ((MainActivity) context).personalFragment.loadData(null);
        }
    }

    public void hideViewTag() {
        if (viewTag == null) return;
        // The tag is hidden only when an update is available. Nothing in this class shows it again.
        if (App.updateAvailable) viewTag.setVisibility(GONE);
    }

    /**
     * The flags are read in the order exam, web, weather, setting, and the first true one sets
     * selectedTab. With all four false, selectedTab keeps its old value. Callers in this class
     * pass exactly one true flag; for example (false, true, false, false) gives selectedTab 1.
     */
    public void updateTabs(boolean isExam, boolean isWeb, boolean isWeather, boolean isSetting) {

        if (isExam) {
            selectedTab = 0;
        } else if (isWeb) {
            selectedTab = 1;
        } else if (isWeather) {
            selectedTab = 2;
        } else if (isSetting) {
            selectedTab = 3;
        }

        // Each button's checked state follows its own flag, so a call with one true flag unchecks
        // the other three.
        rbt_main_exam.setChecked(isExam);
        rbt_main_web.setChecked(isWeb);
        rbt_main_weather.setChecked(isWeather);
        rbt_main_setting.setChecked(isSetting);

        // Without HomeUiBean data, names and icons stay as they are and no load is queued. Only
        // selectedTab and the check marks change.
        if (HomeUiBean.getInstance() == null) {
            return;
        }
        // Tab bar entries are used by position (0 exam, 1 web, 2 weather, 3 setting), so the list
        // must hold at least four entries or get(3) throws IndexOutOfBoundsException.
        rbt_main_exam.setText(HomeUiBean.getInstance().getTabBar().get(0).getTapName());
        rbt_main_web.setText(HomeUiBean.getInstance().getTabBar().get(1).getTapName());
        rbt_main_weather.setText(HomeUiBean.getInstance().getTabBar().get(2).getTapName());
        rbt_main_setting.setText(HomeUiBean.getInstance().getTabBar().get(3).getTapName());

        // Load the tab icons off the main thread; fall back to the bundled icons if loading fails
        iconLoader.execute(new Runnable() {
            @Override
            public void run() {
                // Each get() blocks until Glide finishes. This is why the work runs on a background
                // thread and never on the main thread.
                try {
                    // The selected tab loads its getTapUrlS address and the other three load their
                    // getTapUrlN address. Each is fetched as a 36 by 36 dp image, converted to
                    // pixels by SizeUtils.dp2px. For example, after a web click iconWeb comes from
                    // entry 1's S address and the other three from their N addresses.
                    if (isExam) {
                        iconExam = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(0).getTapUrlS()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeb = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(1).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeather = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(2).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconSetting = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(3).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();

                    } else if (isWeb) {
                        iconExam = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(0).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeb = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(1).getTapUrlS()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeather = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(2).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconSetting = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(3).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();

                    } else if (isWeather) {
                        iconExam = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(0).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeb = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(1).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeather = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(2).getTapUrlS()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconSetting = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(3).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();

                    } else if (isSetting) {
                        iconExam = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(0).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeb = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(1).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconWeather = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(2).getTapUrlN()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                        iconSetting = Glide.with(context).load(HomeUiBean.getInstance().getTabBar().get(3).getTapUrlS()).submit(SizeUtils.dp2px(36.0F), SizeUtils.dp2px(36.0F)).get();
                    }
                } catch (ExecutionException e) {
                    // A failed load replaces all four icons with bundled mipmaps: the _s variant
                    // for the selected tab and _n for the others, chosen by the same flags as the
                    // try block. The last else serves the setting tab.
                    if (isExam) {
                        iconExam = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_1_s);
                        iconWeb = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_3_n);
                        iconWeather = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_5_n);
                        iconSetting = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_4_n);
                    } else if (isWeb) {
                        iconExam = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_1_n);
                        iconWeb = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_3_s);
                        iconWeather = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_5_n);
                        iconSetting = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_4_n);
                    } else if (isWeather) {
                        iconExam = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_1_n);
                        iconWeb = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_3_n);
                        iconWeather = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_5_s);
                        iconSetting = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_4_n);
                    }
                    else {
                        iconExam = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_1_n);
                        iconWeb = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_3_n);
                        iconWeather = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_5_n);
                        iconSetting = ContextCompat.getDrawable(context, R.mipmap.icon_home_tap_4_s);
                    }
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the update once the activity is finishing, so a late load does not
                        // touch the views of a closing screen.
                        if (((Activity) context).isFinishing()) return;
                        // Each icon goes in the top slot of its button, with bounds taken from the
                        // drawable's intrinsic size.
                        rbt_main_exam.setCompoundDrawablesRelativeWithIntrinsicBounds(null, iconExam, null, null);
                        rbt_main_weather.setCompoundDrawablesRelativeWithIntrinsicBounds(null, iconWeather, null, null);
                        rbt_main_web.setCompoundDrawablesRelativeWithIntrinsicBounds(null, iconWeb, null, null);
                        rbt_main_setting.setCompoundDrawablesRelativeWithIntrinsicBounds(null, iconSetting, null, null);
                    }
                });
            }
        });


    }

    /**
     * Runs from the constructor once the views are bound. Its body is empty.
     */
    public final void initViews() {

    }

    /**
     * Each case returns early if its tab is already selected. Otherwise it has MainActivity show
     * the fragment at the same index and updates the bar. Every tab except exam also records its
     * own label.
     */
    @OnClick({R.id.rl_main_exam, R.id.rl_main_weather, R.id.rl_main_web, R.id.rl_main_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_main_exam:
                if (selectedTab == 0) return;
                ((MainActivity) context).switchFragment(0);
                updateTabs(true, false, false, false);
                break;
            case R.id.rl_main_web:
                if (selectedTab == 1) return;
                ((MainActivity) context).switchFragment(1);
                updateTabs(false, true, false, false);
                AppHelper.recordDailyBehavior("\u6c7d\u8f66\u8d44\u8baf");
                break;
            case R.id.rl_main_weather:
                if (selectedTab == 2) return;
                ((MainActivity) context).switchFragment(2);
                updateTabs(false, false, true, false);
                AppHelper.recordDailyBehavior("\u70ed\u95e8\u89c6\u9891");
                break;
            case R.id.rl_main_setting:
                if (selectedTab == 3) return;
                ((MainActivity) context).switchFragment(3);
                updateTabs(false, false, false, true);
                AppHelper.recordDailyBehavior("\u4e2a\u4eba\u4e2d\u5fc3");
                // Same refresh as in selectSettingTab.
                if (((MainActivity) context).personalFragment != null && App.personalDataChanged) {
                    ((MainActivity) context).personalFragment.loadData(null);
                }
                break;
        }
    }
}
