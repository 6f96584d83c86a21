/*
 * Connects the view fields of RecentlyCourseDetailActivity to its layout and sends clicks on the
 * four action containers to onViewClicked. The constructor looks up each view by id and casts it
 * to its field's type. It keeps the four clickable views so that unbind can detach their
 * listeners. unbind then sets every field and the target to null, and a second call to unbind
 * throws.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class RecentlyCourseDetailActivity_ViewBinding<T extends RecentlyCourseDetailActivity> implements Unbinder {
    protected T target;
    private View dkView;
    private View qjView;
    private View qqView;
    private View tkView;

    /**
     * Each findRequired lookup fails when the id is missing from the inflated layout; the
     * description string names the field, or the field and method, for that error.
     */
    public RecentlyCourseDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.courseDate = Utils.findRequiredViewAsType(source, R.id.courseDate, "field 'courseDate'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", TextView.class);
        target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
        target.schoolName = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'schoolName'", TextView.class);
        target.dkImg = Utils.findRequiredViewAsType(source, R.id.dk_img, "field 'dkImg'", ImageView.class);
        target.qjImg = Utils.findRequiredViewAsType(source, R.id.qj_img, "field 'qjImg'", ImageView.class);
        target.qqImg = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qqImg'", ImageView.class);
        target.tkImg = Utils.findRequiredViewAsType(source, R.id.tk_img, "field 'tkImg'", ImageView.class);
        // Each action container is found, cast to RelativeLayout, stored in the activity and kept
        // here. It then gets a DebouncingOnClickListener, which suppresses rapid repeat clicks
        // before calling onViewClicked with the clicked view.
        View view = Utils.findRequiredView(source, R.id.dk, "field 'dk' and method 'onViewClicked'");
        target.dk = Utils.castView(view, R.id.dk, "field 'dk'", RelativeLayout.class);
        this.dkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qj, "field 'qj' and method 'onViewClicked'");
        target.qj = Utils.castView(view, R.id.qj, "field 'qj'", RelativeLayout.class);
        this.qjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.qq, "field 'qq' and method 'onViewClicked'");
        target.qq = Utils.castView(view, R.id.qq, "field 'qq'", RelativeLayout.class);
        this.qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tk, "field 'tk' and method 'onViewClicked'");
        target.tk = Utils.castView(view, R.id.tk, "field 'tk'", RelativeLayout.class);
        this.tkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.dealStatusImg = Utils.findRequiredViewAsType(source, R.id.dealStatus_img, "field 'dealStatusImg'", ImageView.class);
        target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    }

    @Override
    public void unbind() {
        T t = this.target;
        // A null target means unbind has already run.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            t.name = null;
            t.courseDate = null;
            t.time = null;
            t.className = null;
            t.teacherName = null;
            t.schoolName = null;
            t.dkImg = null;
            t.qjImg = null;
            t.qqImg = null;
            t.tkImg = null;
            t.dk = null;
            t.qj = null;
            t.qq = null;
            t.tk = null;
            t.dealStatusImg = null;
            t.qmTopbar = null;
            // Removing the listeners stops the four views from keeping the activity reachable
            // through their anonymous click handlers.
            this.dkView.setOnClickListener(null);
            this.dkView = null;
            this.qjView.setOnClickListener(null);
            this.qjView = null;
            this.qqView.setOnClickListener(null);
            this.qqView = null;
            this.tkView.setOnClickListener(null);
            this.tkView = null;
            this.target = null;
        }
    }
}
