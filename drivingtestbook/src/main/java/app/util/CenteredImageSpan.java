/*
 * Draws an image inside text so that it sits vertically centred on the line. getSize widens the
 * line metrics around the image, and draw places the image in the middle of the resulting line
 * box.
 */
package app.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        try {
            Drawable drawable = getDrawable();
            canvas.save();
            // The offset is half the space left below the image height, counted from the line top.
            // For example, a line from top 0 to bottom 60 holding a 40-pixel image is drawn at y =
            // 10.
            canvas.translate(x, (((bottom - top) - drawable.getBounds().bottom) / 2) + top);
            drawable.draw(canvas);
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        try {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // The metrics put the image centre a quarter of the font height above the
                // baseline. For example, a 40-pixel image with a 16-pixel font gives ascent -24
                // and descent 16.
                int centerY = (drHeight / 2) - (fontHeight / 4);
                fm.ascent = -((drHeight / 2) + (fontHeight / 4));
                fm.descent = centerY;
                fm.top = fm.ascent;
                fm.bottom = centerY;
            }
            // The span's width is the drawable bounds' right edge; any failure reports a width of
            // 20 pixels instead.
            return rect.right;
        } catch (Exception e) {
            return 20;
        }
    }
}
