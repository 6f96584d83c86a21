// Stand-in for QMUI 1.x's QMUIProgressBar (not served by any registry): a horizontal bar showing progress out of a maximum.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded track with a rounded fill covering {@code progress / max} of its width. The maximum is
 * 100 unless XML sets {@code android:max}; the colours come from {@code android:progressTint} and
 * {@code android:progressBackgroundTint} when set.
 */
public class QMUIProgressBar extends View {

    private static final int[] ATTRS = {android.R.attr.max, android.R.attr.progressTint, android.R.attr.progressBackgroundTint};

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max;
    private int progress;

    public QMUIProgressBar(Context context) {
        this(context, null);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        max = Math.max(1, a.getInt(0, 100));
        progressPaint.setColor(a.getColor(1, 0xFF08AAA4));
        trackPaint.setColor(a.getColor(2, 0xFFE5E5E5));
        a.recycle();
    }

    /**
     * Sets the progress, clamped to 0..max.
     */
    public void setProgress(int progress) {
        int clamped = Math.max(0, Math.min(max, progress));
        if (clamped != this.progress) {
            this.progress = clamped;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        if (progress > 0) {
            rect.right = left + (right - left) * progress / max;
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
