/*
 * A ScrollView that forwards every scroll offset change to one optional listener, passing itself
 * with the new and old horizontal and vertical offsets. Setting a listener replaces the previous
 * one, and null stops the forwarding.
 */
package com.a1a.onhp2.jn4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollView  extends ScrollView {
    public CustomScrollView(Context context) {
        this(context,null);
    }

    public ScrollListener scrollListener;
    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first so its own scroll handling is done before the listener sees
        // the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if(scrollListener!=null){
            scrollListener.onScrolled(this,l,t,oldl,oldt);
        }
    }

    public void setOnScrollChange(ScrollListener scrollListener){
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        /**透传scroll事件*/
        void onScrolled(CustomScrollView scrollView, int l, int t, int oldl, int oldt);
    }
}
