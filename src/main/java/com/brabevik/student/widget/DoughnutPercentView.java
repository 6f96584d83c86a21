/*
 * Draws a thin grey ring, a coloured arc from the top for value out of max, and a centred label
 * inside. setValue stores all of these and requests a redraw. The view does not measure itself;
 * the ring is the largest circle that fits the padded area.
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
 * Doughnut chart of one value against a maximum: the coloured part covers value / max of the ring,
 * and the label is written in the hole.
 */
public class DoughnutPercentView extends View {

    private Paint trackPaint;
    private Paint valuePaint;
    private Paint textPaint;
    private RectF oval = new RectF();
    private int value;
    private int max;
    /**
     * Never null: setValue turns a null label into an empty string, which draws no text.
     */
    private String label = "";

    public DoughnutPercentView(Context context) {
        super(context);
        init();
    }

    public DoughnutPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoughnutPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(6 * density);
        trackPaint.setColor(Color.rgb(0xEE, 0xEE, 0xEE));

        // Copies the track paint's style and 6 dp width, so only the colour differs.
        valuePaint = new Paint(trackPaint);
        valuePaint.setColor(Color.rgb(0x16, 0xC4, 0xBC));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setValue(int value, int max, String label, int color) {
        this.value = value;
        this.max = max;
        this.label = label == null ? "" : label;
        valuePaint.setColor(color);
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
        // Inset by half the stroke so the ring's outer edge meets the square; in a 200 x 200 view
        // at density 2, half is 6 px and the oval spans 6 to 194.
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // A max or value of 0 or less draws only the track, and this test also keeps max from
        // being zero in the division below.
        if (max > 0 && value > 0) {
            // value is clamped to max before dividing: 3 of 8 sweeps 135 degrees, and 12 of 8
            // sweeps 360.
            canvas.drawArc(oval, -90, 360f * Math.min(value, max) / max, false, valuePaint);
        }
        if (label.length() > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Shifting the baseline by half of ascent + descent centres the label in the hole.
            canvas.drawText(label, oval.centerX(), oval.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
