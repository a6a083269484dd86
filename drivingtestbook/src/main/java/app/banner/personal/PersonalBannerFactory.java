/*
 * Builds carousel pages from drawable resource IDs, showing one image per page. Taps are reported
 * by page index to a ResultCallback, with a 1000 ms throttle held in lastClickTime and shared by
 * all pages of this instance.
 */
package app.banner.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.raldator.drivingtestbook.R;

import app.util.ResultCallback;
import com.ms.banner.holder.BannerViewHolder;

/**
 * 我的页面轮播图View工厂
 */
public class PersonalBannerFactory implements BannerViewHolder<Integer> {
    public ResultCallback clickListener;

    @Override
    public View createView(Context context, int index, Integer resId) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_personal_banner, null);
        ImageView background = view.findViewById(R.id.iv_ad_home);
        // resId must not be null, because unboxing a null Integer throws NullPointerException.
        background.setImageResource(resId);
        view.setOnClickListener(v -> {
            onBannerClick(index, view);
        });
        return view;
    }

    public long lastClickTime = 0;

    // 1秒内的重复点击忽略
    private void onBannerClick(int index, View view) {
        // A tap exactly 1000 ms after the last accepted one passes, since the test is strictly
        // less than.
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
