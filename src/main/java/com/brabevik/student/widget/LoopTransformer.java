package com.brabevik.student.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Carousel look for a pager that shows its neighbours: the centred page is full size, pages to the
 * sides shrink and fade as they move away.
 */
public class LoopTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - distance);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * (1 - distance));
    }
}
