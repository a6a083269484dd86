package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.raldator.drivingtestbook.application.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.config.AppConfig;
import lib.core.sdk.base.storage.SpUtils;

/**
 * The app's shared helpers: practice keys and ad-unlock windows, dates, assets, usage events,
 * clock-in days, toasts and image files.
 */
public class AppHelper {

    public static final String TAG = "AppHelper";

    public interface ReadyCallback {
        void onResult(boolean success);
    }

    /** Reports whether the SDK started at launch is ready. */
    public static void checkSdkReady(ReadyCallback callback) {
        // Runs the callback at once on the calling thread with the flag's current value; it never
        // waits for the SDK to become ready.
        callback.onResult(App.sdkReady);
    }

    /** The key of a value kept per licence type and subject: driveType_practiceKmType_name. */
    public static String buildPracticeKey(String name) {
        // With nothing stored, the name "q1" gives "xc_km1_q1". Changing the licence type or
        // subject changes the key, so stored values don't carry across them.
        return SpUtils.getString("driveType", "xc") + "_" + SpUtils.getString("practiceKmType", "km1") + "_" + name;
    }

    /** True while the ad unlock stored under the key (its time) is from today. */
    public static boolean isLocked(String key) {
        // A missing or zero time means never unlocked.
        long time = SpUtils.getLong(key, 0L);
        // Compares calendar days in the device's time zone, so an unlock at 23:59 stops counting
        // at midnight.
        return time > 0 && today().equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)));
    }

    /** The paid version, which skips the ad steps. */
    public static boolean isProUnlocked() {
        return SpUtils.getBoolean("isPro", false);
    }

    /** App-market builds: permissions are explained first and no ad is forced to unlock. */
    public static boolean isEnabled() {
        // Counts as a market build while the flag was never stored.
        return SpUtils.getBoolean("isAppMarket", true);
    }

    /** The ids whose unlock has run out, at least two, "" for a missing one. */
    public static String[] filterAvailableItems(String[] ids) {
        // The "" padding lets callers read [0] and [1] without a length check. For example,
        // {"a","b","c"} with only "b" unlocked today gives {"a","c"}. Empty input, or every id
        // unlocked, gives {"",""}.
        List<String> result = new ArrayList<>();
        for (String id : ids) {
            if (!isLocked(buildPracticeKey(id))) result.add(id);
        }
        while (result.size() < 2) result.add("");
        return result.toArray(new String[0]);
    }

    /** The remote home switch: "on", the banner image URL and its link. */
    public static String[] getHomeConfig() {
        // Unset, this is {"off"}, one element, so [1] and [2] exist only when the remote value has
        // them. Trailing empty parts are dropped, so "on,," also gives one element.
        return AppConfig.getParamOrDefault("homeConfig", "off").split(",");
    }

    public static String today() {
        // A new formatter per call, since SimpleDateFormat instances must not be shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Days from one yyyy-MM-dd date to another, 0 if either is not a date. */
    public static int daysBetween(String from, String to) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Both dates parse to local midnight, and the division truncates toward zero. A later
            // to gives a positive count, an earlier one a negative count.
            return (int) ((format.parse(to).getTime() - format.parse(from).getTime()) / 86400000L);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The day tag of a launch: oneDay on the first day, then twoDay, threeDay and moreDay. */
    public static String getDayTag(int days) {
        // Negative counts also fall to moreDay.
        switch (days) {
            case 0:
                return "oneDay";
            case 1:
                return "twoDay";
            case 2:
                return "threeDay";
            default:
                return "moreDay";
        }
    }

    /** The dates from one "yyyy.M.d" date to another, both included. */
    public static List<String> getDatesBetween(String from, String to) {
        // M and d are unpadded, as in the clock-in days. A from after to, or a date that fails to
        // parse, gives an empty list.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.M.d");
        List<String> dates = new ArrayList<>();
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(from));
            Date end = format.parse(to);
            while (!calendar.getTime().after(end)) {
                dates.add(format.format(calendar.getTime()));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            Log.e(TAG, "getDatesBetween: " + e.getMessage());
        }
        return dates;
    }

    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Month is 1-based here but 0-based in Calendar. Setting day 1 stops today's day number
        // from rolling into the next month. For example, month 2 of a leap year gives 29.
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The year of a "yyyy.M.d" date. */
    public static String getYear(String date) {
        // A string without dots makes getMonth and getDay throw ArrayIndexOutOfBoundsException.
        return date.split("\\.")[0];
    }

    /** The month of a "yyyy.M.d" date. */
    public static String getMonth(String date) {
        return date.split("\\.")[1];
    }

    /** The day of a "yyyy.M.d" date. */
    public static String getDay(String date) {
        return date.split("\\.")[2];
    }

    /** The text of an asset, "" if it can't be read. */
    public static String readAssetFile(String name, Context context) {
        // The stream is closed by the try block even when reading fails. The bytes are always
        // decoded as UTF-8.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e(TAG, "readAssetFile " + name + ": " + e.getMessage());
            return "";
        }
    }

    /** Logs a usage event with one parameter. */
    public static void logEvent(Context context, String eventId, String key, String value) {
        // Logs locally only, and needs App's instance to exist already.
        Log.i(TAG, "event " + eventId + " " + key + "=" + value + " userTag=" + App.getInstance().userTag);
    }

    /** Logs a usage event. */
    public static void logEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId + " userTag=" + App.getInstance().userTag);
    }

    /** Logs a user behaviour (a tab, screen or answer the user chose). */
    public static void recordDailyBehavior(String behavior) {
        Log.i(TAG, "behavior " + behavior + " " + today());
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** True until today is among the clock-in days. */
    public static boolean isFirstOpenToday() {
        // Compares whole "-"-separated entries, so a day never matches a longer day that starts
        // with it. With nothing stored, the list is {""} and this is true.
        return !Arrays.asList(SpUtils.getString("clockDay", "").split("-")).contains(new SimpleDateFormat("yyyy.M.d").format(new Date()));
    }

    /** Adds today to the "-"-joined clock-in days; the home screen then shows the count once. */
    public static void clockIn(Activity activity) {
        String days = SpUtils.getString("clockDay", "");
        String today = new SimpleDateFormat("yyyy.M.d").format(new Date());
        // It doesn't check whether today is already stored, so a second call on the same day adds
        // it twice.
        SpUtils.putString("clockDay", days.isEmpty() ? today : days + "-" + today);
        App.justClockedIn = true;
    }

    /** Counts one more practice try today (key "yyyy-MM-ddasd"). */
    public static void countDailyTry(Context context) {
        // Keeps one counter per day. Earlier days' keys stay stored.
        String key = today() + "asd";
        SpUtils.putInt(key, SpUtils.getInt(key, 0) + 1);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static void openNotificationSetting(Activity activity) {
        Intent intent = new Intent();
        // The app notification settings page needs API 26. Older versions open the app details
        // page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** Saves the bitmap as a PNG under <sdcard>/shard/. */
    public static void saveBitmapToStorage(Bitmap bitmap, String fileName) {
        try {
            // Failures are only logged, so the caller can't tell whether the file was written.
            writePng(bitmap, new File(getSdcardPath() + "/shard/" + fileName));
        } catch (IOException e) {
            Log.e(TAG, "saveBitmapToStorage: " + e.getMessage());
        }
    }

    /** Saves the bitmap to the album and lets the media scanner see it. */
    public static void saveBitmapWithScan(Bitmap bitmap, String fileName, Context context) throws IOException {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName);
        writePng(bitmap, file);
        // The broadcast makes the media scanner add the file so galleries list it.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    public static void writePng(Bitmap bitmap, File file) throws IOException {
        // The result of mkdirs is ignored. If the folder can't be made, the stream below throws
        // FileNotFoundException.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
