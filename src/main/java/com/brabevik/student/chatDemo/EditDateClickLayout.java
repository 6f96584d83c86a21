/*
 * Shows seven reminder lead-time rows, marks the tapped row with its check image and broadcasts
 * the choice on RxBus. Each of the three constructors stores the context and calls init. init
 * inflates the row layout into this view, looks up the rows and their images, and attaches one
 * click listener per row. A listener first calls setCheck so only the tapped row's image stays
 * visible. It then sends an EditTypeItem tagged "dateClick" whose list holds a label and a minute
 * count.
 */
package com.brabevik.student.chatDemo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.view.TimePickerView;
import com.brabevik.student.R;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.EditTypeItem;

import java.util.ArrayList;
import java.util.List;

public class EditDateClickLayout extends RelativeLayout {

    private Context mContext;
    private TimePickerView pvTime;
    /**
     * click1 through click7 are wired to 0, 5, 10, 15, 30, 60 and 1440 minutes respectively by the
     * listeners in init.
     */
    private RelativeLayout click1,click2,click3,click4,click5,click6,click7;
    /**
     * Check images paired one-to-one with the rows above; after any setCheck call exactly one of
     * them is visible.
     */
    private ImageView click1Img,click2Img,click3Img,click4Img,click5Img,click6Img,click7Img;
    private FrameLayout mFrameLayout;

    public EditDateClickLayout(Context context) {
        super(context);
        mContext=context;
        init(mContext);
    }

    public EditDateClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init(mContext);
    }

    public EditDateClickLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init(mContext);
    }
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's children to this view, which must
        // happen before the findViewById calls below can find them.
        inflater.inflate(R.layout.edit_date_click_layout, this);

        click1=findViewById(R.id.click1);
        click2=findViewById(R.id.click2);
        click3=findViewById(R.id.click3);
        click4=findViewById(R.id.click4);
        click5=findViewById(R.id.click5);
        click6=findViewById(R.id.click6);
        click7=findViewById(R.id.click7);

        click1Img=findViewById(R.id.click1_img);
        click2Img=findViewById(R.id.click2_img);
        click3Img=findViewById(R.id.click3_img);
        click4Img=findViewById(R.id.click4_img);
        click5Img=findViewById(R.id.click5_img);
        click6Img=findViewById(R.id.click6_img);
        click7Img=findViewById(R.id.click7_img);

        // Every listener sends a two-element list: index 0 is the display label and index 1 the
        // lead time in minutes as a string, so anything receiving "dateClick" items depends on
        // this order.
        click1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(click1Img);
                List<String> list=new ArrayList<>();
                list.add("不提醒");
                // Zero minutes pairs with the no-reminder label, so a receiver can treat 0 as no
                // reminder.
                list.add("0");
                EditTypeItem item=new EditTypeItem("dateClick",list);
                RxBus.getInstance().send(item);
            }
        });
        click2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(click2Img);
                List<String> list=new ArrayList<>();
                list.add("提前5分钟提醒");
                list.add("5");
                EditTypeItem item=new EditTypeItem("dateClick",list);
                RxBus.getInstance().send(item);
            }
        });
        click3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(click3Img);
                List<String> list=new ArrayList<>();
                list.add("提前10分钟提醒");
                list.add("10");
                EditTypeItem item=new EditTypeItem("dateClick",list);
                RxBus.getInstance().send(item);
            }
        });
        click4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(click4Img);
                List<String> list=new ArrayList<>();
                list.add("提前15分钟提醒");
                list.add("15");
                EditTypeItem item=new EditTypeItem("dateClick",list);
                RxBus.getInstance().send(item);
            }
        });
        click5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(click5Img);
                List<String> list=new ArrayList<>();
                list.add("提前30分钟提醒");
                list.add("30");
                EditTypeItem item=new EditTypeItem("dateClick",list);
                RxBus.getInstance().send(item);
            }
        });
        click6.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(click6Img);
                List<String> list=new ArrayList<>();
                list.add("提前1小时提醒");
                // One hour is sent as 60 minutes rather than 1, keeping every value in the same
                // unit.
                list.add("60");
                EditTypeItem item=new EditTypeItem("dateClick",list);
                RxBus.getInstance().send(item);
            }
        });
        click7.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheck(click7Img);
                List<String> list=new ArrayList<>();
                list.add("提前1天提醒");
                // One day expressed in minutes: 24 × 60 = 1440, consistent with the 60 used for
                // one hour.
                list.add("1440");
                EditTypeItem item=new EditTypeItem("dateClick",list);
                RxBus.getInstance().send(item);
            }
        });
    }

    /**
     * Hiding all seven first and then showing the given image makes the selection exclusive;
     * reversing the order would hide the chosen image as well. It sends no event, so calling it
     * from outside only moves the check mark. The argument must be one of the seven images, and a
     * null throws only after all seven are already hidden.
     */
    public void setCheck(ImageView imageView){
        click1Img.setVisibility(GONE);
        click2Img.setVisibility(GONE);
        click3Img.setVisibility(GONE);
        click4Img.setVisibility(GONE);
        click5Img.setVisibility(GONE);
        click6Img.setVisibility(GONE);
        click7Img.setVisibility(GONE);
        imageView.setVisibility(VISIBLE);
    }

}
