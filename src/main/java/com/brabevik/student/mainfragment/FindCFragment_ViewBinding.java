/*
 * Butter Knife binding for FindCFragment. The constructor looks up the three widget fields and the
 * location and search views in the inflated layout, and sends clicks on both views to
 * onViewClicked. unbind reverses this by nulling the fields and detaching the listeners, and it
 * may run once per binding.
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

public class FindCFragment_ViewBinding<T extends FindCFragment> implements Unbinder {
    protected T target;

    /**
     * These views are kept so that unbind can remove the listeners attached to them.
     */
    private View locationView;
    private View searchView;

    public FindCFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", TextView.class);
        locationView = Utils.findRequiredView(source, R.id.location, "method 'onViewClicked'");
        // The debouncing listener ignores further taps until the main thread has handled the
        // current one, so a quick double tap starts one screen.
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
        // A second call finds target already null and throws.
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
