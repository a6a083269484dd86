/*
 * Builds carousel pages from HomeBanner URLs, always showing the plain ImageView and hiding the
 * GIF view, and throttles taps before forwarding the page index to a ResultCallback.
 * imageToggleCount persists across createView calls. For one specific URL it makes the page
 * alternate between a remote load and a bundled drawable, depending on how many times that page
 * has been built by this instance.
 */
package app.banner.url;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.HomeBanner;

import app.util.ResultCallback;
import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;

import pl.droidsonroids.gif.GifImageView;

/**
 * 轮播图View工厂
 */
public class UrlBannerFactory implements BannerViewHolder<HomeBanner> {
    public ResultCallback clickListener;

    /**
     * This counts only builds of the matched URL: an even count loads remotely and an odd count
     * uses the local drawable. The first build (count 0) uses Glide, the second (count 1) uses the
     * resource, and the third (count 2) uses Glide again.
     */
    public int imageToggleCount = 0;

    @Override
    public View createView(Context context, int index, final HomeBanner bean) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_url_banner, null);
        GifImageView ivTopHome = view.findViewById(R.id.iv_top_home);
        ImageView background = view.findViewById(R.id.iv_ad_home);
        // A null or empty URL changes no visibility and loads nothing.
        if (bean != null && bean.getBannerUrl() != null && !bean.getBannerUrl().equals("")) {
            background.setVisibility(View.VISIBLE);
            ivTopHome.setVisibility(View.GONE);
            if (bean.getBannerUrl().equals("http://cdn.example/images/icon_home_photo_car2.png")) {
                // 该图片每隔一次改用本地图片显示
                if (imageToggleCount % 2 == 1) {
                    background.setImageResource(R.mipmap.icon_home_photo_car3);
                } else {
                    Glide.with(context).load(bean.getBannerUrl()).into(background);
                }
                // The count is incremented after the choice, so the result follows the order in
                // which pages are built, not the page index.
                imageToggleCount++;
            } else {
                Glide.with(context).load(bean.getBannerUrl()).into(background);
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
        if (System.currentTimeMillis() - lastClickTime < 1000L)
            return;
        lastClickTime = System.currentTimeMillis();
        if (clickListener != null) {
            clickListener.onResult(index);
        }
    }

    public void setClickListener(ResultCallback clickListener) {
        this.clickListener = clickListener;
    }

}
