/*
 * Builds a wide hourly weather strip from one inflated layout: a temperature line chart, a
 * RecyclerView of hour labels and a row of wind-speed cells. init sizes the chart and wind row to
 * 48 cells of one-sixteenth the screen width, wires the adapter and shows demo temperatures.
 * bindWeather then replaces these with real data, passing temperatures to LineChartViewHour, the
 * hour list to ChartAdapter and runs of equal wind speed to CustomTextView cells. selectBg chooses
 * between two colour schemes in both the chart and the hour labels.
 */
package com.a1a.onhp2.jn4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.bean.WeatherModel;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends LinearLayout {
    public LineChartViewHour chart;
    public RecyclerView recyclerView;
    public LinearLayout textContainer;
    public ChartAdapter adapter;
    public Context context;
    public int cellWidth;

    public boolean selectBg;

    public CustomLineChart(Context context) {
        super(context);
        init(context);
    }

    public CustomLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The cast means this view only works inside a BFYBaseActivity; any other context throws
        // ClassCastException here.
        BFYBaseActivity activity = (BFYBaseActivity) context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_custom_chart, this);
        chart = view.findViewById(R.id.lv_chart);
        recyclerView = view.findViewById(R.id.rv_list);
        textContainer = view.findViewById(R.id.ll_add_text);
        //屏幕宽度算出来每个item的宽度  * 48  条数据
        WindowManager windowManager  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        LinearLayout.LayoutParams params  = (LayoutParams) chart.getLayoutParams();
        params.height = SizeUtils.dp2px(110.0F);
        // Integer division, so a 1080 px screen gives a cellWidth of 67 and a 3216 px chart. One
        // hour takes two cells, so 48 cells hold 24 hours and one screen shows eight.
        cellWidth   = windowManager.getDefaultDisplay().getWidth()/16;
        int cellCount = 48;
        params.width = cellWidth * cellCount;
        chart.setLayoutParams(params);

        LinearLayout.LayoutParams textParams  = (LayoutParams) textContainer.getLayoutParams();
        textParams.width = cellWidth * cellCount;
        textContainer.setLayoutParams(textParams);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChartAdapter();
        recyclerView.setAdapter(adapter);
        // selectBg is still false here, and the chart's colours change only when its initPaints
        // runs, which bindWeather does.
        chart.setSelectBg(selectBg);
        // Gives the chart 24 values to draw until bindWeather supplies real ones.
        chart.loadDemoData();
        chart.invalidate();

    }


    /**
     * Expects exactly 24 hourly entries. More overflow temperatures, fewer break the adapter, which
     * always shows 24 rows. Temperatures must parse as int. unitWidth is the left padding of the
     * wind row, and unitWidth * 2 is the width of one hour there.
     */
    public void bindWeather(WeatherModel weatherModel,int unitWidth,boolean selectBg) {
        this.selectBg = selectBg;
        List<WeatherModel.HourlyForecastBean> list = weatherModel.getHourly_forecast();
        int[] temperatures = new int[24];
        ArrayList<CustomLineChart.WindSegment> windSegmentArrayList = new ArrayList<>();
        String previousSpeed = "";
        int itemCount  = 0;
        // Groups consecutive hours with the same wind speed, emitting a segment whenever the speed
        // changes and closing the last run on the final entry. Speeds 3,3,4 give (3,2) then (4,1);
        // speeds 3,3,3 give (3,3). Segment counts add up to the list size, except that a one-entry
        // list emits nothing, because only later iterations add segments.
        for (int i = 0; i<list.size();i++) {
            temperatures[i] = Integer.parseInt(list.get(i).getTemperature());
            String windSpeed = list.get(i).getWind_speed();
            if(i==0){
                previousSpeed = windSpeed;
                itemCount = 1;
            }else {
                if(previousSpeed.equals(windSpeed)){
                    itemCount++;
                    if(i==list.size()-1){
                        windSegmentArrayList.add(new WindSegment(windSpeed,itemCount));
                    }
                    previousSpeed = windSpeed;
                }else {
                    if (i==list.size()-1){
                        windSegmentArrayList.add(new WindSegment(previousSpeed,itemCount));
                        windSegmentArrayList.add(new WindSegment(windSpeed,1));
                    }else {
                        windSegmentArrayList.add(new WindSegment(previousSpeed,itemCount));
                    }
                    itemCount = 1;
                    previousSpeed = windSpeed;
                }
            }
        }
        // The scheme is set before initPaints because initPaints reads selectBg to pick the line,
        // dash and text colours.
        chart.setSelectBg(selectBg);
        chart.setTempDay(temperatures);
        chart.setHourlyData(list);
        chart.initPaints();
        adapter.setData(list);

        // Removes the cells of any earlier bind so repeated calls do not stack wind rows.
        textContainer.removeAllViews();
        textContainer.setPadding(unitWidth,0,0,0);
        for (int i = 0;i<windSegmentArrayList.size();i++){
            // Each cell gets its index so the first segment is coloured differently from the rest.
            textContainer.addView(new CustomTextView(context,windSegmentArrayList.get(i),unitWidth * 2,i));
        }
        invalidate();
    }
    public boolean getSelectBg() {
        return selectBg;
    }
    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    /**
     * Hour labels under the chart. Row 1 is labelled 现在 and takes the accent colour of the current
     * scheme, matching the point the chart highlights at index 1; other rows show the hour
     * followed by 时.
     */
    public class ChartAdapter extends RecyclerView.Adapter<ChartAdapter.HourViewHolder> {

        private int itemCount = 24;

        public List<WeatherModel.HourlyForecastBean> mHourly24WeatherList = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull HourViewHolder holder, int position) {
            WeatherModel.HourlyForecastBean bean = mHourly24WeatherList.get(position);
            String dateTime =  bean.getHour()+"时";
            if(position==1){
                holder.dateTextView.setTextColor(getResources().getColor(selectBg?R.color.C1E4F7:R.color.FF9023));
                dateTime = "现在";
            }else {
                holder.dateTextView.setTextColor(getResources().getColor(selectBg?R.color.cl_50fff:R.color.cl_50644C46));
            }
            holder.dateTextView.setText(dateTime);
        }

        @NonNull
        @Override
        public HourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_custom_layout, null);
            return new HourViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // Zero until data arrives, then a fixed 24 however long the list is.
            return mHourly24WeatherList.size() == 0 ? 0 : itemCount;
        }

        public void setData(List<WeatherModel.HourlyForecastBean> data) {
            this.mHourly24WeatherList = data;
            notifyDataSetChanged();
        }


        public class HourViewHolder extends RecyclerView.ViewHolder {
            public TextView dateTextView;
            public LinearLayout layout;
            public HourViewHolder(@NonNull View itemView) {
                super(itemView);
                layout  = itemView.findViewById(R.id.ll_layout);
                dateTextView = itemView.findViewById(R.id.tv_date);
                // Each row is two cells wide, the same spacing the chart uses between hourly
                // points.
                LinearLayout.LayoutParams layoutParams  = (LayoutParams) layout.getLayoutParams();
                layoutParams.height = LayoutParams.WRAP_CONTENT;
                layoutParams.width = cellWidth * 2;
                layout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * One run of hours sharing a wind speed: speed is the text shown and count the number of
     * consecutive hours it spans.
     */
    public class WindSegment {
        public String speed;
        public int count;

        public String getSpeed() {
            return speed;
        }

        public WindSegment(String speed, int count) {
            this.speed=speed;
            this.count=count;
        }
    }

}
