package com.brabevik.student.utils;

import android.widget.TextView;

/**
 * Sets texts from model values of any type: each part is shown as its text, a null part as
 * nothing, so a missing value never shows as "null".
 */
public class BaseViewUtils {

    public static void setText(TextView textView, Object value) {
        textView.setText(text(value));
    }

    /**
     * Shows prefix followed by value, e.g. ("+", 5) gives "+5".
     */
    public static void setText(TextView textView, Object prefix, Object value) {
        textView.setText(text(prefix) + text(value));
    }

    /**
     * Shows the three parts joined, e.g. ("第", 3, "次学习完成") or (start, "-", end).
     */
    public static void setText(TextView textView, Object first, Object second, Object third) {
        textView.setText(text(first) + text(second) + text(third));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
