/*
 * Decides on each call which prompt window to show: score, share or none. All progress is kept in
 * SpUtils preferences, so it survives restarts. isScoreShow is the stage: below 1 only on the
 * first call, which records showScoreDate; 1 while waiting for the first score prompt; 2
 * afterwards, when isShowScoreOrShare alternates share and score prompts. Every due prompt takes
 * two calls: the first only sets isAfterShow to 1 and returns none, and the next returns the
 * prompt and clears the flag. Dates are stored as yyyy-MM-dd text and compared through
 * AppHelper.daysBetween.
 */
package app.activewindow;

import app.util.AppHelper;
import android.annotation.SuppressLint;

import app.common.ActiveWindowType;
import lib.core.sdk.base.storage.SpUtils;

import java.text.SimpleDateFormat;

public class ActiveWindowManager {
    public static ActiveWindowType nextActiveWindowType() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (SpUtils.getInt("isScoreShow", 0) < 1) {
            SpUtils.putInt("isScoreShow", 1);
            SpUtils.putString("showScoreDate", sdf.format(System.currentTimeMillis()));
            return ActiveWindowType.ShowActiveWindowTypeNone;
        } else if (SpUtils.getInt("isScoreShow", 0) == 1) {
            // Example: once daysBetween gives 3 or more, one call sets isAfterShow and shows
            // nothing. The next call shows the score prompt, moves to stage 2 and sets
            // showScoreDate to today, which the 7-day share wait then counts from.
            if (AppHelper.daysBetween(SpUtils.getString("showScoreDate", ""), sdf.format(System.currentTimeMillis())) >= 3) {
                if (SpUtils.getInt("isAfterShow", 0) == 1) {
                    SpUtils.putInt("isScoreShow", 2);
                    SpUtils.putString("showScoreDate", sdf.format(System.currentTimeMillis()));
                    SpUtils.putInt("isAfterShow", 0);
                    return ActiveWindowType.ShowActiveWindowTypeScore;
                } else {
                    SpUtils.putInt("isAfterShow", 1);
                    return ActiveWindowType.ShowActiveWindowTypeNone;
                }
            } else {
                return ActiveWindowType.ShowActiveWindowTypeNone;
            }
        } else {
            // 0 means the share prompt is next, counted 7 days from showScoreDate; 1 means the
            // score prompt is next, counted 30 days from showShareDate.
            if (SpUtils.getInt("isShowScoreOrShare", 0) == 0) {
                if (AppHelper.daysBetween(SpUtils.getString("showScoreDate", ""), sdf.format(System.currentTimeMillis())) >= 7) {
                    if (SpUtils.getInt("isAfterShow", 0) == 1) {
                        SpUtils.putString("showShareDate", sdf.format(System.currentTimeMillis()));
                        SpUtils.putInt("isShowScoreOrShare", 1);
                        SpUtils.putInt("isAfterShow", 0);
                        return ActiveWindowType.ShowActiveWindowTypeShare;
                    } else {
                        SpUtils.putInt("isAfterShow", 1);
                        return ActiveWindowType.ShowActiveWindowTypeNone;
                    }
                } else {
                    return ActiveWindowType.ShowActiveWindowTypeNone;
                }
            } else {
                if (AppHelper.daysBetween(SpUtils.getString("showShareDate", ""), sdf.format(System.currentTimeMillis())) >= 30) {
                    if (SpUtils.getInt("isAfterShow", 0) == 1) {
                        SpUtils.putString("showScoreDate", sdf.format(System.currentTimeMillis()));
                        SpUtils.putInt("isShowScoreOrShare", 0);
                        SpUtils.putInt("isAfterShow", 0);
                        return ActiveWindowType.ShowActiveWindowTypeScore;
                    } else {
                        SpUtils.putInt("isAfterShow", 1);
                        return ActiveWindowType.ShowActiveWindowTypeNone;
                    }
                } else {
                    return ActiveWindowType.ShowActiveWindowTypeNone;
                }
            }
        }
    }
}
