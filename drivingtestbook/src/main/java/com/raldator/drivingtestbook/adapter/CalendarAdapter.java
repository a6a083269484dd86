/*
 * Binds each date string to item_calendar, showing AppHelper's day text. The item is set selected
 * when the date is among the clock-in days.
 */
package com.raldator.drivingtestbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;

import java.util.Arrays;
import java.util.List;

import app.util.AppHelper;
import lib.core.sdk.base.storage.SpUtils;

/**
 * The dates ("yyyy.M.d") of the personal calendar strip: each shows its day, marked when it is a
 * clock-in day.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.DateHolder> {

    public Context context;
    public List<String> dates;

    public CalendarAdapter(Context context, List<String> dates) {
        this.context = context;
        this.dates = dates;
    }

    @NonNull
    @Override
    public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DateHolder(LayoutInflater.from(context).inflate(R.layout.item_calendar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DateHolder holder, int position) {
        String date = dates.get(position);
        holder.tv_date.setText(AppHelper.getDay(date));
        // Reads the clockDay preference on every bind, splits it on '-' and matches whole pieces
        // only, so a stored X-Y selects the dates X and Y. An empty preference yields one empty
        // piece, which matches no non-empty date. A date string containing '-' could never match.
        boolean clocked = Arrays.asList(SpUtils.getString("clockDay", "").split("-")).contains(date);
        holder.tv_date.setSelected(clocked);
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public static class DateHolder extends RecyclerView.ViewHolder {
        public TextView tv_date;

        public DateHolder(View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
        }
    }
}
