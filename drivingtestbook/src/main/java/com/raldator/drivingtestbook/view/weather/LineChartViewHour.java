/*
 * Draws a 24-point hourly temperature line chart. X positions come from the screen width split
 * into 16 columns, with one point at the centre of every second column, and are computed once at
 * the first draw. Y positions are recomputed on every draw from the current temperatures, so the
 * lowest and highest values span the height left after fixed margins. Each valid reading gets a
 * point, a label, a dashed guide down to the baseline and a solid segment to the next valid
 * reading; index 1 is drawn highlighted. Paints and colours come from initPaints, which reads
 * selectBg, so setSelectBg rebuilds them.
 */
package com.raldator.drivingtestbook.view.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.raldator.drivingtestbook.R;
import com.raldator.drivingtestbook.bean.WeatherModel;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.util.List;

/**
 * 描述：24小时 折线图
 */
public class LineChartViewHour extends View {

    /**
     * One x and one y per hour; drawing always reads indices 0 to 23.
     */
    public float[] xCoords = new float[24];
    public float[] yCoords = new float[24];

    //宽度
    public int screenWidth;
    //高度
    public int chartHeight;
    //折线和底线
    public Paint linePaint, baseLinePaint;
    // 虚线
    public Paint dashPaint;
    public Paint pointPaint;
    public Paint textPaint;

    //温度数据
    public List<WeatherModel.HourlyForecastBean> hourlyData;


    /**
     * A value of -1000 marks a missing hour; any replacement array must have at least 24 entries.
     */
    public int[] temperatures = new int[24]; // 温度数据

    public float columnWidth;                 // 每列的宽度
    public int minTemp, maxTemp;             // 温度的最小值和最大值
    /**
     * Half of this value, 35 px, is added to both the top and the bottom margin in computeYCoords.
     */
    public int topPadding = 70;              // 上下 Y 轴上的宽度

    public float textSize; // 需要配置的字体大小
    public float labelOffset; // 标签偏移量
    public float selectedRadius; // 选中点的半径，例如 3dp
    public float normalRadius, paddingOffset; //正常点的半径，例如 2dp
    public int lineColor, guideColor, normalTextColor, selectedTextColor;//颜色

    public float density;

    public boolean selectBg;

    public LineChartViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be a BFYBaseActivity; otherwise this cast throws ClassCastException.
        BFYBaseActivity baseActivity = (BFYBaseActivity) context;
        //宽度
        initScreenWidth(context);

        initPaints();
    }

    /**
     * Unlike the two-argument constructor, this one does not call initPaints, so the paints are
     * created only when setSelectBg is called.
     */
    public LineChartViewHour(Context context) {
        super(context);
        initScreenWidth(context);
    }

    /**
     * Builds one integer Point per temperature from the current coordinate arrays.
     */
    private Point[] getPoints() {
        Point[] points = new Point[temperatures.length];
        for (int i = 0; i < temperatures.length; i++) {
            points[i] = new Point((int) xCoords[i], (int) yCoords[i]);
        }
        return points;
    }

    public final void drawLines(Canvas canvas, int lineColor, int[] temperatures, float[] yCoords, int dashLineColor) {
        linePaint.setColor(lineColor);
        pointPaint.setColor(lineColor);
        for (int i = 0; i < 24; i++) {
            // -1000 marks a missing reading: it gets no point, label or line.
            if (temperatures[i] != -1000) {
                // The last index has no following point, so its segment and guide are skipped
                // here; its guide is drawn after the loop.
                if (i < 23) {
                    linePaint.setAlpha(255);
                    linePaint.setPathEffect(null);
                    // A segment is drawn only when both ends are valid, so a missing hour leaves a
                    // gap on both sides.
                    if (temperatures[i + 1] != -1000)
                        canvas.drawLine(xCoords[i], yCoords[i], xCoords[i + 1], yCoords[i + 1], linePaint);

                    //虚线
                    dashPaint.setAlpha(255);
                    // 6 dp dashes with 6 dp gaps; a new effect is created for each point.
                    dashPaint.setPathEffect(new DashPathEffect(new float[]{6 * density, 6 * density}, 0));
                    // Index 1, the current hour, gets the highlight colour for its guide, a larger
                    // dot and the selected text colour.
                    if (i != 1)
                        dashPaint.setColor(dashLineColor);
                    else
                        dashPaint.setColor(getResources().getColor(selectBg ? R.color.C1E4F7 : R.color.FF9023));
                    // The guide runs from the baseline at chartHeight up to the point.
                    canvas.drawLine(xCoords[i], chartHeight, xCoords[i], yCoords[i], dashPaint);
                }
                // 圆点
                if (i != 1) {
                    pointPaint.setAlpha(255);
                    canvas.drawCircle(xCoords[i], yCoords[i], normalRadius, pointPaint);
                } else {
                    pointPaint.setAlpha(255);
                    canvas.drawCircle(xCoords[i], yCoords[i], selectedRadius, pointPaint);
                }
                //文字
                if (i != 1) {
                    textPaint.setColor(normalTextColor);
                    drawTemperatureText(canvas, textPaint, i, temperatures, yCoords);
                } else {
                    textPaint.setColor(selectedTextColor);
                    drawTemperatureText(canvas, textPaint, i, temperatures, yCoords);
                }
            }
        }
        //绘制灰色底线
        baseLinePaint.setPathEffect(null);
        baseLinePaint.setColor(dashLineColor);
        // The baseline starts at columnWidth and runs to four screen widths, past the last point
        // at 47 columns.
        canvas.drawLine(columnWidth, chartHeight, screenWidth * 4, chartHeight, baseLinePaint);

        // 绘制最后一条虚线
        baseLinePaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));
        if (temperatures[23] != -1000)
            canvas.drawLine(xCoords[23], chartHeight, xCoords[23], yCoords[23], baseLinePaint);
    }

    public final void drawTemperatureText(Canvas canvas, Paint textPaint, int i, int[] temperatures, float[] yCoords) {
        // Centred text alignment puts the label over the point, raised by the dot radius plus
        // labelOffset. At density 3, a point at y 122 gets its text baseline at 122 − 6 − 30 = 86.
        canvas.drawText(temperatures[i] + "°", xCoords[i], yCoords[i] - normalRadius - labelOffset, textPaint);
    }

    public void initPaints() {
        // All sizes scale with display density. At density 3 the dots are 6 and 9 px, labelOffset
        // is 30 px and the line is 3 px wide. Text uses the scaled density, so 14 sp becomes 42 px
        // at scale 3.
        density = getResources().getDisplayMetrics().density;
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity; // 14sp 转换为像素
        normalRadius = 2 * density; // 2dp 转换为像素
        selectedRadius = 3 * density; // 3dp 转换为像素
        paddingOffset = 3 * density; // 3dp 转换为像素
        labelOffset = 10 * density; // 10dp 转换为像素
        float lineWidth = 1 * density; // 1dp 转换为像素

        // 颜色
        lineColor = getResources().getColor(selectBg ? R.color.C1E4F7 : R.color.FF9023);
        guideColor = getResources().getColor(selectBg ? R.color.cl_50fff : R.color.ececec);
        normalTextColor =  getResources().getColor(selectBg ? R.color.white : R.color.cl_50644C46);
        selectedTextColor = getResources().getColor(!selectBg ? R.color.FF9023 : R.color.C1E4F7);
        //折线
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE); // 设置为描边样式
        //灰色的线
        baseLinePaint = new Paint();
        baseLinePaint.setAntiAlias(true);
        baseLinePaint.setStrokeWidth(lineWidth);

        //虚线
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE); // 设置为描边样式
        dashPaint.setStrokeWidth(lineWidth / 2);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        //文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(normalTextColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Point[] points = getPoints();
    }

    public void initScreenWidth(Context context) {
        //宽度 网格地下宽度
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);

        // Full display width in pixels; initXCoords divides it into 16 columns.
        screenWidth = windowManager.getDefaultDisplay().getWidth();

    }


    public final void initXCoords() {
        // getHeight is 0 before layout, and onDraw calls this only while chartHeight is 0, so
        // later height changes are not picked up.
        chartHeight = getHeight();
        // screenWidth / 16 is integer division; 1080 px gives 67.
        columnWidth = screenWidth / 16;
        // 计算 X 坐标
        for (int i = 0; i < 24; i++) {
            // Points sit at odd multiples of columnWidth, the centres of two-column slots. With 67
            // px, index 0 is at 67, index 1 at 201 and index 23 at 3149.
            xCoords[i] = columnWidth + 2 * i * columnWidth;
        }
    }

    public void loadSampleTemps() {
        // 填充示例温度数据
        int[] sampleTemps = {1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1, 1, 2, 1, 2, 3, 1};
        this.temperatures = sampleTemps;
    }

    public final void computeYCoords() {
        // 找到最小和最大温度
        minTemp = temperatures[1];
        maxTemp = temperatures[1];
        for (int temp : temperatures) {
            if (temp != -1000) { // 排除无效数据
                minTemp = Math.min(minTemp, temp);
                maxTemp = Math.max(maxTemp, temp);
            }
        }

        // 计算 Y 坐标
        int tempRange = maxTemp - minTemp;
        // The same margin is reserved above and below for the point, label and text, so the
        // highest temperature's label stays inside the view. Equal temperatures lie on one line.
        float chartHeightUse = chartHeight - 2 * (paddingOffset + textSize + labelOffset + normalRadius + (topPadding / 2));
        float scale = tempRange == 0 ? 0 : chartHeightUse / tempRange;


        for (int i = 0; i < 24; i++) {
            // Worked example at density and scale 3 with chartHeight 330: the margin is 9 + 42 +
            // 30 + 6 + 35 = 122, and the usable height is 330 − 244 = 86. The sample range 1 to 3
            // gives scale 43, so a 3 lands at y 122 and a 1 at y 208. Missing readings also get a
            // y but are never drawn.
            yCoords[i] = chartHeight - (paddingOffset + textSize + labelOffset + normalRadius + (topPadding / 2)) - ((temperatures[i] - minTemp) * scale);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // X positions are fixed by the first draw that sees a non-zero height.
        if (chartHeight == 0) {
            initXCoords();
        }
        // 初始化 yCoords
        computeYCoords();
        //画线
        drawLines(canvas, lineColor, temperatures, yCoords, guideColor);
    }

    /**
     * 设置数据
     */
    public void setHourlyData(List<WeatherModel.HourlyForecastBean> hourlyData) {
        // Only stored; drawing reads the temperatures array, not this list.
        this.hourlyData = hourlyData;
        invalidate();
    }

    //设置温度
    public void setTempDay(int[] temperatures) {
        // Replaces the array by reference and redraws; it needs at least 24 entries, with -1000
        // for missing hours.
        this.temperatures = temperatures;
        invalidate();
    }


    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
        // The colours are taken from selectBg in initPaints.
        initPaints();
    }

}
