package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for ms-banner's page factory (com.ms.banner.holder.BannerViewHolder, no registry serves
 * ms-banner): builds the view of one page.
 */
public interface BannerViewHolder<T> {
    View createView(Context context, int position, T data);
}
