/*
 * Builds the whole panel in code: a title row, a row of four wheels with separator labels, and a
 * confirm button. The two hour wheels share one array of 24 items, and the two minute wheels share
 * one of 60. Confirm turns each wheel's selected index back into text by indexing into the same
 * array that wheel was given. The result leaves through RxBus instead of a callback, so any
 * subscriber for EditTypeItem receives it.
 */
package com.brabevik.student.chatDemo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.EditTypeItem;
import com.brabevik.student.wheel.WheelItem;
import com.brabevik.student.wheel.WheelItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Time-of-day panel: hour and minute wheels for the start and the end of the plan. Confirm posts
 * a "dateTime" EditTypeItem holding the start, then the end, each as "HH:mm".
 */
public class EditDateTimeLayout extends RelativeLayout {

    private Context mContext;
    private WheelItemView startHourWheel, startMinuteWheel, endHourWheel, endMinuteWheel;
    private WheelItem[] hourItems;
    private WheelItem[] minuteItems;

    /**
     * Each constructor stores the context and builds the view tree in init, so the panel works
     * whether created in code or inflated from XML; attrs only reach the superclass.
     */
    public EditDateTimeLayout(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public EditDateTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public EditDateTimeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
        // Density turns dp into pixels; at density 2.0 the 16 dp padding becomes 32 px.
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        // Index i holds twoDigits(i), "00" to "23", so a wheel's selected index equals the hour it
        // shows.
        hourItems = new WheelItem[24];
        for (int i = 0; i < hourItems.length; i++) {
            hourItems[i] = new WheelItem(twoDigits(i));
        }
        // Same layout for minutes: index i is minute i, "00" to "59".
        minuteItems = new WheelItem[60];
        for (int i = 0; i < minuteItems.length; i++) {
            minuteItems[i] = new WheelItem(twoDigits(i));
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        titles.addView(label(context, "开始时间", 14), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // This empty label is the same 32 dp wide as the middle label in the wheel row, so the two
        // weighted titles sit over the start and end wheel pairs.
        titles.addView(label(context, "", 14), new LinearLayout.LayoutParams((int) (32 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        titles.addView(label(context, "结束时间", 14), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(titles, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_VERTICAL);
        // Wheels and separators are added in row order (start hour, colon, start minute, middle
        // label, end hour, colon, end minute), and each wheel takes weight 1 of the remaining
        // width.
        startHourWheel = wheel(context, wheels, hourItems);
        wheels.addView(label(context, ":", 16));
        startMinuteWheel = wheel(context, wheels, minuteItems);
        wheels.addView(label(context, "至", 14), new LinearLayout.LayoutParams((int) (32 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The end wheels get the same item arrays as the start wheels, which is why onClick can
        // read either wheel's index against hourItems or minuteItems.
        endHourWheel = wheel(context, wheels, hourItems);
        wheels.addView(label(context, ":", 16));
        endMinuteWheel = wheel(context, wheels, minuteItems);
        content.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView confirm = label(context, "确定", 16);
        confirm.setTextColor(Color.WHITE);
        // Rounded 4 dp background for the confirm button, drawn without a drawable resource.
        GradientDrawable confirmBg = new GradientDrawable();
        confirmBg.setColor(Color.rgb(0x08, 0xAA, 0xA4));
        confirmBg.setCornerRadius(4 * density);
        confirm.setBackground(confirmBg);
        // Full width and 44 dp tall, with a top margin equal to the padding to separate it from
        // the wheels.
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
        confirmParams.topMargin = padding;
        content.addView(confirm, confirmParams);

        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new two-element list; wheels at indexes 8, 30, 17 and 5 give
                // "08:30" then "17:05".
                List<String> list = new ArrayList<>();
                list.add(hourItems[startHourWheel.getSelectedIndex()].getShowText() + ":"
                        + minuteItems[startMinuteWheel.getSelectedIndex()].getShowText());
                list.add(hourItems[endHourWheel.getSelectedIndex()].getShowText() + ":"
                        + minuteItems[endMinuteWheel.getSelectedIndex()].getShowText());
                EditTypeItem item = new EditTypeItem("dateTime", list);
                // Posted on the shared bus, so the panel needs no reference to whoever consumes
                // the times.
                RxBus.getInstance().send(item);
            }
        });
    }

    /**
     * Creates a wheel and fills it with items. It adds the wheel to parent with width 0 and weight
     * 1, then returns it so init can keep it for reading the selection later.
     */
    private WheelItemView wheel(Context context, LinearLayout parent, WheelItem[] items) {
        WheelItemView wheelItemView = new WheelItemView(context);
        wheelItemView.setItems(items);
        parent.addView(wheelItemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheelItemView;
    }

    /**
     * Centred dark text at the given sp size, used for titles, separators and the confirm button.
     */
    private TextView label(Context context, String text, int sizeSp) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Locale.US keeps ASCII digits whatever the device locale, so 7 always becomes "07".
     */
    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
