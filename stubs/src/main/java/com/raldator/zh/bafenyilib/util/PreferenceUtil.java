package com.raldator.zh.bafenyilib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.raldator.zh.bafenyilib.config.BFYConfig;

/**
 * Stand-in for the maker's SDK preference store (com.raldator.zh.bafenyilib): one SharedPreferences
 * file of the running app, for the SDK's own settings and the app's calls.
 */
public class PreferenceUtil {

    public static SharedPreferences preferences() {
        Context context = BFYConfig.application != null ? BFYConfig.application : Utils.getApp();
        return context.getSharedPreferences("bafenyi_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Stores a Boolean or an Integer; any other value is stored as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static String getString(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }
}
