/*
 * Hands a fixed list of page views to a ViewPager, adding a page's view when the pager asks for it
 * and removing it when the page is dropped.
 */
package com.brabevik.student.launcher;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the welcome guide, one view each.
 */
public class GuideViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public GuideViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the right test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The same view object is added again if its page comes back, and a view that still has a
        // parent cannot be added, so removal here is required.
        container.removeView((View) object);
    }
}
