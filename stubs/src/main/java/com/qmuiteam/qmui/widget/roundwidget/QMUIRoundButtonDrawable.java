// Stand-in for QMUI 1.x's QMUIRoundButtonDrawable (not served by any registry): the round-cornered fill of the round widgets.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

/**
 * A filled rectangle with round corners. With no fixed radius the radius follows the bounds: half
 * the shorter side, so a button becomes a capsule.
 */
public class QMUIRoundButtonDrawable extends GradientDrawable {

    private static final int[] ATTRS = {android.R.attr.radius};

    private boolean radiusAdjustBounds = true;

    /**
     * Sets the fill colours (one colour: {@code ColorStateList.valueOf(color)}).
     */
    public void setBgData(ColorStateList colors) {
        setColor(colors);
    }

    @Override
    protected void onBoundsChange(Rect r) {
        super.onBoundsChange(r);
        if (radiusAdjustBounds) {
            setCornerRadius(Math.min(r.width(), r.height()) / 2f);
        }
    }

    /**
     * Builds the background of a round widget. The fill starts as the colour of the widget's XML
     * {@code android:background} (transparent if none), and {@code android:radius} fixes the
     * corner radius.
     */
    static QMUIRoundButtonDrawable fromAttributeSet(Context context, AttributeSet attrs, int defStyleAttr, Drawable xmlBackground) {
        QMUIRoundButtonDrawable drawable = new QMUIRoundButtonDrawable();
        int fill = Color.TRANSPARENT;
        if (xmlBackground instanceof ColorDrawable) {
            fill = ((ColorDrawable) xmlBackground).getColor();
        }
        drawable.setColor(fill);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        int radius = a.getDimensionPixelSize(0, -1);
        a.recycle();
        if (radius >= 0) {
            drawable.radiusAdjustBounds = false;
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }

    /**
     * Whether the widget's current background should be replaced by a round fill: only an empty
     * or plain colour background is, so another XML drawable stays as it is.
     */
    static boolean replaces(Drawable background) {
        return background == null || background instanceof ColorDrawable;
    }

    /**
     * Recolours the round fill of {@code background}, or returns a new round fill of that colour when
     * the background is something else.
     */
    static QMUIRoundButtonDrawable recolour(Drawable background, int color) {
        QMUIRoundButtonDrawable drawable = background instanceof QMUIRoundButtonDrawable
                ? (QMUIRoundButtonDrawable) background : new QMUIRoundButtonDrawable();
        drawable.setColor(color);
        return drawable;
    }
}
