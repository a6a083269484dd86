/*
 * Robolectric tests of the weather tab, fed from JSON files that a local StandInServer serves out
 * of a temporary folder. Before each test the server starts, system properties point the weather
 * API at it and name the located district, and the location manager's static instance is cleared;
 * after each test the server stops. serve writes the answer file, openWeatherTab goes from the
 * splash to the weather tab, and waitFor polls until background loading shows a value.
 */
package com.a1a.onhp2.jn4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.a1a.onhp2.jn4.fragment.WeatherFragment;
import com.a1a.onhp2.jn4.view.LineChartViewHour;
import com.blankj.utilcode.util.SPUtils;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tencent.map.geolocation.TencentLocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StandInServer;

public class WeatherTest extends Jn4Test {
    File weatherDir;
    StandInServer server;

    @Before
    public void weatherServer() throws Exception {
        weatherDir = Files.createTempDirectory("weather").toFile();
        server = StandInServer.start(0, null, weatherDir);
        // The API base is the server's own URL plus "v4/", so the tab fetches from this test's
        // server.
        System.setProperty("weather.api.url", server.baseUrl() + "v4/");
        // The district the located city is shown with, as in "北京 海淀区".
        System.setProperty("tencent.location.district", "海淀区");
        // The location stand-in keeps the first test's context: start it afresh.
        Field instance = TencentLocationManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Beijing's 360 answer: today clear then cloudy, tomorrow overcast, 24 hours of wind 3 then 4. */
    void serve(String sunrise, String sunset, int temperature, int aqi) throws Exception {
        // Hours rise from temperature by h % 5: for 26 they run 26, 27, 28, 29, 30, 26, ..., so
        // hour 1 is 27.
        int[] hourly = new int[24];
        for (int h = 0; h < 24; h++) {
            hourly[h] = temperature + h % 5;
        }
        serve(sunrise, sunset, temperature, aqi, hourly);
    }

    void serve(String sunrise, String sunset, int temperature, int aqi, int[] hourly) throws Exception {
        StringBuilder hours = new StringBuilder();
        for (int h = 0; h < 24; h++) {
            // Joins 24 hour objects with commas, hours as two digits; wind is 3 for hours 0 to 9
            // and 4 from hour 10, two runs of equal wind.
            hours.append(h == 0 ? "" : ",").append(String.format("{\"hour\":\"%02d\",\"temperature\":\"%d\",\"wind_speed\":\"%d\"}",
                    h, hourly[h], h < 10 ? 3 : 4));
        }
        // sunrise goes in the day array's sixth item and sunset in the night array's; the night's
        // 18 and the day's 30 make the expected 18°/30° range.
        String today = String.format("{\"info\":{\"day\":[\"0\",\"晴\",\"30\",\"东南风\",\"3-4级\",\"%s\"],"
                + "\"night\":[\"1\",\"多云\",\"18\",\"东南风\",\"微风\",\"%s\"]}}", sunrise, sunset);
        // The same day block fills the first two weather entries and the overcast one the third,
        // which the tab shows as tomorrow; feels-like 28, humidity 40 and the wind match the
        // daytime test's checks.
        String json = "{\"realtime\":{\"feelslike_c\":\"28\",\"weather\":{\"humidity\":\"40\",\"img\":\"0\",\"info\":\"晴\","
                + "\"temperature\":\"" + temperature + "\"},\"wind\":{\"direct\":\"东南风\",\"power\":\"3级\"}},"
                + "\"weather\":[" + today + "," + today + ",{\"info\":{\"day\":[\"2\",\"阴\",\"25\",\"北风\",\"微风\",\"05:31\"],"
                + "\"night\":[\"2\",\"阴\",\"16\",\"北风\",\"微风\",\"19:20\"]}}],\"pm25\":{\"aqi\":" + aqi + "},"
                + "\"alert\":[{\"alarmTp1\":\"大风\",\"alarmTp2\":\"蓝色\"}],\"hourly_forecast\":[" + hours + "]}";
        // Written as UTF-8 so the Chinese text keeps its bytes; writing again replaces the answer
        // for the next fetch, and deleting the file makes a fetch fail.
        Files.write(new File(weatherDir, "101010100.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 3000 rounds, each running idle(100) and then sleeping 10 ms so background
        // threads can finish: about 30 seconds of sleep before the final check fails.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A later launch, from the splash (which loads the city table) to the weather tab. */
    static WeatherFragment openWeatherTab() throws InterruptedException {
        SPUtils.getInstance().put("app_version", "1.0.0");
        SPUtils.getInstance().put("isFirstUse", false);
        MainActivity main = started(launch(SplashActivity.class, null), MainActivity.class);
        click(main, R.id.tvTabWeather);
        return main.weatherFragment;
    }

    @Test
    public void locationPermissionIsAskedOnceThenTheBarLeadsToTheSettings() throws Exception {
        serve("00:00", "24:00", 26, 75);
        WeatherFragment weather = openWeatherTab();
        click(weather.requireActivity(), R.id.tvDeny);
        assertEquals(View.VISIBLE, weather.flOpenLocation.getVisibility());

        WeatherFragment later = openWeatherTab();
        // On this launch no dialog is clicked: the toast appears at once, and clicking the bar
        // shows it again.
        assertEquals("请到设置-应用-权限管理中开启位置权限", latestToast());
        assertEquals(View.VISIBLE, later.flOpenLocation.getVisibility());
        click(later.requireActivity(), R.id.lnOpenLocation);
        assertEquals("请到设置-应用-权限管理中开启位置权限", latestToast());

        SPUtils.getInstance().put("isShowLocationPermission", false);
        WeatherFragment allowing = openWeatherTab();
        click(allowing.requireActivity(), R.id.tvAllow);
        String[] asked = shadowOf(allowing.requireActivity()).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, asked);
        // Robolectric answers no permission request by itself, so the grant and the result call
        // are both made here, grant first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        allowing.requireActivity().onRequestPermissionsResult(0x21, asked, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, allowing.flOpenLocation.getVisibility());
        waitFor(() -> "26".contentEquals(allowing.dangqianwendu.getText()));
    }

    @Test
    public void theCityFoundByLocationGetsItsWeatherShown() throws Exception {
        // Granted before the tab opens, so no permission dialog is clicked in this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        serve("00:00", "24:00", 26, 75);
        WeatherFragment weather = openWeatherTab();
        waitFor(() -> "26".contentEquals(weather.dangqianwendu.getText()));
        assertEquals("北京 海淀区", weather.tvCity.getText().toString());
        // Sunrise 00:00 and sunset 24:00 span the whole day, and the day colour FF9023 is
        // expected.
        assertEquals(ContextCompat.getColor(weather.requireContext(), R.color.FF9023), weather.dangqianwendu.getCurrentTextColor());
        assertEquals("28", weather.tigan.getText().toString());
        assertEquals("40%", weather.sidu.getText().toString());
        assertEquals("东南风", weather.fengxiang.getText().toString());
        assertEquals("3级", weather.fengli.getText().toString());
        // The night's weather comes first: 多云 then the day's 晴.
        assertEquals("多云转晴", weather.tvTodayWeather.getText().toString());
        assertEquals("18°/30°", weather.tvFanwei1.getText().toString());
        assertEquals("阴", weather.tvTomorrowWeather.getText().toString());
        assertEquals("00:00", weather.richu.getText().toString());
        assertEquals("24:00", weather.riluo.getText().toString());
        assertEquals("75", weather.kongqizhiliao.getText().toString());
        // AQI 75 is expected to show ic_aqi_2; the refresh test's 180 shows ic_aqi_4.
        assertEquals(R.mipmap.ic_aqi_2, shadowOf(weather.tv_yanse.getCompoundDrawablesRelative()[0]).getCreatedFromResId());
        assertEquals("大风蓝色预警", weather.tv_yujing.getText().toString());
        // The hour is not zero-padded: at 9 the expected text is "9:00实时发布".
        assertEquals(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + ":00实时发布", weather.tv_time_release.getText().toString());
        // The 24-hour chart: the hourly temperatures, "现在" for the second hour, wind in runs.
        assertEquals(26 + 1, weather.ccChart.chart.temps[1]);
        assertEquals(24, weather.ccChart.adapter.getItemCount());
        // Wind 3 for hours 0 to 9 and 4 for hours 10 to 23 makes two runs, so two text children,
        // the second reading 4级.
        assertEquals(2, weather.ccChart.textContainer.getChildCount());
        assertEquals("4级", ((TextView) weather.ccChart.textContainer.getChildAt(1).findViewById(R.id.fengli)).getText().toString());
        assertFalse(weather.ccChart.getSelectBg());
    }

    /** The weather tab showing the served answer, with its hourly chart drawn on the given canvas. */
    static LineChartViewHour drawnChart(Canvas canvas) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WeatherFragment weather = openWeatherTab();
        // Waits for 20, so callers must serve a current temperature of 20.
        waitFor(() -> "20".contentEquals(weather.dangqianwendu.getText()));
        weather.ccChart.chart.draw(canvas);
        return weather.ccChart.chart;
    }

    @Test
    public void aDayOfOneTemperatureIsDrawnAsAFlatLine() throws Exception {
        int[] hourly = new int[24];
        // Every hour at 20 gives a zero spread between highest and lowest, and no y coordinate may
        // come out NaN.
        Arrays.fill(hourly, 20);
        serve("00:00", "24:00", 20, 75, hourly);
        LineChartViewHour chart = drawnChart(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        for (float y : chart.yCoords) {
            assertFalse(Float.isNaN(y));
        }
    }

    @Test
    public void anHourWithoutATemperatureIsLeftOffTheChart() throws Exception {
        int[] hourly = new int[24];
        for (int h = 0; h < 24; h++) {
            hourly[h] = 20 + h % 5;
        }
        // Hour 5 carries -1000, which serve writes as an hour without a usable temperature.
        hourly[5] = -1000;
        serve("00:00", "24:00", 20, 75, hourly);
        List<String> labels = new ArrayList<>();
        List<Float> lineYs = new ArrayList<>();
        // The canvas records each text and both y ends of each line instead of drawing them.
        LineChartViewHour chart = drawnChart(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
            }

            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lineYs.add(startY);
                lineYs.add(stopY);
            }
        });
        // 24 hours less hour 5 leave 23 drawn texts.
        assertEquals(23, labels.size());
        assertFalse(labels.contains("-1000°"));
        // No line runs to the missing hour, far off the chart.
        for (float y : lineYs) {
            assertTrue(y >= 0 && y <= chart.viewHeight);
        }
    }

    @Test
    public void pullToRefreshShowsTheNewAnswerAndAFailureKeepsTheScreen() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Sunrise 24:00 and sunset 18:00 leave no hour between them, so night colours are
        // expected; AQI 180 gives ic_aqi_4.
        serve("24:00", "18:00", 26, 180);
        WeatherFragment weather = openWeatherTab();
        // Also waits for the first load's refresh to end, so the autoRefresh below starts from a
        // settled layout.
        waitFor(() -> "26".contentEquals(weather.dangqianwendu.getText()) && weather.refreshLayout.getState() == RefreshState.None);
        // Night colours.
        assertEquals(ContextCompat.getColor(weather.requireContext(), R.color.cl_night), weather.dangqianwendu.getCurrentTextColor());
        assertTrue(weather.ccChart.getSelectBg());
        assertTrue(weather.header.selectWhite);
        assertEquals(R.mipmap.ic_aqi_4, shadowOf(weather.tv_yanse.getCompoundDrawablesRelative()[0]).getCreatedFromResId());

        serve("24:00", "18:00", 12, 180);
        weather.refreshLayout.autoRefresh();
        waitFor(() -> "12".contentEquals(weather.dangqianwendu.getText()));

        // assertTrue also proves the file was there; without it the next fetch fails.
        assertTrue(new File(weatherDir, "101010100.json").delete());
        waitFor(() -> weather.refreshLayout.getState() == RefreshState.None);
        weather.refreshLayout.autoRefresh();
        waitFor(() -> "刷新失败".contentEquals(weather.header.titleText.getText()));
        // The failed fetch keeps the last shown temperature.
        assertEquals("12", weather.dangqianwendu.getText().toString());
        waitFor(() -> weather.refreshLayout.getState() == RefreshState.None);
    }
}
