/*
 * Builds a rounded, centred dialog in code when it is created: a bold title, a content text, a
 * thin divider and a full-width button, all sized in dp and sp. Title and content fall back to the
 * defaults passed to the protected constructor when they are empty. The public constructor
 * supplies this dialog's own pair, so a subclass only needs to change the defaults. setTitle works
 * before or after onCreate: it always stores the title and updates the view only once the view
 * exists.
 */
package com.brabevik.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Explains the school's review score: a title, a text (the default one when the caller passes
 * none) and one button that hands the dialog back to the caller.
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    /**
     * Used whenever the title or content is null or empty.
     */
    private final String defaultTitle;
    private final String defaultContent;
    private String title;
    private String content;
    private OnCloseListener listener;
    /**
     * Stays null until onCreate builds the view, which is why setTitle checks it.
     */
    private TextView titleTv;

    public CommentDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        this(context, themeResId, content, listener, "评分说明",
                "评分由家长对机构的真实评价综合计算得出，满分5分，分数越高代表家长满意度越高，仅供参考。");
    }

    protected CommentDialog(Context context, int themeResId, String content, OnCloseListener listener,
                            String defaultTitle, String defaultContent) {
        super(context, themeResId);
        // Content is fixed at construction; unlike the title, it has no setter.
        this.content = content;
        this.listener = listener;
        this.defaultTitle = defaultTitle;
        this.defaultContent = defaultContent;
    }

    /**
     * An empty title shows the default one.
     */
    public CommentDialog setTitle(String title) {
        this.title = title;
        if (titleTv != null) {
            titleTv.setText(TextUtils.isEmpty(title) ? defaultTitle : title);
        }
        // Returns the dialog so calls can be chained before show().
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the system title bar; this must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        // The white rounded box is the layout's own background; the window background is made
        // transparent below so the corners show.
        root.setBackground(background);

        titleTv = new TextView(getContext());
        titleTv.setText(TextUtils.isEmpty(title) ? defaultTitle : title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleTv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        titleTv.getPaint().setFakeBoldText(true);
        titleTv.setGravity(Gravity.CENTER);
        titleTv.setPadding(padding, padding, padding, padding / 2);
        root.addView(titleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView contentTv = new TextView(getContext());
        contentTv.setText(TextUtils.isEmpty(content) ? defaultContent : content);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentTv.setTextColor(Color.rgb(0x66, 0x66, 0x66));
        contentTv.setLineSpacing(4 * density, 1);
        contentTv.setPadding(padding, padding / 2, padding, padding);
        root.addView(contentTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(getContext());
        line.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        // The divider is 1 dp tall and never less than 1 px.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        TextView confirm = new TextView(getContext());
        confirm.setText("我知道了");
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirm.setTextColor(Color.rgb(0x08, 0xAA, 0xA4));
        confirm.setGravity(Gravity.CENTER);
        confirm.setOnClickListener(this);
        // The button is a fixed 48 dp row.
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));

        setContentView(root);
        // Touching outside cancels the dialog without going through onClick or the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The window is 80% of the screen width, e.g. 864 px on a 1080 px screen, and its
            // height wraps the content.
            window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The button reports 1 (confirmed) to the listener, which decides whether to dismiss.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(this, 1);
        } else {
            // Without a listener, the button simply closes the dialog.
            dismiss();
        }
    }

    /**
     * Receives the dialog itself so the handler can dismiss it.
     */
    public interface OnCloseListener {
        void onClick(Dialog dialog, int which);
    }
}
