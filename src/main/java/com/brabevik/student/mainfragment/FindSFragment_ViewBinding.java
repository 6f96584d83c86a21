/*
 * Butter Knife binding for FindSFragment. The constructor fills tabLayout, viewPager and city from
 * the inflated layout and routes taps on the location and search views to onViewClicked. unbind
 * undoes this by clearing the fields and detaching the listeners, and it works only once.
 */
package com.brabevik.student.mainfragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class FindSFragment_ViewBinding<T extends FindSFragment> implements Unbinder {
    protected T target;

    /**
     * Retained so that unbind can remove the listeners placed on these views.
     */
    private View locationView;
    private View searchView;

    public FindSFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // This throws when the id is missing or the view is of another type, and the quoted text
        // names the field in the error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        locationView = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
        // The debouncing listener drops taps until the main thread has processed the current one,
        // so rapid taps start one screen.
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        searchView = Utils.findRequiredView(source, R.id.search, "method 'onViewClicked'");
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind sees target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;
        target.city = null;

        locationView.setOnClickListener(null);
        locationView = null;
        searchView.setOnClickListener(null);
        searchView = null;

        this.target = null;
    }
}
