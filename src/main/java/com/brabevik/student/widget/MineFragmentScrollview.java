package com.brabevik.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the "mine" page. While the page scrolls through its first FADE_DISTANCE dp the
 * listener gets the title bar alpha (0 at the top, 1 at the end of that distance); beyond it the
 * bar is made opaque. It also reports the direction of each scroll step.
 */
public class MineFragmentScrollview extends ScrollView {

    private static final int FADE_DISTANCE = 150;

    private OnScrollAlphListener listener;

    public MineFragmentScrollview(Context context) {
        super(context);
    }

    public MineFragmentScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineFragmentScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerOnScrollViewAlph(OnScrollAlphListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        float distance = FADE_DISTANCE * getResources().getDisplayMetrics().density;
        if (t <= distance) {
            listener.setAlph(Math.max(t, 0) / distance);
        } else {
            listener.setFAlph();
        }
        // A growing offset means the content moves up under the finger.
        if (t > oldt) {
            listener.setUHAlph();
        } else if (t < oldt) {
            listener.setDHAlph();
        }
    }

    public interface OnScrollAlphListener {
        void setAlph(float alpha);

        void setFAlph();

        void setUHAlph();

        void setDHAlph();
    }
}
