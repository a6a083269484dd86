/*
 * Shows a paging banner whose pages come from the shared banners list, rendered by a
 * UrlBannerFactory adapter. Construction reads the home config array into urlParams, binds the
 * list while it is still empty and registers a click handler. refreshBanners may later append a
 * page built from that config and then rebinds the banner. A click within 500 ms of the previous
 * one is ignored. A click on a page typed "活动" runs openBannerLink, which stores the config's
 * third value and then either asks for location permission or logs two analytics events.
 */
package com.raldator.drivingtestbook.view.urlView;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.raldator.drivingtestbook.MainActivity;
import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.application.App;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;
import com.raldator.drivingtestbook.bean.HomeBanner;
import com.ms.banner.Banner;

import app.util.AppHelper;
import app.util.ResultCallback;
import app.banner.url.UrlBannerFactory;
import lib.core.sdk.base.storage.SpUtils;

import java.util.ArrayList;

public class UrlBannerView extends BaseConstraintLayout {

    @BindView(R.id.banner)
    public Banner banner_home;
    public ArrayList<HomeBanner> banners = new ArrayList<>();
    public String[] urlParams;
    public UrlBannerFactory bannerAdapter;

    public UrlBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    @Override
    public int getLayout() {
        return R.layout.view_url_banner;
    }

    public final void initBanner() {
        urlParams = AppHelper.getHomeConfig();//取配置
        bannerAdapter = new UrlBannerFactory();
        // At construction the list is still empty; the same list object is bound again in
        // refreshBanners after pages are appended.
        banner_home.setPages(banners, bannerAdapter);
        banner_home.setBannerStyle(0);
        banner_home.setOffscreenPageLimit(banners.size() - 1);
        banner_home.start();
        bannerAdapter.setClickListener(new ResultCallback() {
            @Override
            public void onResult(int position) {
                if (banner_home == null) {
                    return;
                }
                // 防止 500ms 内重复点击
                if ((System.currentTimeMillis() - lastClickTime) < 500) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                // position indexes the banners list, so it follows the order in which
                // refreshBanners appended pages.
                HomeBanner homeBanner = banners.get(position);


                if (homeBanner.getBannerType().equals("活动")) {
                    openBannerLink();
                }
            }
        });

    }

    public void refreshBanners() {
        if (banner_home == null) {
            return;
        }

        if (AppHelper.isProUnlocked()) {
            return;
        }
        // A page is added only when the first config value is "on" and there are at least three
        // values. Every call that passes this check appends another entry, so two calls give two
        // identical pages.
        if (urlParams != null && urlParams[0].equals("on") && urlParams.length > 2) {
            HomeBanner homeBanner = new HomeBanner();
            homeBanner.setBannerType("活动");
            homeBanner.setBannerUrl(urlParams[1]);
            homeBanner.setPathId("bbbbb");
            banners.add(homeBanner);
        }

        // Auto-play is stopped first and restarted only for two or more pages, so a single config
        // page stays still.
        banner_home.stopAutoPlay();
        if (banners.size() > 1) {
            banner_home.startAutoPlay();
        }
        banner_home.setPages(banners, bannerAdapter);
        banner_home.setBannerStyle(0);
        banner_home.setOffscreenPageLimit(banners.size() - 1);
        banner_home.start();

    }

    public long lastClickTime;

    //自定义跳转链接
    public final void openBannerLink() {
        if (urlParams != null && urlParams.length >= 3) {
            // The third value is saved under "myUrl" before the branch, so it is stored whether or
            // not permission is then requested.
            SpUtils.put("myUrl", urlParams[2]);
            // If the saved value matches the fixed signup address and fine location is not
            // granted, the context must be a MainActivity, which is asked for the permission.
            // Otherwise the two events are logged.
            if (urlParams[2].equals("https://signup.example/jiakaobaoming") && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ((MainActivity) context).requestLocationPermission();
            } else {
                AppHelper.logEvent(context, "074-2.13.0-function62", "name", "活动海报");
                AppHelper.logEvent(context, "106-3.1.0-function93", App.appState, "活动");
            }
        }
    }
}
