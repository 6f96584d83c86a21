/*
 * Connects HomeFragment's view fields to views in the inflated layout and sends clicks on
 * R.id.info and R.id.trans to onViewClicked. The constructor looks up each field by id, and Utils
 * fails when a required view is missing or has the wrong type. unbind undoes this by clearing the
 * fields and listeners, and it works only once for each instance.
 */
package com.brabevik.student.mainfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View infoView;

  private View transView;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    target.studentPic = Utils.findRequiredViewAsType(source, R.id.student_pic, "field 'studentPic'", ImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.hasData = Utils.findRequiredViewAsType(source, R.id.has_data, "field 'hasData'", RelativeLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.remindNum = Utils.findRequiredViewAsType(source, R.id.remind_num, "field 'remindNum'", QMUIRoundButton.class);
    // info is both a field and a click target, so the view is found once and then cast; trans is
    // only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
    target.info = Utils.castView(view, R.id.info, "field 'info'", RelativeLayout.class);
    infoView = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap opens a single activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans, "method 'onViewClicked'");
    transView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.studentPic = null;
    target.studentName = null;
    target.hasData = null;
    target.noData = null;
    target.remindNum = null;
    target.info = null;

    infoView.setOnClickListener(null);
    infoView = null;
    transView.setOnClickListener(null);
    transView = null;

    this.target = null;
  }
}
