/*
 * Builds an hourly weather strip: a LineChartViewHour temperature chart above a row of hour labels
 * in a horizontal RecyclerView. The screen width is split into 16 cells. The chart and the text
 * container are sized to 48 cells and each hour label to 2 cells, so 24 hours line up under the
 * chart points. During initView the chart gets the current selectBg flag and sample temperatures.
 * The adapter reads selectBg at bind time to pick its text colours and marks position 1 as the
 * current hour.
 */
package com.raldator.drivingtestbook.view.weather;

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

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.WeatherModel;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomLineChart extends LinearLayout {

    /**
     * 每格的宽度
     */
    public int cellWidth;
    public Context context;
    public LineChartViewHour lineChart;
    public RecyclerView hourlyList;
    public HourlyAdapter hourAdapter;
    public boolean selectBg;
    public LinearLayout addTextContainer;

    public CustomLineChart(Context context) {
        super(context);
        initView(context);
    }

    public CustomLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        // The context must be a BFYBaseActivity; any other context throws ClassCastException here.
        BFYBaseActivity baseActivity = (BFYBaseActivity) context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_custom_chart, this);
        lineChart = inflate.findViewById(R.id.lv_chart);
        hourlyList = inflate.findViewById(R.id.rv_list);
        addTextContainer = inflate.findViewById(R.id.ll_add_text);

        //获取屏幕的宽度
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //折线高度 110dp
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
        linearParams.height = SizeUtils.dp2px(110.0F);
        //网格的宽度
        cellWidth = wm.getDefaultDisplay().getWidth() / 16;
        //折线的宽度
        linearParams.width = cellWidth * 48;
        //设置参数
        lineChart.setLayoutParams(linearParams);

        //底部文字的宽度 = cellWidth * 48
        LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) addTextContainer.getLayoutParams();
        parms.width = cellWidth * 48;
        //底部文字
        addTextContainer.setLayoutParams(parms);


        //底部时间
        LinearLayoutManager layoutManage = new LinearLayoutManager(context);
        layoutManage.setOrientation(RecyclerView.HORIZONTAL);
        hourlyList.setLayoutManager(layoutManage);
        hourAdapter = new HourlyAdapter();
        hourlyList.setAdapter(hourAdapter);


        // selectBg is still false at this point in construction; the chart's setSelectBg rebuilds
        // its paints, while setSelectBg on this view later only stores the flag for the adapter.
        lineChart.setSelectBg(selectBg);
        // Fills the chart with fixed sample values; the chart draws from its own temperature
        // array, not from the adapter's hour list.
        lineChart.loadSampleTemps();


        lineChart.invalidate();
    }

    public boolean getSelectBg() {
        return selectBg;
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }

    public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.HourViewHolder> {
        //数据
        public List<WeatherModel.HourlyForecastBean> hours = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull HourViewHolder holder, int position) {
            //数据
            WeatherModel.HourlyForecastBean hourlyForecastBean = this.hours.get(position);
            holder.timeText.setText(hourlyForecastBean.getHour() + "时");
            // Position 1 is labelled "现在" in the highlight colour, matching the point the chart
            // highlights at index 1.
            if (position == 1) {
                holder.timeText.setTextColor(getResources().getColor(selectBg ? R.color.C1E4F7 : R.color.FF9023));
                holder.timeText.setText("现在");

            } else {
                holder.timeText.setTextColor(getResources().getColor(selectBg ? R.color.cl_50fff : R.color.cl_50644C46));

            }
        }

        @NonNull
        @Override
        public HourViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            //布局文件
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_custom_layout, null);
            return new HourViewHolder(inflate);
        }

        @Override
        public int getItemCount() {
            //数目
            return this.hours.size() == 0 ? 0 : 24;
        }

        public class HourViewHolder extends RecyclerView.ViewHolder {
            public LinearLayout layout;
            public TextView timeText;

            public HourViewHolder(View itemView) {
                super(itemView);
                layout = itemView.findViewById(R.id.ll_layout);
                timeText = itemView.findViewById(R.id.tv_date);
                //2格
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                // Two cells per hour: 24 hours × 2 = 48 cells, the same width as the chart.
                layoutParams.width = cellWidth * 2;
                //设置参数
                layout.setLayoutParams(layoutParams);
            }
        }
    }
}
