/*
 * A custom RelativeLayout that inflates a repeat-rule editor and lets the user pick one of three
 * repeat modes: daily, chosen weekdays, or an interval built from wheels. The mode buttons set the
 * shared type field and show either the weekday row or the wheel range. The weekday views toggle
 * seven boolean flags. Only the confirm listener reads type and the flags, and it packs the result
 * into a two-element list: a value string, then the mode code "0", "1" or "2". That list is sent
 * as an EditTypeItem tagged "dateRepeat" through RxBus.
 */
package com.brabevik.student.chatDemo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.EditTypeItem;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.wheel.WheelItem;
import com.brabevik.student.wheel.WheelItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each constructor stores the context and runs the same init path, so the view is built the same
 * way whether it is created in code or inflated from XML.
 */
public class EditDateRepeatLayout extends RelativeLayout {

    /**
     * fButton, sButton and tButton select type 0, 1 and 2. Their click handlers restyle all three,
     * so exactly one looks selected after any tap.
     */
    private TextView fButton;
    private TextView sButton;
    private TextView tButton;
    /**
     * Holds the seven weekday views. It is made visible only by sButton and hidden by the other
     * two mode buttons.
     */
    private RelativeLayout week;

    TextView week1;
    TextView week2;
    TextView week3;
    TextView week4;
    TextView week5;
    TextView week6;
    TextView week7;
    /**
     * Holds the interval wheels. It is made visible only by tButton and hidden by the other two
     * mode buttons.
     */
    private LinearLayout rang;

    RelativeLayout confirm;

    /**
     * Kept so the click listeners can pass it to Utils.dp2px when resizing the mode buttons.
     */
    private Context mContext;

    /**
     * Only the three mode buttons assign this, and only the confirm listener reads it. It starts
     * at 0, so confirming before any mode button is tapped sends the daily result.
     */
    private int type = 0; // 0 每天   1每周  2间隔多少天或月或年
    /**
     * Flag N is toggled by weekN and becomes the token "N," in the confirm output. Switching modes
     * never clears these flags, so earlier picks survive a trip through another mode.
     */
    private boolean week1C = false;
    private boolean week2C = false;
    private boolean week3C = false;
    private boolean week4C = false;
    private boolean week5C = false;
    private boolean week6C = false;
    private boolean week7C = false;

    /**
     * The left wheel holds one fixed item, and the confirm listener never reads its selection.
     */
    private WheelItemView leftWheel;

    private WheelItemView centerWheel;

    private WheelItemView rightWheel;

    /**
     * Kept as fields because the confirm listener indexes them with the wheels' selected
     * positions. They must stay the same arrays given to setItems, or the index would point at the
     * wrong text.
     */
    WheelItem[] centerItems;
    WheelItem[] rightItems;

    public EditDateRepeatLayout(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public EditDateRepeatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    public EditDateRepeatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    /**
     * The layout is inflated into this view first, because every findViewById in initTimePicker
     * searches the inflated children.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.edit_date_date_layout, this);

        initTimePicker();
    }

    /**
     * Looks up the child views, attaches all click listeners, and fills the wheels last. Wheel
     * order does not matter here, since the confirm listener reads the wheels only when tapped.
     */
    private void initTimePicker() {

        fButton = findViewById(R.id.f_button);
        sButton = findViewById(R.id.s_button);
        tButton = findViewById(R.id.t_button);

        confirm = findViewById(R.id.confirm);

        week1 = findViewById(R.id.week1);
        week2 = findViewById(R.id.week2);
        week3 = findViewById(R.id.week3);
        week4 = findViewById(R.id.week4);
        week5 = findViewById(R.id.week5);
        week6 = findViewById(R.id.week6);
        week7 = findViewById(R.id.week7);

        week = findViewById(R.id.week);
        rang = findViewById(R.id.rang);

        // Each weekday tap flips its flag and swaps the drawable and text colour together, so the
        // look always matches the flag. A selected day shows white text on week_bg_c, an
        // unselected one black text on week_bg_nc.
        week1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week1C) {
                    week1.setBackgroundResource(R.drawable.week_bg_nc);
                    week1.setTextColor(Color.BLACK);
                    week1C = false;
                } else {
                    week1.setBackgroundResource(R.drawable.week_bg_c);
                    week1.setTextColor(Color.WHITE);
                    week1C = true;
                }
            }
        });

        week2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week2C) {
                    week2.setBackgroundResource(R.drawable.week_bg_nc);
                    week2.setTextColor(Color.BLACK);
                    week2C = false;
                } else {
                    week2.setBackgroundResource(R.drawable.week_bg_c);
                    week2.setTextColor(Color.WHITE);
                    week2C = true;
                }
            }
        });

        week3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week3C) {
                    week3.setBackgroundResource(R.drawable.week_bg_nc);
                    week3.setTextColor(Color.BLACK);
                    week3C = false;
                } else {
                    week3.setBackgroundResource(R.drawable.week_bg_c);
                    week3.setTextColor(Color.WHITE);
                    week3C = true;
                }
            }
        });

        week4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week4C) {
                    week4.setBackgroundResource(R.drawable.week_bg_nc);
                    week4.setTextColor(Color.BLACK);
                    week4C = false;
                } else {
                    week4.setBackgroundResource(R.drawable.week_bg_c);
                    week4.setTextColor(Color.WHITE);
                    week4C = true;
                }
            }
        });

        week5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week5C) {
                    week5.setBackgroundResource(R.drawable.week_bg_nc);
                    week5.setTextColor(Color.BLACK);
                    week5C = false;
                } else {
                    week5.setBackgroundResource(R.drawable.week_bg_c);
                    week5.setTextColor(Color.WHITE);
                    week5C = true;
                }
            }
        });

        week6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week6C) {
                    week6.setBackgroundResource(R.drawable.week_bg_nc);
                    week6.setTextColor(Color.BLACK);
                    week6C = false;
                } else {
                    week6.setBackgroundResource(R.drawable.week_bg_c);
                    week6.setTextColor(Color.WHITE);
                    week6C = true;
                }
            }
        });

        week7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (week7C) {
                    week7.setBackgroundResource(R.drawable.week_bg_nc);
                    week7.setTextColor(Color.BLACK);
                    week7C = false;
                } else {
                    week7.setBackgroundResource(R.drawable.week_bg_c);
                    week7.setTextColor(Color.WHITE);
                    week7C = true;
                }
            }
        });

        // The selected mode button gets white text, green_bg_3 and a 60dp square. The other two
        // get black text, gray_bg_3 and 55dp. Daily mode needs no extra input, so both the weekday
        // row and the range are hidden.
        fButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 0;

                fButton.setTextColor(Color.WHITE);
                fButton.setBackgroundResource(R.drawable.green_bg_3);
                fButton.setHeight(Utils.dp2px(mContext, 60));
                fButton.setWidth(Utils.dp2px(mContext, 60));

                sButton.setTextColor(Color.BLACK);
                sButton.setBackgroundResource(R.drawable.gray_bg_3);
                sButton.setHeight(Utils.dp2px(mContext, 55));
                sButton.setWidth(Utils.dp2px(mContext, 55));

                tButton.setTextColor(Color.BLACK);
                tButton.setBackgroundResource(R.drawable.gray_bg_3);
                tButton.setHeight(Utils.dp2px(mContext, 55));
                tButton.setWidth(Utils.dp2px(mContext, 55));

                week.setVisibility(GONE);
                rang.setVisibility(GONE);
            }
        });

        // Weekly mode shows the weekday row and hides the interval range.
        sButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;

                fButton.setTextColor(Color.BLACK);
                fButton.setBackgroundResource(R.drawable.gray_bg_3);
                fButton.setHeight(Utils.dp2px(mContext, 55));
                fButton.setWidth(Utils.dp2px(mContext, 55));

                sButton.setTextColor(Color.WHITE);
                sButton.setBackgroundResource(R.drawable.green_bg_3);
                sButton.setHeight(Utils.dp2px(mContext, 60));
                sButton.setWidth(Utils.dp2px(mContext, 60));

                tButton.setTextColor(Color.BLACK);
                tButton.setBackgroundResource(R.drawable.gray_bg_3);
                tButton.setHeight(Utils.dp2px(mContext, 55));
                tButton.setWidth(Utils.dp2px(mContext, 55));

                week.setVisibility(VISIBLE);
                rang.setVisibility(GONE);
            }
        });

        // Interval mode shows the wheel range and hides the weekday row.
        tButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;

                fButton.setTextColor(Color.BLACK);
                fButton.setBackgroundResource(R.drawable.gray_bg_3);
                fButton.setHeight(Utils.dp2px(mContext, 55));
                fButton.setWidth(Utils.dp2px(mContext, 55));

                sButton.setTextColor(Color.BLACK);
                sButton.setBackgroundResource(R.drawable.gray_bg_3);
                sButton.setHeight(Utils.dp2px(mContext, 55));
                sButton.setWidth(Utils.dp2px(mContext, 55));

                tButton.setTextColor(Color.WHITE);
                tButton.setBackgroundResource(R.drawable.green_bg_3);
                tButton.setHeight(Utils.dp2px(mContext, 60));
                tButton.setWidth(Utils.dp2px(mContext, 60));

                week.setVisibility(GONE);
                rang.setVisibility(VISIBLE);
            }
        });

        // Builds the result from whatever type holds at tap time. Because type is only ever set to
        // 0, 1 or 2, every tap takes one of the three cases.
        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTypeItem edit;
                List<String> datas = new ArrayList<>();
                switch (type) {
                    case 0:
                        // Daily mode always sends ["每天", "0"], whatever the weekday flags or
                        // wheels hold.
                        datas.add("每天");
                        datas.add("0");
                        edit = new EditTypeItem("dateRepeat", datas);
                        RxBus.getInstance().send(edit);
                        break;
                    case 1:
                        // Tokens are appended in order week1 to week7 with a trailing comma kept.
                        // For example, week1 and week3 selected gives "1,3,".
                        StringBuffer buffer = new StringBuffer("");
                        if (week1C) {
                            buffer.append("1,");
                        }
                        if (week2C) {
                            buffer.append("2,");
                        }
                        if (week3C) {
                            buffer.append("3,");
                        }
                        if (week4C) {
                            buffer.append("4,");
                        }
                        if (week5C) {
                            buffer.append("5,");
                        }
                        if (week6C) {
                            buffer.append("6,");
                        }
                        if (week7C) {
                            buffer.append("7,");
                        }

                        // The value is added before the emptiness check. When no day is selected,
                        // the list is simply dropped and nothing is sent.
                        datas.add(buffer.toString());
                        L.i(buffer.toString());

                        // An empty buffer means no weekday flag is set, so a prompt is shown
                        // instead of sending an event.
                        if (buffer.toString().equals("")) {
                            L.showToast("请选择周几");
                        } else {
                            // The mode code always goes second, after the weekday string.
                            datas.add("1");
                            edit = new EditTypeItem("dateRepeat", datas);
                            RxBus.getInstance().send(edit);
                        }
                        break;
                    case 2:
                        StringBuffer buffer1 = new StringBuffer();
                        // Combines the interval count and unit with a comma. For example, center
                        // index 2 ("3") and right index 2 ("月") give "3,月", so the sent list is
                        // ["3,月", "2"].
                        buffer1.append(centerItems[centerWheel.getSelectedIndex()].getShowText() + ",")
                                .append(rightItems[rightWheel.getSelectedIndex()].getShowText());
                        datas.add(buffer1.toString());
                        L.i(buffer1.toString());

                        datas.add("2");

                        edit = new EditTypeItem("dateRepeat",datas);
                        RxBus.getInstance().send(edit);
                        break;
                }
            }
        });

        leftWheel = findViewById(R.id.left_wheel);
        centerWheel = findViewById(R.id.center_wheel);
        rightWheel = findViewById(R.id.right_wheel);

        // A one-item array holding only "每".
        final WheelItem[] leftItems = new WheelItem[1];
        leftItems[0] = new WheelItem("每");
        leftWheel.setItems(leftItems);

        // The interval count offered is 1 to 4. The selected text, not the index, goes into the
        // result.
        centerItems = new WheelItem[4];
        centerItems[0] = new WheelItem("1");
        centerItems[1] = new WheelItem("2");
        centerItems[2] = new WheelItem("3");
        centerItems[3] = new WheelItem("4");
        centerWheel.setItems(centerItems);

        // The interval unit is day, week, month or year, in index order 0 to 3.
        rightItems = new WheelItem[4];
        rightItems[0] = new WheelItem("天");
        rightItems[1] = new WheelItem("周");
        rightItems[2] = new WheelItem("月");
        rightItems[3] = new WheelItem("年");
        rightWheel.setItems(rightItems);

    }

}
