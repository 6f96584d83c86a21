/*
 * Binds HomeNaPageFragment's view fields to views found by id in a source view, and sends clicks
 * on the two round buttons to target.onViewClicked through debouncing listeners. The constructor
 * fills the fields. unbind clears them, detaches both listeners and drops the target, so a second
 * unbind throws IllegalStateException.
 */
package com.brabevik.student.otherfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class HomeNaPageFragment_ViewBinding<T extends HomeNaPageFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which checks it for null to detect a repeated call.
     */
    protected T target;

    /**
     * Kept so unbind can remove the click listeners from the same views it set them on.
     */
    private View goFirstView;
    private View goSecondView;

    public HomeNaPageFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from source, naming the field in the
        // message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.existContent = Utils.findRequiredViewAsType(source, R.id.exist_content, "field 'existContent'", LinearLayout.class);
        target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
        target.noContentBg = Utils.findRequiredViewAsType(source, R.id.no_content_bg, "field 'noContentBg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.go_first, "field 'goFirst' and method 'onViewClicked'");
        target.goFirst = Utils.castView(view, R.id.go_first, "field 'goFirst'", QMUIRoundButton.class);
        goFirstView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_second, "field 'goSecond' and method 'onViewClicked'");
        target.goSecond = Utils.castView(view, R.id.go_second, "field 'goSecond'", QMUIRoundButton.class);
        goSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Throws rather than returning quietly, so double unbinding shows up at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.existContent = null;
        target.noContent = null;
        target.noContentBg = null;
        target.goFirst = null;
        target.goSecond = null;

        // Removing the listeners drops their references to the target fragment along with the
        // field clearing above.
        goFirstView.setOnClickListener(null);
        goFirstView = null;
        goSecondView.setOnClickListener(null);
        goSecondView = null;

        this.target = null;
    }
}
