/*
 * Builds a row of six equal-width boxes with a same-height number field stacked over them in a
 * FrameLayout; the field is transparent and has no cursor. Each text change in the field redraws
 * every box from the field's full text through showCode, so the boxes hold no state of their own.
 * The listener fires on any change that leaves exactly six characters, whether typed or pasted.
 * Clicking the frame moves focus to the field.
 */
package com.brabevik.student.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Entry for a 6-digit verification code: six boxes show the digits typed so far, the box for the
 * next digit is outlined in the accent colour. An invisible field over the boxes takes the typing
 * (and pasting, and deleting); when the sixth digit arrives the whole code goes to the listener.
 */
public class VerificationCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;
    private static final int COLOR_NORMAL = Color.rgb(0xDD, 0xDD, 0xDD);
    private static final int COLOR_FOCUS = Color.rgb(0x08, 0xAA, 0xA4);

    /**
     * Indexed 0 to 5 from left to right; filled once in init and then only restyled.
     */
    private TextView[] boxes = new TextView[CODE_LENGTH];
    private EditText input;
    private OnCodeFinishListener onCodeFinishListener;

    public VerificationCodeView(Context context) {
        super(context);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // 44 dp high; the field gets the same height so it covers the row.
        int boxSize = (int) (44 * density);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            // A width of 0 with weight 1 splits the row's width equally. Every box but the first
            // gets an 8 dp left gap.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            if (i > 0) {
                params.leftMargin = (int) (8 * density);
            }
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input longer than six characters, for example a long paste, is cut down to what fits in
        // six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Clear text, no background and no cursor leave the field invisible but still focusable
        // for the keyboard. With long click off, a long press brings up no selection handles over
        // the boxes.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setCursorVisible(false);
        input.setLongClickable(false);
        addView(input, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, boxSize));

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                // Runs after every change that ends at six characters, so deleting a digit and
                // typing it again calls onComplete a second time.
                if (s.length() == CODE_LENGTH && onCodeFinishListener != null) {
                    onCodeFinishListener.onComplete(s.toString());
                }
            }
        });
        // Gives focus to the field whenever the frame itself receives a click.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input.requestFocus();
            }
        });
        // Starting state: all boxes are empty and the first one is outlined.
        showCode("");
    }

    private void showCode(String code) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CODE_LENGTH; i++) {
            boxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            // Each box gets its own drawable so its stroke colour can differ from the others.
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(4 * density);
            // The outlined box is the code length capped at 5. "" outlines box 0 and "123"
            // outlines box 3; "123456" outlines box 5, since there is no seventh box.
            boolean next = i == Math.min(code.length(), CODE_LENGTH - 1);
            // The stroke is at least 1 px. The cast truncates density, so 1.5 gives 1 and 3 gives
            // 3.
            background.setStroke(Math.max(1, (int) density), next ? COLOR_FOCUS : COLOR_NORMAL);
            boxes[i].setBackground(background);
        }
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
