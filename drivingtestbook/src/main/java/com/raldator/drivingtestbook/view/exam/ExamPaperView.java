/*
 * Hosts two pages, KMOneFragment and KMFourFragment, in a ViewPager under a two-tab MagicIndicator
 * bar. initialize must be called after construction: it records the optional parent fragment,
 * builds the tabs, then fills the pager. The selected page is kept in the SpUtils string
 * practiceKmType. That value is read during setup to pick the starting page, and it is rewritten
 * on every page change together with an event post and App.personalDataChanged.
 */
package com.raldator.drivingtestbook.view.exam;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.raldator.drivingtestbook.fragment.KMFourFragment;
import com.raldator.drivingtestbook.fragment.KMOneFragment;

import app.ui.adapter.TabPagerAdapter;
import ui.base.BaseScreenFragment;
import lib.core.sdk.base.storage.SpUtils;
import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ExamPaperView extends BaseConstraintLayout {
    @BindView(R.id.view_tab)
    public MagicIndicator view_tab;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    public ArrayList<Fragment> fragments;
    public KMOneFragment kmOneFragment;
    public KMFourFragment kmFourFragment;

    /**
     * Child fragment manager of parentFragment when one was given, otherwise the activity's
     * manager.
     */
    public FragmentManager fragmentManager;
    public BaseScreenFragment parentFragment;

    public ExamPaperView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        fragments = new ArrayList<>();
        kmOneFragment = new KMOneFragment();
        kmFourFragment = new KMFourFragment();
    }

    public final void setupViewPager() {
        fragments.add(kmOneFragment);
        fragments.add(kmFourFragment);
        if (parentFragment == null) {
            // With no parent fragment, the view's context must be a BaseActivity or this cast
            // fails.
            fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
        } else {
            fragmentManager = parentFragment.getChildFragmentManager();
        }
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(fragmentManager, fragments);
        mViewPager.setAdapter(tabPagerAdapter);
        // With only two pages, a limit of one keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(1);
        String practiceKmType = SpUtils.getString("practiceKmType", "");
        // A missing value is stored as km1, but the local string stays empty, so page 0 is chosen
        // below.
        if (practiceKmType.equals("")) {
            SpUtils.putString("practiceKmType", "km1");
        }
        // Only km4 selects page 1; any other stored value, including an empty or unknown one,
        // selects page 0. The listener is attached afterwards, so this first selection writes
        // nothing and posts no event.
        mViewPager.setCurrentItem(practiceKmType.equals("km4") ? 1 : 0);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to km1 and page 1 to km4, matching the order in which the fragments
                // were added.
                SpUtils.putString("practiceKmType", position == 0 ? "km1" : "km4");
                BaseScreenFragment.postEvent(13, null);
                App.personalDataChanged = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public final void setupTabs() {
        // Binding the indicator to the pager makes the tab highlight follow scrolls and page
        // selections.
        ViewPagerHelper.bind(view_tab, mViewPager);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Fixed at two to match the two fragments added in setupViewPager.
                return 2;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator lpi = new LinePagerIndicator(context);
                lpi.setLineWidth(SizeUtils.dp2px(15.0F));
                lpi.setMode(LinePagerIndicator.MODE_EXACTLY);//MODE_EXACTLY固定宽度
                lpi.setColors(ContextCompat.getColor(context, R.color.white));
                return lpi;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_ffffff_60));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.white));
                simplePagerTitleView.setText(index == 0 ? "科一" : "科四");
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Tapping a title switches the pager, which fires onPageSelected and updates the
                // stored type when the page actually changes.
                simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                return simplePagerTitleView;
            }

            private void onTabClick(int index, View v) {
                mViewPager.setCurrentItem(index);
            }
        });
        view_tab.setNavigator(commonNavigator);
    }

    /**
     * Selects page i the same way a tab tap does; only pages 0 and 1 exist.
     */
    public void selectPage(int i) {
        mViewPager.setCurrentItem(i);
    }

    @Override
    public int getLayout() {
        return R.layout.view_exam_paper;
    }

    /**
     * Tabs are built before the pager gets its adapter. parentFragment must be set first, because
     * setupViewPager picks the fragment manager from it.
     */
    public void initialize(BaseScreenFragment baseScreenFragment) {
        this.parentFragment = baseScreenFragment;
        setupTabs();
        setupViewPager();
    }
}
