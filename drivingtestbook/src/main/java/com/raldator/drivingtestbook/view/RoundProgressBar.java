/*
 * Draws a full background ring with a progress arc over it that starts at the top, redrawn
 * whenever setProgress changes the value.
 */
package com.raldator.drivingtestbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose arc shows a progress of 0 to 100.
 */
public class RoundProgressBar extends View {

    public int progress;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamped to the range 0 to 100, so setProgress(150) stores 100 and setProgress(-5) stores
        // 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, so 200 px gives 20. The oval is inset by half of it
        // because a stroke is centred on its path and would otherwise be clipped.
        float stroke = getWidth() / 10f;
        paint.setStrokeWidth(stroke);
        RectF oval = new RectF(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.parseColor("#E3E8F5"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#2F6BFF"));
        // Starts at -90 degrees, the top, and sweeps 3.6 degrees per point, so a progress of 25
        // covers 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
    }
}
