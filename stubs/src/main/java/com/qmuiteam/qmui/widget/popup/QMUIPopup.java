// Stand-in for QMUI 1.x's QMUIPopup (not served by any registry): a popup anchored to a view.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Shows a content view in a white round-cornered box next to an anchor view: above it when the
 * preferred direction is {@link #DIRECTION_TOP} and there is room, below it otherwise (or above
 * when only that fits), centred on the anchor and kept on screen. A touch outside dismisses it.
 */
public class QMUIPopup {

    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_NONE = 2;
    /** Grows in from its centre and shrinks back when dismissed. */
    public static final int ANIM_GROW_FROM_CENTER = 3;

    protected final Context context;
    private final PopupWindow window;
    private final FrameLayout box;
    private int direction;

    /**
     * @param direction the side of the anchor to prefer ({@link #DIRECTION_NONE}: below)
     */
    public QMUIPopup(Context context, int direction) {
        this.context = context;
        this.direction = direction;
        box = new FrameLayout(context);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(8));
        box.setBackground(background);
        box.setElevation(dp(4));
        window = new PopupWindow(context);
        window.setContentView(box);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
    }

    public void setAnimStyle(int animStyle) {
        window.setAnimationStyle(animStyle == ANIM_GROW_FROM_CENTER ? android.R.style.Animation_Dialog : -1);
    }

    public void setPreferredDirection(int direction) {
        this.direction = direction;
    }

    /**
     * Layout params for a view given to {@link #setContentView(View)}.
     */
    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public void setContentView(View view) {
        box.removeAllViews();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = generateLayoutParam(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        box.addView(view, lp);
    }

    public void show(View anchor) {
        View root = anchor.getRootView();
        Rect screen = new Rect();
        root.getWindowVisibleDisplayFrame(screen);
        if (screen.isEmpty()) {
            screen.set(0, 0, root.getWidth(), root.getHeight());
        }
        box.measure(View.MeasureSpec.makeMeasureSpec(screen.width(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(screen.height(), View.MeasureSpec.AT_MOST));
        int width = box.getMeasuredWidth();
        int height = box.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int anchorTop = location[1];
        int anchorBottom = anchorTop + anchor.getHeight();
        int margin = dp(8);

        int x = location[0] + anchor.getWidth() / 2 - width / 2;
        x = Math.max(screen.left + margin, Math.min(x, screen.right - margin - width));

        boolean roomAbove = anchorTop - height >= screen.top;
        boolean roomBelow = anchorBottom + height <= screen.bottom;
        boolean above = direction == DIRECTION_TOP ? roomAbove || !roomBelow : !roomBelow && roomAbove;
        int y = above ? anchorTop - height : anchorBottom;

        if (window.isShowing()) {
            window.update(x, y, -1, -1);
        } else {
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
    }

    protected int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
