package com.bfy.adlibrary.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the maker's ad library store (com.bfy.adlibrary.util.BFYAdUtil): the ad library's
 * own values, such as "bfy_current_date", the day the home pop-up ad was last shown.
 */
public class BFYAdUtil {

    public static String getValue(Context context, String key) {
        return context.getSharedPreferences("bfy_ad", Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putValue(Context context, String key, String value) {
        context.getSharedPreferences("bfy_ad", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis());
    }
}
