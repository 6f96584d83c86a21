// Stand-in for QMUI 1.x's QMUIRoundLinearLayout (not served by any registry): a LinearLayout on a round-cornered fill.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout drawn on a {@link QMUIRoundButtonDrawable} (fill from XML {@code android:background},
 * radius from {@code android:radius}).
 */
public class QMUIRoundLinearLayout extends LinearLayout {

    public QMUIRoundLinearLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (QMUIRoundButtonDrawable.replaces(getBackground())) {
            setBackground(QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr, getBackground()));
        }
    }

    /**
     * Recolours the round fill instead of replacing it with a square one.
     */
    @Override
    public void setBackgroundColor(int color) {
        setBackground(QMUIRoundButtonDrawable.recolour(getBackground(), color));
    }
}
