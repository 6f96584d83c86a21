/*
 * Text view that copies any non-empty text into a SpannableStringBuilder before display, so the
 * shown text is a mutable spannable; null or empty text passes through unchanged.
 */
package com.brabevik.student.chatDemo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class ChatTextView extends TextView {
    private Context mContext;

    public ChatTextView(Context context) {
        super(context);
        init(context);
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // Sends the XML-supplied text through the override again after mContext is set.
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // TextUtils.isEmpty is true for null and for length 0, which keeps null out of the
        // SpannableStringBuilder constructor.
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            super.setText(spannableString, type);
        } else {
            super.setText(text, type);
        }
    }
}
