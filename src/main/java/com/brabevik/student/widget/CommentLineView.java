/*
 * Draws a 1 dp grey divider across the padded width with small grey text in the middle. onMeasure
 * takes the height from the text's font metrics. onDraw splits the line into two segments that
 * stop a fixed gap short of the text on each side, or draws it whole when the text is empty.
 */
package com.brabevik.student.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin horizontal line across the view, broken in the middle by a centred text.
 */
public class CommentLineView extends View {

    private Paint linePaint;
    private Paint textPaint;
    private String centerText = "";
    /**
     * Space in pixels between each line end and the text, 10 dp.
     */
    private float gap;

    public CommentLineView(Context context) {
        super(context);
        init();
    }

    public CommentLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.rgb(0xDD, 0xDD, 0xDD));
        linePaint.setStrokeWidth(density);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.rgb(0x99, 0x99, 0x99));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        gap = 10 * density;
    }

    /**
     * A null text is drawn as an unbroken line.
     */
    public void setCenterText(String text) {
        centerText = text == null ? "" : text;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Height is the font's full ascent-to-descent span, rounded up, and does not depend on the
        // text itself; an ascent of -35.2 and a descent of 9.3 give 45 px plus padding.
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        // An exact or at-most spec sets the width, so the line spans the space offered.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        if (centerText.length() == 0) {
            canvas.drawLine(left, centerY, right, centerY, linePaint);
            return;
        }
        // Half the text width plus the gap: a 60 px text with a 30 px gap leaves a 120 px hole
        // centred on centerX.
        float halfText = textPaint.measureText(centerText) / 2 + gap;
        // max and min keep the segments from reversing when the text is wider than the view; they
        // shrink to zero length instead.
        canvas.drawLine(left, centerY, Math.max(left, centerX - halfText), centerY, linePaint);
        canvas.drawLine(Math.min(right, centerX + halfText), centerY, right, centerY, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline is shifted so the text is vertically centred on the line.
        canvas.drawText(centerText, centerX, centerY - (fm.ascent + fm.descent) / 2, textPaint);
    }
}
