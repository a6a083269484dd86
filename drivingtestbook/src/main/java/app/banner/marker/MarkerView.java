/*
 * Draws one calendar month on a Sunday-first grid: a title row, a weekday row, then one row per
 * week of dates. setMonth stores the month and the adapter, and onMeasure sizes the height to the
 * weeks that month spans. onDraw paints connections, then marked-day circles, then label dots,
 * then day numbers, so later layers sit on top. Every mark is placed through center, which returns
 * null for dates of other months so they are skipped.
 */
package app.banner.marker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.raldator.drivingtestbook.R;

import java.util.Calendar;

import app.banner.marker.model.Background;
import app.banner.marker.model.Connection;

/**
 * One month of DayPickerView: its title, the week days and a grid of dates, with the marked days
 * on filled circles joined by their connections, labelled days dotted and today in its own colour.
 */
public class MarkerView extends View {
    public int rowHeight = SizeUtils.dp2px(40);
    public int currentDayColor;
    public int selectedColor;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int year;
    public int month;
    public DayPickerAdapter adapter;

    public MarkerView(Context context, TypedArray typedArray) {
        super(context);
        currentDayColor = typedArray.getColor(R.styleable.DayPickerView_colorCurrentDay, 0xFFDC2121);
        selectedColor = typedArray.getColor(R.styleable.DayPickerView_colorSelectedDayBackground, 0xFF2F6BFF);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(SizeUtils.sp2px(14));
    }

    /** Shows the month (0-based) with the marks the adapter holds. */
    public void setMonth(int year, int month, DayPickerAdapter adapter) {
        this.year = year;
        this.month = month;
        this.adapter = adapter;
        // The row count depends on the month, so the height must be measured again as well as
        // redrawn.
        requestLayout();
        invalidate();
    }

    public Calendar firstDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Calendar first = firstDay();
        // Rows are the ceiling of (leading blank cells + days) / 7. A 31-day month starting on
        // Wednesday (DAY_OF_WEEK 4) gives (3 + 31 + 6) / 7 = 5 rows, and two more rows hold the
        // title and weekdays.
        int rows = (first.get(Calendar.DAY_OF_WEEK) - 1 + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rowHeight * (rows + 2));
    }

    /** The centre of a "yyyy.M.d" day in this month, or null for a day of another month. */
    public float[] center(String date) {
        String[] parts = date.split("\\.");
        // The length check short-circuits before any parsing; a part that isn't a number makes
        // parseInt throw NumberFormatException.
        if (parts.length != 3 || Integer.parseInt(parts[0]) != year || Integer.parseInt(parts[1]) != month + 1) {
            return null;
        }
        // Cell index from the grid's top-left Sunday is DAY_OF_WEEK - 1 blank cells plus day - 1.
        // A month starting Wednesday puts day 1 in cell 3; the y below adds 2 header rows and 0.5
        // to reach the cell's middle.
        int cell = firstDay().get(Calendar.DAY_OF_WEEK) - 2 + Integer.parseInt(parts[2]);
        float cellWidth = getWidth() / 7f;
        return new float[]{cellWidth * (cell % 7 + 0.5f), rowHeight * (cell / 7 + 2.5f)};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        paint.setColor(Color.BLACK);
        canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, rowHeight * 0.6f, paint);
        String week = "日一二三四五六";
        for (int i = 0; i < 7; i++) {
            canvas.drawText(week.substring(i, i + 1), getWidth() / 7f * (i + 0.5f), rowHeight * 1.6f, paint);
        }
        paint.setColor(selectedColor);
        paint.setStrokeWidth(rowHeight / 4f);
        // Connections use the same colour and are drawn before the circles, so the circles cover
        // the line ends.
        for (Connection connection : adapter.connections) {
            float[] from = center(connection.from);
            float[] to = center(connection.to);
            if (from != null && to != null) {
                canvas.drawLine(from[0], from[1], to[0], to[1], paint);
            }
        }
        for (Background background : adapter.backgrounds) {
            float[] c = center(background.date);
            if (c != null) {
                canvas.drawCircle(c[0], c[1], rowHeight * 0.4f, paint);
            }
        }
        for (String label : adapter.dateLabels) {
            float[] c = center(label);
            if (c != null) {
                canvas.drawCircle(c[0], c[1] + rowHeight * 0.35f, rowHeight / 16f, paint);
            }
        }
        Calendar today = Calendar.getInstance();
        String todayDate = today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        int days = firstDay().getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            String date = year + "." + (month + 1) + "." + day;
            float[] c = center(date);
            paint.setColor(adapter.isToday && date.equals(todayDate) ? currentDayColor : Color.DKGRAY);
            // The white-text check compares strings exactly, so a marked day turns white only when
            // its stored date matches the unpadded string built above.
            for (Background background : adapter.backgrounds) {
                if (background.date.equals(date)) {
                    paint.setColor(Color.WHITE);
                }
            }
            // Subtracting half of ascent + descent moves the baseline so the digits are centred
            // vertically on the cell centre.
            canvas.drawText(String.valueOf(day), c[0], c[1] - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
