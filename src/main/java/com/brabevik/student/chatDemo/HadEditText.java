/*
 * Adds no behaviour: each constructor passes straight to AppCompatEditText, and SoftHandleLayout's
 * keyboard open and close methods take this type as their field.
 */
package com.brabevik.student.chatDemo;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Input field of the schedule keyboard bar (ChatKeyboardLayout).
 */
public class HadEditText extends AppCompatEditText {

    public HadEditText(Context context) {
        super(context);
    }

    public HadEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HadEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
