/*
 * Draws a progress ring from the numbers and colour given to setValue. onDraw fits a square into
 * the padded area, strokes the full track circle, then strokes an arc from the top whose sweep is
 * the clamped ratio. The view does not measure itself, so the ring takes whatever size the layout
 * gives it.
 */
package com.brabevik.student.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring that fills clockwise from the top with current / total of its sweep, in the given colour,
 * over a light grey track.
 */
public class CircleProgressView extends View {

    private Paint trackPaint;
    private Paint progressPaint;
    private RectF oval = new RectF();
    private float current;
    private float total;

    public CircleProgressView(Context context) {
        super(context);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Both paints share this 8 dp width, so the arc lies exactly over the track.
        float strokeWidth = 8 * getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        // Round caps make the arc ends rounded, reaching half a stroke width past the sweep.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.rgb(0x08, 0xAA, 0xA4));
    }

    /**
     * A total of 0 or less draws an empty ring; a current above the total draws a full one.
     */
    public void setValue(float current, float total, int color) {
        this.current = current;
        this.total = total;
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = trackPaint.getStrokeWidth() / 2;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        // The oval is inset by half the stroke so the stroke's outer edge meets the square instead
        // of being clipped; a 300 x 200 area gives a 200 px square with 50 px on each side.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        if (total > 0 && current > 0) {
            // For example, 3 of 4 sweeps 270 degrees, and 5 of 4 is capped at 360.
            float sweep = 360 * Math.min(current / total, 1f);
            // An angle of -90 degrees is the top of the circle, and positive sweeps run clockwise.
            canvas.drawArc(oval, -90, sweep, false, progressPaint);
        }
    }
}
