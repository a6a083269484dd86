/*
 * Draws 24 hourly temperatures as a line chart: each hour gets a point at a fixed x, a y scaled
 * between the day's lowest and highest values, a dashed drop line to the bottom edge, a dot and a
 * label. The value -1000 marks a missing hour, which gets no dot, label or connecting segment and
 * is skipped by the min-max loop. Index 1 is the highlighted hour. initPaints must run before the
 * first draw, and only the two-argument constructor calls it; to switch schemes, set selectBg and
 * call initPaints again.
 */
package com.a1a.onhp2.jn4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

import com.a1a.onhp2.jn4.R;
import com.a1a.onhp2.jn4.bean.WeatherModel;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import java.util.List;

public class LineChartViewHour extends View {

    public Paint linePaint, dashPaint, axisPaint, pointPaint, textPaint;
    public float[] xCoords = new float[24];
    public float[] yCoords = new float[24];
    public int[] temps = new int[24];
    public float columnWidth;
    public int minTemp, maxTemp, viewHeight;
    public float pointRadius, selectedPointRadius, padding, labelOffset;
    public float textSize;
    public float density;
    public int lineColor, dashColor, textColor, selectedTextColor;

    public int screenWidth;

    public boolean selectBg;

    public BFYBaseActivity baseActivity;

    public LineChartViewHour(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseActivity   = (BFYBaseActivity) context;
        initScreen(context);
        initPaints();
    }

    public LineChartViewHour(Context context) {
        super(context);
        initScreen(context);
    }

    public void initScreen(Context context){
        WindowManager windowManager  = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth =   windowManager.getDefaultDisplay().getWidth();

    }
    /**
     * Extra space in pixels; half of it is added to both the top and bottom margins in
     * computeYCoords.
     */
    public int chartPadding = 70;

    public void initPaints() {
        density = getResources().getDisplayMetrics().density;
        // Label size in pixels, 14 sp through scaledDensity, so it follows the user's font scale.
        textSize = 14 * getResources().getDisplayMetrics().scaledDensity;
        pointRadius = 2 * density;
        selectedPointRadius = 3 * density;
        padding = 3 * density;
        labelOffset = 10 * density;
        float lineWidth = 1 * density;
        lineColor = getResources().getColor(selectBg?R.color.C1E4F7:R.color.FF9023);
        dashColor = getResources().getColor(selectBg?R.color.cl_50fff:R.color.ececec);
        textColor = getResources().getColor(selectBg?R.color.white:R.color.cl_50644C46);
        selectedTextColor = getResources().getColor(selectBg?R.color.C1E4F7:R.color.FF9023);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStyle(Paint.Style.STROKE);

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setStrokeWidth(lineWidth);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(lineWidth / 2f);

        pointPaint = new Paint();
        pointPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        getPoints();
    }

    public void loadDemoData() {
        temps = new int[]{1,2,1,2,3,1,1,2,1,2,3,1,1,2,1,2,3,1,1,2,1,2,3,1};
    }

    public void setHourlyData(List<WeatherModel.HourlyForecastBean> hours) {
        invalidate();
    }

    public void setSelectBg(boolean selectBg) {
        this.selectBg = selectBg;
    }


    /**
     * The array is kept, not copied, and needs at least 24 entries because drawing reads indices 0
     * to 23.
     */
    public void setTempDay(int temp[]) {
        this.temps = temp;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // viewHeight doubles as a flag: x positions and height are captured on the first draw
        // where the view has a height, and later size changes keep those values.
        if (viewHeight == 0) computeXCoords(); // 确保每列宽度已初始化
        computeYCoords();
        drawLines(canvas, lineColor, temps, yCoords, dashColor);
    }

    public final void computeXCoords() {
        viewHeight = getHeight();
        // The division is done on ints before the result becomes a float: a 1080 px screen gives
        // 67, so hour 0 sits at x = 67, hour 1 at 201 and hour 23 at 3149, each centred in its
        // two-cell slot.
        columnWidth = screenWidth / 16;
        for (int i = 0; i < 24; i++) {
                xCoords[i] = columnWidth + i * (2* columnWidth);
        }
    }


    public final void computeYCoords() {
        // Both bounds start from index 1, the highlighted hour.
        minTemp = temps[1];
        maxTemp = temps[1];

        for (int t : temps) {
            if (t != -1000) {
                if (t < minTemp) minTemp = t;
                if (t > maxTemp) maxTemp = t;
            }

        }
        // A day of one temperature has no range; 1 keeps the scale finite and draws it flat.
        int tempRange = Math.max(maxTemp - minTemp, 1);
        // Margin above the highest point so its label fits. At density 3 with no font scaling this
        // is 9 + 42 + 30 + 6 + 35 = 122 px.
        float topPadding = padding + textSize + labelOffset + pointRadius+(chartPadding/2);

        // 上下各留出 topPadding 的边距
        float scale = (viewHeight - 2.0F * topPadding) / tempRange;

        // In a 330 px view with a range of 2, scale is (330 - 244) / 2 = 43 px per degree, so the
        // lowest temperature lands at y = 208 and the highest at 122; screen y grows downward, so
        // warmer hours sit higher.
        for (int i = 0; i < 24; i++) {
            yCoords[i] = viewHeight - ((temps[i] - minTemp) * scale) - topPadding;
        }
    }

    /**
     * Truncates each hour's coordinates to an integer Point; it walks temps.length while the
     * coordinate arrays hold 24, so temps must not be longer here.
     */
    private Point[] getPoints() {

        Point p[] = new Point[temps.length];

        for (int i = 0; i < temps.length; i++) {
            p[i] = new Point((int) xCoords[i], (int) (yCoords[i]));
        }
        return p;
    }

    public final void drawLines(Canvas canvas, int color, int temps[], float yCoords[], int dashcolor) {
        linePaint.setColor(color);      // 实线
        pointPaint.setColor(color);     // 圆点

        // For each present hour this draws a segment to the next hour when that one is present
        // too, then a drop line, a dot and a label. Hour 23 gets no segment or drop line inside
        // the loop, and the i < 23 guard keeps temps[i + 1] in bounds.
        for (int i = 0; i < 24; i++) {
            if (temps[i] != -1000) {
                if (i < 23) {
                    linePaint.setAlpha(255);    // (255/127.5)不透明 / 半透明
                    linePaint.setPathEffect(null);
                    if (temps[i + 1] != -1000)
                        canvas.drawLine(xCoords[i], yCoords[i], xCoords[i + 1], yCoords[i + 1], linePaint);
                    dashPaint.setAlpha(255);
                    dashPaint.setPathEffect(new DashPathEffect(new float[]{6*density, 6*density}, 0));
                    if(i!=1){
                        dashPaint.setColor(dashcolor);
                    }else {
                        dashPaint.setColor(getResources().getColor(selectBg?R.color.C1E4F7:R.color.FF9023));
                    }
                    canvas.drawLine(xCoords[i], viewHeight, xCoords[i], yCoords[i], dashPaint);
                }
                if(i!=1){
                    pointPaint.setAlpha(255);
                    canvas.drawCircle(xCoords[i], yCoords[i], pointRadius, pointPaint);
                }else {
                    pointPaint.setAlpha(255);
                    canvas.drawCircle(xCoords[i], yCoords[i], selectedPointRadius, pointPaint);
                }

                // 绘制温度
                if(i!=1){
                    textPaint.setColor(textColor);
                    drawTemperature(canvas, textPaint, i, temps, yCoords);
                }else {
                    textPaint.setColor(selectedTextColor);
                    drawTemperature(canvas, textPaint, i, temps, yCoords);
                }

            } // end if(){}

        } // end for(){}

        // 绘制底部横线 和 x-23 的竖虚线; 竖虚线效果: 等份(1/1)
        axisPaint.setPathEffect(null);
        axisPaint.setColor(dashcolor);
        // Runs from the first column to four screen widths, past the three screen widths of the
        // 48-cell chart, so it reaches the chart's right edge.
        canvas.drawLine(columnWidth, viewHeight,screenWidth*4, viewHeight, axisPaint);
        axisPaint.setPathEffect(new DashPathEffect(new float[]{2 * density, 2 * density}, 0));
        // Hour 23's drop line is drawn here with the finer 2 dp dash, since the loop skips it.
        if (temps[23] != -1000)
            canvas.drawLine(xCoords[23], viewHeight, xCoords[23], yCoords[23], axisPaint);
    }

    public final void drawTemperature(Canvas canvas, Paint paint, int i, int temps[], float yCoords[]) {
        // Centred on the point's x by the CENTER alignment, with the baseline pointRadius plus
        // labelOffset above the point, also for the larger highlighted dot.
        canvas.drawText(temps[i] + "°", xCoords[i], yCoords[i] - pointRadius - labelOffset, paint);
    }
}
