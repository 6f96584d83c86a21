/*
 * Butter Knife binding for FindFragment. The constructor resolves tabLayout, viewPager and city
 * from the inflated layout and hooks the location and search views to onViewClicked. unbind clears
 * those fields and listeners, and it is allowed only once.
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

public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
    protected T target;

    /**
     * These views are held so that unbind can detach their click listeners.
     */
    private View locationView;
    private View searchView;

    public FindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes this throw, and the quoted string names
        // the field in the error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        locationView = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
        // Taps that arrive before the main thread finishes the current one are ignored, so a
        // double tap opens the picker once.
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
        // Calling unbind again finds target null and throws.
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
