/*
 * Draws an image span vertically centred in its line rather than resting on the bottom edge.
 * getSize reshapes the line's font metrics around the drawable, and draw centres it between top
 * and bottom.
 */
package com.brabevik.student.chatDemo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) { super(d, ALIGN_BOTTOM); }

    /**
     * Spans the drawable's height, shifted up by a quarter of the font height: font height 40 and
     * drawable 30 give ascent -25, descent 5. The width returned is the bounds' right edge.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = fontHeight / 4;
            int fmCenter = drHeight / 2;
            fm.ascent = -(fmCenter + centerY);
            fm.descent = fmCenter - centerY;
            fm.bottom = fm.descent;
            fm.top = fm.ascent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        // Top 0, bottom 40, bounds bottom 30 gives transY 5. The save/restore pair keeps this
        // translation from shifting later drawing.
        int transY=(bottom - top - b.getBounds().bottom) / 2 + top;
        canvas.translate(x,transY );
        b.draw(canvas);
        canvas.restore();
    }

}
