/*
 * Turns the stored clock-in days into calendar marks. Each day becomes a Background, and each day
 * that directly follows the previous stored one adds a Connection. The calendar starts at the
 * month of the first stored day, or at the current month when none are stored, and the total count
 * is shown above it.
 */
package com.raldator.drivingtestbook;

import android.os.Bundle;
import android.widget.TextView;

import com.raldator.drivingtestbook.base.BaseActivity;
import com.raldator.drivingtestbook.view.verticaMonth.DayPickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.banner.marker.DayPickerAdapter.DayItem;
import app.banner.marker.DayPickerAdapter.Selection;
import app.banner.marker.model.Background;
import app.banner.marker.model.Connection;
import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

/**
 * The clock-in days (SP clockDay, "yyyy.M.d" joined by "-") on a calendar of the months since the
 * first one, consecutive days joined, scrolled to this month.
 */
public class ClockActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        adjustStatusBarHeight(findViewById(R.id.iv_screen));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        String clockDay = SpUtils.getString("clockDay", "");
        // The empty check is needed because splitting "" gives one empty element, which would
        // count as a day and fail to parse below.
        List<String> days = clockDay.isEmpty() ? new ArrayList<>() : Arrays.asList(clockDay.split("-"));
        ((TextView) findViewById(R.id.tv_clock_day)).setText("累计打卡：" + days.size() + "天");

        DayPickerView dayPickerView = findViewById(R.id.dayPickerView);
        List<Background> backgrounds = new ArrayList<>();
        List<Connection> connections = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            backgrounds.add(new Background(days.get(i)));
            // getDatesBetween includes both ends, so size 2 means this day follows the previous
            // one, such as the 5th then the 6th. A repeated day gives 1, a gap gives more, and an
            // unparsable or reversed pair gives an empty list.
            if (i > 0 && AppHelper.getDatesBetween(days.get(i - 1), days.get(i)).size() == 2) {
                connections.add(new Connection(days.get(i - 1), days.get(i)));
            }
        }
        dayPickerView.setBg(backgrounds);
        dayPickerView.setConnect(connections);

        Calendar today = Calendar.getInstance();
        DayPickerView.DayPickerConfig config = new DayPickerView.DayPickerConfig();
        config.startYear = days.isEmpty() ? today.get(Calendar.YEAR) : Integer.parseInt(AppHelper.getYear(days.get(0)));
        config.startMonth = days.isEmpty() ? today.get(Calendar.MONTH) : Integer.parseInt(AppHelper.getMonth(days.get(0))) - 1;
        // Counts months from January of the start year to now. With a start year one less than now
        // and now in March (month 2), this gives 12 + 2 = 14.
        config.selectedCallback = new Selection<>(new DayItem((today.get(Calendar.YEAR) - config.startYear) * 12 + today.get(Calendar.MONTH)));
        dayPickerView.setDayConfig(config, null);
        dayPickerView.setIsToday(true);
    }
}
