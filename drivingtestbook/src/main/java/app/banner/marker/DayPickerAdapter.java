/*
 * Feeds a RecyclerView one MarkerView per month, from the config's start month through the current
 * month, and holds the marks that every month draws. Each bound MarkerView keeps a reference to
 * this adapter and reads dateLabels, backgrounds, connections and isToday when it draws, so all
 * months share these lists. The list setters only swap references. setToday also calls
 * notifyDataSetChanged, so calling it after the lists are set rebinds every month.
 */
package app.banner.marker;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.view.verticaMonth.DayPickerView.DayPickerConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.banner.marker.model.Background;
import app.banner.marker.model.Connection;

/**
 * The months of DayPickerView, one MarkerView each, from the config's start month to this month.
 */
public class DayPickerAdapter extends RecyclerView.Adapter<DayPickerAdapter.MonthHolder> {
    public Context context;
    public TypedArray typedArray;
    public DatePickerController controller;
    public DayPickerConfig config;
    /**
     * Starts empty so that a MarkerView drawing before any setter runs loops over nothing instead
     * of hitting null.
     */
    public List<String> dateLabels = new ArrayList<>();
    public List<Background> backgrounds = new ArrayList<>();
    public List<Connection> connections = new ArrayList<>();
    public boolean isToday;

    public DayPickerAdapter(Context context, TypedArray typedArray, DatePickerController controller, DayPickerConfig config) {
        this.context = context;
        this.typedArray = typedArray;
        this.controller = controller;
        this.config = config;
    }

    public void setDateLabels(List<String> dateLabels) {
        this.dateLabels = dateLabels;
    }

    public void setBackgrounds(List<Background> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public void setConnections(List<Connection> connections) {
        this.connections = connections;
    }

    public void setToday(boolean isToday) {
        this.isToday = isToday;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MonthHolder(new MarkerView(context, typedArray));
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        // Position counts months from the start month. For example, startMonth 10 (November) at
        // position 2 gives 12, which the next line turns into month 0 (January) of startYear + 1.
        int month = config.startMonth + position;
        ((MarkerView) holder.itemView).setMonth(config.startYear + month / 12, month % 12, this);
    }

    @Override
    public int getItemCount() {
        Calendar now = Calendar.getInstance();
        // Counts the months from the start month to now, both included. For example, start year Y
        // month 10 with now at year Y+1 month 1 gives 12 + 1 - 10 + 1 = 4 (Nov, Dec, Jan, Feb).
        return (now.get(Calendar.YEAR) - config.startYear) * 12 + now.get(Calendar.MONTH) - config.startMonth + 1;
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {
        public MonthHolder(MarkerView itemView) {
            super(itemView);
        }
    }

    /**
     * A day of the calendar; its position counts months from January of the config's start year.
     */
    public static class DayItem {
        public int position;

        public DayItem(int position) {
            this.position = position;
        }
    }

    public static class Selection<T> {
        public T value;

        public Selection(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }
    }
}
