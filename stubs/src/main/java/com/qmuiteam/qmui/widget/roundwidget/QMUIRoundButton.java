// Stand-in for QMUI 1.x's QMUIRoundButton (not served by any registry): a button on a round-cornered fill.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * A button drawn on a {@link QMUIRoundButtonDrawable}, which {@link #getBackground()} returns. The fill
 * colour comes from XML {@code android:background}; {@link #setBackgroundColor(int)} or
 * {@link QMUIRoundButtonDrawable#setBgData} recolours it and keeps the round corners.
 */
public class QMUIRoundButton extends Button {

    public QMUIRoundButton(Context context) {
        this(context, null);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        // No default button style: the round fill replaces the theme's button background and
        // its minimum sizes, so small tags wrap their text.
        this(context, attrs, 0);
    }

    public QMUIRoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (QMUIRoundButtonDrawable.replaces(getBackground())) {
            setBackground(QMUIRoundButtonDrawable.fromAttributeSet(context, attrs, defStyleAttr, getBackground()));
        }
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
            setGravity(Gravity.CENTER);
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
