/*
 * A ScrollView that reports each scroll-position change to one optional listener, passing itself
 * with the new and old offsets.
 */
package com.raldator.drivingtestbook.view.weather;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    //声明监听
    public ScrollChangeListener listener;
    public CustomScrollView(Context context) {
        this(context, null);
    }
    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The listener is called after the platform has handled the change; with no listener set,
        // scrolling works as normal.
        if (listener != null) {
            listener.onScrollChanged2(this, l, t, oldl, oldt);
        }
    }
    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollChange(ScrollChangeListener listener) {
        this.listener = listener;
    }
    public interface ScrollChangeListener {
        void onScrollChanged2(CustomScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
