/*
 * Builds a horizontal strip of the current month's dates in a RecyclerView. loadDates fills dates
 * in display order, first the days before today and then today through month end, wraps them in a
 * CalendarAdapter and scrolls toward today. The constructor runs it once, so the strip reflects
 * the day the view was created.
 */
package com.raldator.drivingtestbook.view.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.adapter.CalendarAdapter;
import com.raldator.drivingtestbook.base.BaseConstraintLayout;

import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarView extends BaseConstraintLayout {

    @BindView(R.id.rc_calendar)
    public RecyclerView rc_calendar;
    public CalendarAdapter adapter;
    public List<String> dates = new ArrayList<>();
    /**
     * The pattern has no zero padding, so day strings compare directly with "1" and with the month
     * length as text, and built strings such as year + "." + month + ".1" match its format.
     */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy.M.d");

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // rc_calendar must already be bound when super returns, because loadDates uses it right
        // away.
        loadDates();
    }


    public void loadDates() {
        dates.clear();
        int scrollToPosition = 0;
        Log.e("asasddsd", SpUtils.getString("clockDay", ""));
        //今天不是1号时，添加本月1号到今天之前的日期
        if (!AppHelper.getDay(sdf.format(new Date())).equals("1")) {
            String year = AppHelper.getYear(sdf.format(new Date()));
            String month = AppHelper.getMonth(sdf.format(new Date()));
            String firstDay = year + "." + month + ".1";
            dates.addAll(AppHelper.getDatesBetween(firstDay, sdf.format(new Date())));
            // Drops the final entry so this block ends before today, and scrollToPosition then
            // indexes the last day kept.
            dates.remove(dates.get(dates.size() - 1));
            scrollToPosition = dates.size() - 1;
        }
        String year = AppHelper.getYear(sdf.format(new Date()));
        String month = AppHelper.getMonth(sdf.format(new Date()));

// 今天不是本月最后一天时，添加今天到月底的日期
        if (!AppHelper.getDay(sdf.format(new Date())).equals("" + AppHelper.getDaysInMonth(Integer.parseInt(year), Integer.parseInt(month)))) {
            String lastDay = AppHelper.getDaysInMonth(Integer.parseInt(year), Integer.parseInt(month)) + "";
            String lastDate = year + "." + month + "." + lastDay;
            dates.addAll(AppHelper.getDatesBetween(sdf.format(new Date()), lastDate));
        } else {
            // On the month's last day the strip holds the earlier days plus today alone. If today
            // is also the 1st, dates holds only today and the scroll target stays 0.
            dates.add(sdf.format(new Date()));
        }

        Log.e("asasddsd", dates.toString());

        adapter = new CalendarAdapter(context, dates);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc_calendar.setLayoutManager(linearLayoutManager);
        rc_calendar.setAdapter(adapter);
        if (scrollToPosition < dates.size())
            rc_calendar.scrollToPosition(scrollToPosition); // 定位到对应日期的索引

    }

    @Override
    public int getLayout() {
        return R.layout.view_personal_clendar;
    }

}
