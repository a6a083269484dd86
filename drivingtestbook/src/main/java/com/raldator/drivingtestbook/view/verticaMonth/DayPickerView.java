/*
 * A vertical RecyclerView that shows day-picker rows through a DayPickerAdapter. The constructor
 * reads the styled attributes, sets a linear layout manager, adds one fixed date label and
 * registers a scroll listener that records the last vertical scroll step. setDayConfig stores the
 * config and controller, creates the adapter on its first call, hands it the collected labels,
 * backgrounds and connections, and scrolls to the selected day. Backgrounds and connections must
 * therefore be set before the first setDayConfig, and setIsToday needs the adapter to exist.
 * Scroll-position changes are forwarded to an optional OnScrollViewListener.
 */
package com.raldator.drivingtestbook.view.verticaMonth;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.drivingtestbook.R;

import app.banner.marker.DatePickerController;
import app.banner.marker.DayPickerAdapter;
import app.banner.marker.DayPickerAdapter.DayItem;
import app.banner.marker.DayPickerAdapter.Selection;
import app.banner.marker.MarkerView;
import app.banner.marker.model.Background;
import app.banner.marker.model.Connection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayPickerView extends RecyclerView {
    public OnScrollViewListener scrollViewListener;
    /**
     * Serializable settings bundle passed as-is to the adapter; startMonth is the offset
     * subtracted from the selected position when scrolling.
     */
    public static class DayPickerConfig implements Serializable {

        public String title;
        public int startDay;
        public int startMonth;
        public int startYear;
        public List<DayItem> dayList;
        public List<DayItem> monthList;
        public int minDay;
        public int maxDay;
        public Selection<DayItem> selectedCallback;
        public List<DayItem> selectedList;
    }

    public int startPosition = 0;
    public List<String> dateLabels = new ArrayList<>();
    public List<Background> backgrounds = new ArrayList<>();
    public List<Connection> connections = new ArrayList<>();
    public DayPickerAdapter adapter;
    public TypedArray typedArray;
    public DayPickerConfig config;
    public long scrollOffset;
    public OnScrollListener scrollListener;
    public int lastPosition;
    public DatePickerController controller;

    /**
     * Only this constructor sets the background colour resource, after the chained constructors
     * have run.
     */
    public DayPickerView(Context context) {
        this(context, null);
        setBackgroundResource(R.color.color_ffffff_0);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The styled attributes are kept and handed to the adapter when it is created.
        typedArray = context.obtainStyledAttributes(attrs, R.styleable.DayPickerView);
        setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initView(context);
    }

    public void initView(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        addDefaultDates();
        scrollListener = new OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first child is cast to MarkerView, so every row view must be one; with no
                // children the event is ignored.
                MarkerView markerView = (MarkerView) recyclerView.getChildAt(0);
                if (markerView == null)
                    return;
                // Holds only the latest dy, not a running total, and lastPosition just copies
                // startPosition.
                scrollOffset = dy;
                lastPosition = startPosition;

            }
        };
        // Runs once scrollListener is assigned, so the listener it registers is that one.
        configureScroll();
    }

    public void addDefaultDates() {
        String firstDate = "2018.11.01";
        dateLabels.add(firstDate);
    }

    /**
     * Scrolls to the selected item's position minus monthStart, only when the position is strictly
     * greater. For example, position 14 with monthStart 10 scrolls to row 4, while position 10
     * leaves the list where it is. A null callback or null selection does nothing.
     */
    public final void scrollToDate(Selection<DayItem> selectedCallback,int monthStart) {
        if (selectedCallback != null && selectedCallback.get() != null) {
            if (selectedCallback.get().position>monthStart){
                scrollToPosition(selectedCallback.get().position-monthStart);
            }
        }
    }

    public void setDayConfig(DayPickerConfig dayConfig, DatePickerController controller) {
        // A null config is logged and ignored, leaving the previous config, controller and adapter
        // in place.
        if (dayConfig == null) {
            Log.e("crash", "请设置参数") ;
            return;
        }
        this.config = dayConfig;
        this.controller = controller;
        ensureAdapter();
        scrollToDate(config.selectedCallback,dayConfig.startMonth);

    }

    /**
     * The controller and config are passed to the adapter only once; later calls just refresh the
     * data and ignore new backgrounds or connections.
     */
    public void ensureAdapter() {
        if (this.adapter == null) {
            this.adapter = new DayPickerAdapter(getContext(), typedArray, controller, config);
            // Empty lists are skipped, and nothing is set on the adapter for them.
            if (dateLabels.size() != 0) {
                adapter.setDateLabels(dateLabels);
            }

            if (backgrounds.size() != 0) {
                adapter.setBackgrounds(backgrounds);
            }
            if (connections.size() != 0) {
                adapter.setConnections(connections);
            }

            this.setAdapter(adapter);
        }
        // Runs on every call, so a repeated setDayConfig redraws the rows with the existing
        // adapter.
        this.adapter.notifyDataSetChanged();
    }

    public void configureScroll() {
        setVerticalScrollBarEnabled(false);
        // Registers the listener built in initView; setOnScrollListener replaces any earlier one.
        setOnScrollListener(scrollListener);
        setFadingEdgeLength(0);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Forwards every scroll-position change, horizontal and vertical, to the listener if one
        // is set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScrolled2(this, l, t, oldl, oldt);
        }
    }

    public void setBg(List<Background> backgrounds) {
        // Only stored here; it reaches the adapter only if set before the first setDayConfig.
        this.backgrounds = backgrounds;
    }

    public void setConnect(List<Connection> connections) {
        this.connections = connections;
    }

    public void setIsToday(boolean is_today) {
        // adapter is null until setDayConfig has run, so calling this earlier throws
        // NullPointerException.
        adapter.setToday(is_today);
    }
    public void setScrollViewListener(OnScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
    public interface OnScrollViewListener {
        void onScrolled2(DayPickerView scrollView, int x, int y, int oldx, int oldy);
    }
}
