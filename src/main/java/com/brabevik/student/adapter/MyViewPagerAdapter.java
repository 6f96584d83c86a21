/*
 * Pages through views built by the caller; each page object is its own view. Pages are added to
 * the container when created and removed when destroyed.
 */
package com.brabevik.student.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager over ready-made page views, shown in list order.
 */
public class MyViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public MyViewPagerAdapter(List<View> views, Activity activity) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself, so the key is compared to the view by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view can have only one parent; destroyItem removes it, which lets it be added again
        // when the page returns.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
