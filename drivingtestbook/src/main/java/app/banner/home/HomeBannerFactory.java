/*
 * Builds one carousel page from a HomeBanner and forwards taps on it to a ResultCallback.
 * createView inflates the layout and picks a view by URL: GIF URLs go to the GifImageView, and all
 * other URLs go to the plain ImageView. It then wires the page's click through onBannerClick. That
 * method throttles taps using lastClickTime, which is shared by every page built by the same
 * factory instance. Taps do nothing until setClickListener has supplied a callback.
 */
package app.banner.home;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.HomeBanner;

import app.util.AppHelper;
import app.util.ImageLoader;
import app.util.ResultCallback;
import lib.core.sdk.base.storage.SpUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

import pl.droidsonroids.gif.GifImageView;

/**
 * 首页轮播图View工厂
 */
public class HomeBannerFactory implements BannerViewHolder<HomeBanner> {
    public ResultCallback clickListener;

    @Override
    public View createView(Context context, int index, final HomeBanner bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_banner, null);
        GifImageView ivTopHome = view.findViewById(R.id.iv_top_home);
        ImageView background = view.findViewById(R.id.iv_ad_home);
        Log.e("243413413", "afasf: " + index);
        // If bean is null or its URL is null or empty, no image is loaded and both views keep the
        // layout's own visibility, but the page is still clickable.
        if (bean != null && bean.getBannerUrl() != null && !bean.getBannerUrl().equals("")) {
            // This is a substring test, so "gif" anywhere in the URL selects the animated path,
            // not only a ".gif" ending.
            if (bean.getBannerUrl().contains("gif")) {
                background.setVisibility(View.GONE);
                ivTopHome.setVisibility(View.VISIBLE);
                // Target width is the screen width minus SizeUtils.dp2px(40.0F). The cast requires the
                // context to be an Activity.
                ImageLoader.loadMedia(bean.getBannerUrl(), ivTopHome, null, null, AppHelper.getScreenWidth((Activity) context) - SizeUtils.dp2px(40.0F));
            } else {
                background.setVisibility(View.VISIBLE);
                ivTopHome.setVisibility(View.GONE);
                // A stored "queryFail" flag of true swaps the remote image for a bundled drawable;
                // the default false loads the URL.
                if (SpUtils.getBoolean("queryFail", false)) {
                    Glide.with(context).load(R.mipmap.icon_banner_suju).into(background);
                } else {
                    Glide.with(context).load(bean.getBannerUrl()).into(background);
                }
            }
        }
        view.setOnClickListener(v -> {
            onBannerClick(index, view);
        });

        return view;
    }

    public long lastClickTime = 0;

    // 1秒内的重复点击忽略
    private void onBannerClick(int index, View view) {
        // The throttle is shared across pages. For example, if a tap is accepted at t=5000 ms, a
        // tap on any page at 5800 is dropped and one at 6000 passes (6000-5000 is not below 1000).
        if (System.currentTimeMillis() - lastClickTime < 1000L)
            return;
        lastClickTime = System.currentTimeMillis();
        if (clickListener != null) {
            // The index reported is the page position that was handed to createView.
            clickListener.onResult(index);
        }
    }

    public void setClickListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

}
