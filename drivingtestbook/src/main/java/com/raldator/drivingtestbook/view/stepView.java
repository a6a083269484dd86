/*
 * Draws a rounded track and, when number is positive, a filled rounded bar covering now out of
 * number of the width.
 */
package com.raldator.drivingtestbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar showing how many of a number of steps are done.
 */
public class stepView extends View {

    public int number;
    public int now;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public stepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        this.number = number;
        invalidate();
    }

    public void setNow(int now) {
        this.now = now;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        paint.setColor(Color.parseColor("#E3E8F5"));
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, paint);
        // Skipping a number of zero avoids a division by zero below.
        if (number > 0) {
            paint.setColor(Color.parseColor("#2F6BFF"));
            // now is capped at number, so the bar never passes full; a width of 300 with number 4
            // and now 3 gives 225.
            canvas.drawRoundRect(0, 0, getWidth() * Math.min(now, number) / (float) number, getHeight(), radius, radius, paint);
        }
    }
}
