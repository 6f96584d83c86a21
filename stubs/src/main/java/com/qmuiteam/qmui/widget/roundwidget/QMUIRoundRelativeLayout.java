// Stand-in for QMUI 1.x's QMUIRoundRelativeLayout (not served by any registry): a RelativeLayout on a round-cornered fill.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout drawn on a {@link QMUIRoundButtonDrawable} (fill from XML {@code android:background},
 * radius from {@code android:radius}).
 */
public class QMUIRoundRelativeLayout extends RelativeLayout {

    public QMUIRoundRelativeLayout(Context context) {
        this(context, null);
    }

    public QMUIRoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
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
