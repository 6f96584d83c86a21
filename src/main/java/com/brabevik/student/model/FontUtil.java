/*
 * Helpers that read an Android Paint's font metrics to measure text width, line height and the
 * offsets above and below the baseline. They also turn a top y coordinate into a baseline for
 * drawing.
 */
package com.brabevik.student.model;

import android.graphics.Paint;

public class FontUtil {

    /**
     * 获取文字长度
     */
    public static float getFontlength(Paint paint, String str) {
        return paint.measureText(str);
    }

    /**
     * 获取文字高度
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // top is negative above the baseline, so subtracting it adds both parts: top -30 and
        // bottom 8 give 38.
        return fm.bottom - fm.top;
    }

    /**
     * 获取文字距离上方的高度
     */
    public static float getFontTop(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return -fm.top;
    }

    /**
     * 获取文字距离下方的高度
     */
    public static float getFontBottom(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.bottom;
    }

    /**
     * 获取baseLine
     */
    public static float getFontBaseLine(Paint paint, float startY) {
        // This equals startY minus top: with top -30, bottom 8 and startY 100, it gives 100 + 38 -
        // 8 = 130.
        return startY + getFontHeight(paint) - getFontBottom(paint);
    }
}
