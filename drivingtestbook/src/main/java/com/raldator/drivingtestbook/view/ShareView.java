package com.raldator.drivingtestbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The share slot of the subject pages (kept hidden; nothing fills it).
 */
public class ShareView extends FrameLayout {

    /**
     * It offers only the constructor that layout inflation uses.
     */
    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
