package com.weather.app.common.util;

import com.a1a.onhp2.jn4.R;

import java.util.Calendar;

/**
 * Maps the 360 weather codes to the weather tab's icons and colours. img is the weather code
 * ("0" clear, "1" cloudy, "2" overcast, 3-12/19/21-25 rain, 6/13-17/26-28 snow, others fog, dust
 * or haze).
 */
public class WeatherUtils {

    /**
     * True before sunrise or from sunset on, both given as "HH:mm"; unreadable times count as day.
     */
    public static boolean isNightTime(String sunrise, String sunset) {
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int rise = toMinutes(sunrise);
        int set = toMinutes(sunset);
        // Either time unreadable (-1) counts as day.
        if (rise < 0 || set < 0) return false;
        // Sunrise "06:10" is 370 and sunset "18:45" is 1125, so 06:09 and 18:45 are night and
        // 12:00 is day. This assumes sunset falls later in the same day than sunrise.
        return minutes < rise || minutes >= set;
    }

    /**
     * "06:30" gives 390 and "6:5" gives 365. A null, a missing ":" part or a non-number gives -1.
     * Ranges are not checked, so "25:99" gives 1599.
     */
    public static int toMinutes(String time) {
        try {
            String[] parts = time.split(":");
            return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Colour of the current temperature: blue at night, orange when clear, brown otherwise. */
    public static int getTextColorRes(String img, boolean isNight) {
        if (isNight) return R.color.cl_night;
        // Only code "0" gets the orange; every other code, unreadable ones included, gets brown.
        return "0".equals(img) ? R.color.FF9023 : R.color.cl_644C46;
    }

    /**
     * Only clear and cloudy have night variants.
     */
    public static int getIconRes(String img, boolean isNight) {
        int code = toCode(img);
        if (code == 0) return isNight ? R.mipmap.ic_weather_clear_night : R.mipmap.ic_weather_clear;
        if (code == 1) return isNight ? R.mipmap.ic_weather_cloudy_night : R.mipmap.ic_weather_cloudy;
        if (code == 2) return R.mipmap.ic_weather_overcast;
        // Snow is tested before rain, so 6 gets snow although it lies in the rain range 3-12.
        if (code == 6 || (code >= 13 && code <= 17) || (code >= 26 && code <= 28)) return R.mipmap.ic_weather_snow;
        if ((code >= 3 && code <= 12) || code == 19 || (code >= 21 && code <= 25)) return R.mipmap.ic_weather_rain;
        // Unreadable codes (-1) and any code not listed fall back to fog.
        return R.mipmap.ic_weather_fog;
    }

    /** The dot beside the AQI, by the six national AQI levels. */
    public static int getAqiColorRes(String aqi) {
        // 151 gives level 4. An unreadable AQI (-1) gets the lowest level.
        int value = toCode(aqi);
        if (value <= 50) return R.mipmap.ic_aqi_1;
        if (value <= 100) return R.mipmap.ic_aqi_2;
        if (value <= 150) return R.mipmap.ic_aqi_3;
        if (value <= 200) return R.mipmap.ic_aqi_4;
        if (value <= 300) return R.mipmap.ic_aqi_5;
        return R.mipmap.ic_aqi_6;
    }

    /** The alert icon by its level colour ("蓝色", "黄色", "橙色", "红色"). */
    public static int getAlarmIconRes(String level) {
        // Red is tested first, so a level naming several colours takes the highest. Null and
        // unknown levels get blue.
        if (level == null) return R.mipmap.ic_alarm_blue;
        if (level.contains("红")) return R.mipmap.ic_alarm_red;
        if (level.contains("橙")) return R.mipmap.ic_alarm_orange;
        if (level.contains("黄")) return R.mipmap.ic_alarm_yellow;
        return R.mipmap.ic_alarm_blue;
    }

    /**
     * The value is trimmed first. Null, a non-number or a number beyond int gives -1.
     */
    public static int toCode(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
