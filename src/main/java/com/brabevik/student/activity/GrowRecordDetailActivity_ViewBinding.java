/*
 * Connects GrowRecordDetailActivity to its layout. The constructor looks up nine views by id and
 * writes them straight into the activity's package-private fields, which this same-package class
 * can reach, and routes taps on the share view to onViewClicked. unbind nulls those fields,
 * detaches the share listener and forgets the target. Like the other binding, unbind may run only
 * once, and a second call throws IllegalStateException.
 */
package com.brabevik.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.brabevik.student.R;

public class GrowRecordDetailActivity_ViewBinding<T extends GrowRecordDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The share view is kept so unbind can detach its click listener.
     */
    private View viewShare;

    public GrowRecordDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.createTime = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTime'", TextView.class);
        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
        target.views = Utils.findRequiredViewAsType(source, R.id.view, "field 'views'", LinearLayout.class);
        target.commentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentList'", QMUIRoundLinearLayout.class);
        target.schoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'schoolName'", QMUIRoundButton.class);

        // Only a plain View is needed here because the share view just takes clicks, and the
        // quoted text names the bound method for the error message.
        viewShare = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");

        // Butter Knife's debouncing listener drops rapid repeat taps, so a quick double tap does
        // not send two learn-handler requests.
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.head = null;
        target.name = null;
        target.content = null;
        target.recyclerView = null;
        target.createTime = null;
        target.qmTopbar = null;
        target.views = null;
        target.commentList = null;
        target.schoolName = null;

        // Removing the listener stops the share view from holding the activity through the
        // anonymous class after unbind.
        viewShare.setOnClickListener(null);
        viewShare = null;

        this.target = null;
    }
}
