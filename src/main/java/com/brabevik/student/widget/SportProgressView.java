/*
 * Draws a score gauge: a grey track arc, a coloured arc whose sweep is proportional to a clamped
 * progress value, and bold text centred inside. setProgress parses and clamps the value, stores
 * the text and asks for a redraw. onDraw works out the square arc bounds from the current size and
 * padding on every pass, so the gauge follows layout changes without keeping any size state.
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
 * Score gauge: a 270 degree arc, open at the bottom, filled to progress out of 100, with the score
 * text in the middle.
 */
public class SportProgressView extends View {

    /**
     * Angles are in degrees, clockwise from three o'clock. Starting at 135 and sweeping 270 ends
     * at 405, which is 45, so the 90 degree gap sits centred at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;
    private static final float MAX = 100;

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint;
    /**
     * Reused on each draw instead of allocating a new rectangle inside onDraw.
     */
    private RectF oval = new RectF();
    private float progress;
    private String text = "";

    public SportProgressView(Context context) {
        super(context);
        init();
    }

    public SportProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SportProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Stroke width is 8 dp turned into pixels, so at density 3 it is 24 px.
        float density = getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(8 * density);
        trackPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));

        // The copy takes the track's stroke style, round cap and width, so both arcs line up
        // exactly and only the colour differs.
        progressPaint = new Paint(trackPaint);
        progressPaint.setColor(Color.rgb(0x08, 0xAA, 0xA4));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.rgb(0x08, 0xAA, 0xA4));
    }

    /**
     * progress is a number out of 100 that sets how far the arc is filled, e.g. "86.6"; text is
     * what the middle shows, e.g. "86".
     */
    public void setProgress(String progress, String text) {
        // Non-numeric text makes parseFloat throw NumberFormatException, and null makes it throw
        // NullPointerException. Other values are clamped to 0..100, so "120" becomes 100 and "-5"
        // becomes 0.
        this.progress = Math.max(0, Math.min(Float.parseFloat(progress), MAX));
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so the stroke's outer edge stays inside the square;
        // without the inset the arc would be cut off at the view's edges.
        float half = trackPaint.getStrokeWidth() / 2;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The largest square that fits the padded area, centred in it. For example, content of 300
        // by 200 gives a size of 200 and a left offset of 50.
        float size = Math.min(width, height);
        float left = getPaddingLeft() + (width - size) / 2;
        float top = getPaddingTop() + (height - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (progress > 0) {
            // Sweep scales linearly, so progress 50 sweeps 135 degrees and progress 100 sweeps the
            // full 270.
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress / MAX, false, progressPaint);
        }
        // Text height is a quarter of the square. Ascent is negative and descent positive, so
        // subtracting their mean moves the baseline down by half the glyph height, which centres
        // the text vertically.
        textPaint.setTextSize(size / 4);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        canvas.drawText(text, oval.centerX(), oval.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
