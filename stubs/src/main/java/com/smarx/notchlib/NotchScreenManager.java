/*
 * On Android 9 and later, setDisplayInNotch lets the window draw into short-edge cutouts;
 * getNotchInfo posts to the decor view so the insets exist, then reports the cutout's rectangles,
 * or no notch.
 */
package com.smarx.notchlib;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for NotchScreenTool's NotchScreenManager (com.smarx.notchlib, no registry serves it):
 * lets the window use the cutout area and reports the display cutout (none on a device without
 * one) once the window is laid out.
 */
public class NotchScreenManager {
    private static final NotchScreenManager instance = new NotchScreenManager();

    public static NotchScreenManager getInstance() {
        return instance;
    }

    public void setDisplayInNotch(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public void getNotchInfo(Activity activity, NotchScreenCallback callback) {
        View decor = activity.getWindow().getDecorView();
        decor.post(() -> {
            NotchScreenInfo info = new NotchScreenInfo();
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P ? null : insets.getDisplayCutout();
            if (cutout != null) {
                info.hasNotch = true;
                info.notchRects.addAll(cutout.getBoundingRects());
            }
            callback.onResult(info);
        });
    }

    public interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    public static class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects = new ArrayList<>();
    }
}
