// Stand-in for QMUI 1.x's QMUITopBar (not served by any registry): a title bar with left/right buttons.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A title bar: a title centred on the whole bar, buttons stacked from the left edge and from the
 * right edge. The title is kept clear of the buttons on both sides, so it stays centred. The bar
 * is 56dp high unless its layout sets a height, and white unless its layout sets a background.
 */
public class QMUITopBar extends RelativeLayout {

    private static final int DEFAULT_TITLE_COLOR = 0xFF333333;

    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final List<Button> textButtons = new ArrayList<>();
    private TextView titleView;
    private int titleColor = DEFAULT_TITLE_COLOR;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    public QMUITopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        leftContainer = new LinearLayout(context);
        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftContainer, leftParams);

        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightContainer, rightParams);
    }

    /**
     * Shows the title and returns its view, e.g. to change its colour.
     */
    public TextView setTitle(String title) {
        TextView view = ensureTitleView();
        view.setText(title);
        return view;
    }

    /**
     * Colours the title and the text buttons.
     */
    public void setTitleColor(int color) {
        titleColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
        for (Button button : textButtons) {
            button.setTextColor(color);
        }
    }

    /**
     * Adds an image button after the ones already on the left.
     */
    public ImageButton addLeftImageButton(@DrawableRes int drawableResId, @IdRes int viewId) {
        ImageButton button = createImageButton(drawableResId, viewId);
        leftContainer.addView(button, new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Adds an image button to the left of the ones already on the right.
     */
    public ImageButton addRightImageButton(@DrawableRes int drawableResId, @IdRes int viewId) {
        ImageButton button = createImageButton(drawableResId, viewId);
        rightContainer.addView(button, 0, new LinearLayout.LayoutParams(dp(48), LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    /**
     * Adds a text button to the left of the ones already on the right.
     */
    public Button addRightTextButton(String text, @IdRes int viewId) {
        Button button = new Button(getContext(), null, 0);
        button.setId(viewId);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(titleColor);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        button.setBackground(null);
        button.setPadding(dp(12), 0, dp(12), 0);
        textButtons.add(button);
        rightContainer.addView(button, 0, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(56), MeasureSpec.EXACTLY);
        }
        if (titleView != null) {
            int sideSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
            leftContainer.measure(sideSpec, heightMeasureSpec);
            rightContainer.measure(sideSpec, heightMeasureSpec);
            int side = Math.max(leftContainer.getMeasuredWidth(), rightContainer.getMeasuredWidth());
            LayoutParams lp = (LayoutParams) titleView.getLayoutParams();
            lp.leftMargin = side;
            lp.rightMargin = side;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private TextView ensureTitleView() {
        if (titleView == null) {
            titleView = new TextView(getContext());
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleView.setTextColor(titleColor);
            titleView.setGravity(Gravity.CENTER);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_VERTICAL);
            addView(titleView, lp);
        }
        return titleView;
    }

    private ImageButton createImageButton(int drawableResId, int viewId) {
        ImageButton button = new ImageButton(getContext());
        button.setId(viewId);
        button.setImageResource(drawableResId);
        button.setScaleType(ImageView.ScaleType.CENTER);
        button.setBackground(null);
        return button;
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
