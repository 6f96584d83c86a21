/*
 * Binds GrowRecoderActivity's list, refresh layout and top bar from the inflated layout by id, and
 * clears them in unbind. The constructor has to run before the activity uses these fields. unbind
 * works once: a second call finds target null and throws IllegalStateException.
 */
package com.brabevik.student.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class GrowRecoderActivity_ViewBinding<T extends GrowRecoderActivity> implements Unbinder {
    protected T target;

    public GrowRecoderActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type, and
        // the quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.qmTopbar = null;

        this.target = null;
    }
}
