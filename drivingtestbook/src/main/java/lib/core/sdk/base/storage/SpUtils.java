/*
 * Wraps one private SharedPreferences file named sp_data with a typed getter and setter for each
 * supported type. put picks the setter from the value's runtime type.
 */
package lib.core.sdk.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.raldator.drivingtestbook.application.App;

/**
 * The app's preference store: one SharedPreferences file, read and written by key.
 */
public class SpUtils {

    /**
     * Fetched on each call through the App instance, so it works only after App.onCreate has set
     * that instance. Android returns the same cached object for the same file name.
     */
    public static SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences("sp_data", Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        // Like every typed getter here, this throws ClassCastException if the key holds a value of
        // another type.
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defValue) {
        return preferences().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        preferences().edit().putLong(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static float getFloat(String key, float defValue) {
        return preferences().getFloat(key, defValue);
    }

    public static void putFloat(String key, float value) {
        preferences().edit().putFloat(key, value).apply();
    }

    /**
     * Stores a Boolean, Integer, Long or Float as such and any other value as its text.
     */
    public static void put(String key, Object value) {
        // put(k, 3) stores an int, while put(k, 3.0) stores the text "3.0" because Double has no
        // branch. A null value stores the text "null".
        if (value instanceof Boolean) {
            putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(key, (Float) value);
        } else {
            putString(key, String.valueOf(value));
        }
    }
}
