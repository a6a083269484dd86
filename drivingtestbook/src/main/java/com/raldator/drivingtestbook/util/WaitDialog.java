/*
 * Non-cancelable, untitled progress dialog built from the view_progress layout, with a settable
 * message and a frame-animated spinner. initView runs from both constructors and stores the
 * context that the screen measurement helpers read. On large screens, onCreate caps the window
 * width at 360 dp when the screen is wider than that. The large-screen test is computed once and
 * cached in a static field for all instances.
 */
package com.raldator.drivingtestbook.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.raldator.drivingtestbook.R;

public class WaitDialog extends Dialog {

    /**
     * Shared by every instance in the process. The first dialog that asks fills it, and later
     * dialogs reuse that answer even with another context.
     */
    public static Boolean largeScreenCache;
    public Context context;
    public WaitDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WaitDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public TextView waitingText;

    /**
     * Scales by densityDpi over the 160 dpi baseline: at 480 dpi, 360 dp gives 3 × 360 = 1080 px.
     */
    public float dpToPx(float dp) {
        return (float) getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT
                * dp;
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics;
    }

    public float getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public final void initView(Context context) {
        setCancelable(false);
        // The no-title feature has to be requested before setContentView, which is why it comes
        // first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.view_progress, null);
        waitingText = view.findViewById(R.id.waiting_tv);
        // Set before any measurement, because getDisplayMetrics and isLargeScreen both read it.
        this.context = context;
        setContentView(view);
    }
    public final boolean isLargeScreen() {
        if (largeScreenCache == null) {
            Configuration configuration = context.getResources().getConfiguration();
            // True for both the large and the extra-large size classes, because the masked size
            // values are ordered.
            largeScreenCache = ((configuration.screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        }
        return largeScreenCache;
    }

    public void setMessage(String msg) {
        waitingText.setText(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLargeScreen()) {
            int maxDialogWidth = (int) dpToPx(360);
            // With the 1080 px example, the width is capped only when the screen is wider than
            // 1080 px; otherwise the layout keeps its own width.
            if (maxDialogWidth < getScreenWidth()) {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.width = maxDialogWidth;
                getWindow().setAttributes(params);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Starts the spinner's frame animation on every focus change, which happens only once the
        // window is showing.
        ImageView spinnerImageView = findViewById(R.id.spinnerImageView);
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinnerImageView.getBackground();
        spinnerAnimation.start();
    }
}
