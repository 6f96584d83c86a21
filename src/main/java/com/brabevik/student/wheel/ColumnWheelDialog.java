/*
 * Builds its whole layout in code in onCreate and keeps the title, button texts, column items and
 * selected indices in fields, so the setters may be called before or after the dialog is shown.
 * Each setter stores its value and then calls applyTexts or applyItems, which do nothing until
 * onCreate has made the views; onCreate ends by calling both, so stored values reach the views.
 * The buttons read the current index of each wheel and cast the items back to the column types for
 * the callbacks.
 */
package com.brabevik.student.wheel;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Bottom dialog with up to five wheels side by side, a title, and cancel / OK buttons. A column
 * whose items are null is hidden. Each button hands the item selected on every shown wheel (null
 * for a hidden one) to its callback; the dialog closes unless the callback returns true.
 */
public class ColumnWheelDialog<T1 extends WheelItem, T2 extends WheelItem, T3 extends WheelItem,
        T4 extends WheelItem, T5 extends WheelItem> extends Dialog {

    private static final int COLUMNS = 5;

    /**
     * One wheel view, one item array and one wanted index per column, each indexed 0 to 4; the
     * wheel entries stay null until onCreate.
     */
    private WheelItemView[] wheels = new WheelItemView[COLUMNS];
    private WheelItem[][] items = new WheelItem[COLUMNS][];
    /**
     * Indices from setSelected, or all 0 after setItems; applyItems passes them on to the wheels.
     */
    private int[] selected = new int[COLUMNS];
    private TextView titleTv;
    private TextView cancelTv;
    private TextView okTv;
    /**
     * Texts shown on the bar until setTitle, setCancelButton or setOKButton replace them.
     */
    private String title = "";
    private String cancelText = "取消";
    private String okText = "确定";
    private OnClickCallBack<T1, T2, T3, T4, T5> cancelCallBack;
    private OnClickCallBack<T1, T2, T3, T4, T5> okCallBack;

    public ColumnWheelDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView at the end of onCreate, since a window feature cannot be
        // requested once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels, e.g. 48 px at density 3; used for the buttons' side padding and,
        // halved, above and below the wheels.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        cancelTv = button(context, padding);
        cancelTv.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancelTv, cancelParams);

        titleTv = new TextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(titleTv, titleParams);

        okTv = button(context, padding);
        okTv.setTextColor(Color.rgb(0x08, 0xAA, 0xA4));
        RelativeLayout.LayoutParams okParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        okParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(okTv, okParams);
        // The bar is 48 dp high and both buttons fill its height, so the whole height takes
        // clicks.
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        View line = new View(context);
        line.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        // A divider one dp thick, but at least 1 px: at density 0.75 the cast gives 0, which
        // becomes 1.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setPadding(padding, padding / 2, padding, padding / 2);
        for (int i = 0; i < COLUMNS; i++) {
            wheels[i] = new WheelItemView(context);
            // Width 0 with weight 1 makes the shown wheels share the row evenly; a GONE wheel
            // takes no space, so three shown columns get a third each.
            columns.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, cancelCallBack);
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(v, okCallBack);
            }
        });

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Sits at the bottom of the screen across its full width, with its height taken from
            // the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Pushes values set before the dialog was created onto the new views, since both methods
        // returned early until titleTv existed.
        applyTexts();
        applyItems();
    }

    private TextView button(Context context, int padding) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, 0, padding, 0);
        return textView;
    }

    @SuppressWarnings("unchecked")
    private void onButton(View v, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        // With no callback, or one returning false, the dialog closes.
        boolean keepOpen = false;
        if (callBack != null) {
            // The casts are unchecked and erased, so they never fail here; the items come only
            // from setItems, whose signature fixes each column's type.
            keepOpen = callBack.callBack(v, (T1) selectedItem(0), (T2) selectedItem(1), (T3) selectedItem(2),
                    (T4) selectedItem(3), (T5) selectedItem(4));
        }
        if (!keepOpen) {
            dismiss();
        }
    }

    private WheelItem selectedItem(int column) {
        // A hidden or empty column gives null rather than an item.
        if (items[column] == null || items[column].length == 0) {
            return null;
        }
        // Reads the live wheel position once the view exists, else the stored index.
        int index = wheels[column] != null ? wheels[column].getSelectedIndex() : selected[column];
        // Clamps the index into the array, e.g. index 7 in a column of 5 items picks index 4, and
        // a negative index picks index 0.
        return items[column][Math.max(0, Math.min(index, items[column].length - 1))];
    }

    private void applyTexts() {
        // titleTv is set only in onCreate, so while it is null the texts wait in the fields for
        // onCreate to apply them.
        if (titleTv != null) {
            titleTv.setText(title);
            cancelTv.setText(cancelText);
            okTv.setText(okText);
        }
    }

    private void applyItems() {
        if (titleTv == null) {
            return;
        }
        for (int i = 0; i < COLUMNS; i++) {
            // A null item array hides its wheel.
            wheels[i].setVisibility(items[i] == null ? View.GONE : View.VISIBLE);
            wheels[i].setItems(items[i]);
            // The stored index is passed on unclamped; selectedItem clamps it when the buttons
            // read it back.
            wheels[i].setSelectedIndex(selected[i]);
        }
    }

    public void setTitle(String title) {
        this.title = title == null ? "" : title;
        applyTexts();
    }

    public void setCancelButton(String text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        cancelText = text;
        cancelCallBack = callBack;
        applyTexts();
    }

    public void setOKButton(String text, OnClickCallBack<T1, T2, T3, T4, T5> callBack) {
        okText = text;
        // A null callback leaves the button only closing the dialog.
        okCallBack = callBack;
        applyTexts();
    }

    /**
     * Sets the items of the five columns; a null array hides its column. Every wheel goes back to
     * its first item.
     */
    public void setItems(T1[] items1, T2[] items2, T3[] items3, T4[] items4, T5[] items5) {
        items[0] = items1;
        items[1] = items2;
        items[2] = items3;
        items[3] = items4;
        items[4] = items5;
        // A fresh array resets every column to index 0, so setSelected must come after setItems to
        // take effect.
        selected = new int[COLUMNS];
        applyItems();
    }

    /**
     * Turns each wheel to the given index; an index past the end selects the last item.
     */
    public void setSelected(int index1, int index2, int index3, int index4, int index5) {
        // All five indices are replaced at once, so columns not meant to move need their current
        // index passed again.
        selected = new int[]{index1, index2, index3, index4, index5};
        applyItems();
    }

    /**
     * Generic over the column types so each callback receives its selections already typed, with
     * null for hidden or empty columns.
     */
    public interface OnClickCallBack<D1, D2, D3, D4, D5> {
        /**
         * @return true to keep the dialog open
         */
        boolean callBack(View v, D1 selected1, D2 selected2, D3 selected3, D4 selected4, D5 selected5);
    }
}
