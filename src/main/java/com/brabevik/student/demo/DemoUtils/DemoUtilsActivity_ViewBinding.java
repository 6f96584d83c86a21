/*
 * Connects a DemoUtilsActivity to the views of its layout. The constructor looks up each view by
 * id, stores it in the activity's fields and attaches click listeners that forward to
 * onViewClicked. unbind undoes all of it. The binding keeps the target and the clicked views so
 * unbind can reach them later, and unbind may run only once after construction.
 */
package com.brabevik.student.demo.DemoUtils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.SportProgressView;
import com.youth.banner.Banner;

/*
 * APP演示类
 *
 * */


public class DemoUtilsActivity_ViewBinding<T extends DemoUtilsActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind, which is how a second unbind call is
     * detected and rejected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the listeners; showPopup has no field on the target, so this
     * is its only reference.
     */
    private View ymdView;
    private View locationView;
    private View wheelTimeView;
    private View showPopupView;

    /**
     * Every lookup is required, so a layout lacking any of these ids fails here with an exception
     * naming the field, rather than leaving a null field behind.
     */
    public DemoUtilsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", EditText.class);
        target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        View view = Utils.findRequiredView(source, R.id.ymd, "field 'ymd' and method 'onViewClicked'");
        target.ymd = Utils.castView(view, R.id.ymd, "field 'ymd'", TextView.class);
        ymdView = view;
        // All four listeners call the same onViewClicked, so the activity must tell clicks apart
        // by the view's id; the debouncing base class drops clicks that arrive too close after one
        // another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'onViewClicked'");
        target.location = Utils.castView(view, R.id.location, "field 'location'", TextView.class);
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wheelTime, "field 'wheelTime' and method 'onViewClicked'");
        target.wheelTime = Utils.castView(view, R.id.wheelTime, "field 'wheelTime'", TextView.class);
        wheelTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.sportview = Utils.findRequiredViewAsType(source, R.id.sportview, "field 'sportview'", SportProgressView.class);
        view = Utils.findRequiredView(source, R.id.showPopup, "method 'onViewClicked'");
        showPopupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.reason = null;
        target.nums = null;
        target.banner = null;
        target.ymd = null;
        target.location = null;
        target.wheelTime = null;
        target.sportview = null;

        // The listeners are removed because each anonymous listener holds the target, which would
        // otherwise stay reachable from these views.
        ymdView.setOnClickListener(null);
        ymdView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        wheelTimeView.setOnClickListener(null);
        wheelTimeView = null;
        showPopupView.setOnClickListener(null);
        showPopupView = null;

        this.target = null;
    }
}
