/*
 * Fills HomeNaFragment's view fields from the inflated layout and sends clicks on the info and
 * trans views to onViewClicked; unbind undoes this and may run only once.
 */
package com.brabevik.student.mainfragment;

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

public class HomeNaFragment_ViewBinding<T extends HomeNaFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, which is how a second
   * unbind is detected.
   */
  protected T target;
  /**
   * Views that got click listeners, kept so unbind can remove those listeners.
   */
  private View viewInfo;

  private View viewTrans;

  /**
   * Every lookup is required: Butter Knife throws if an id is missing from source or has the wrong
   * type, and names the field in the message.
   */
  public HomeNaFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment1, "field 'mTabSegment'", QMUITabSegment.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager.class);
    target.studentPic = Utils.findRequiredViewAsType(source, R.id.student_pic, "field 'studentPic'", ImageView.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    target.hasData = Utils.findRequiredViewAsType(source, R.id.has_data, "field 'hasData'", RelativeLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", RelativeLayout.class);
    target.remindNum = Utils.findRequiredViewAsType(source, R.id.remind_num, "field 'remindNum'", QMUIRoundButton.class);
    View view;
    // info is both stored in a field and given a click listener; trans below only gets a listener.
    view = Utils.findRequiredView(source, R.id.info, "field 'info' and method 'onViewClicked'");
    target.info = Utils.castView(view, R.id.info, "field 'info'", RelativeLayout.class);
    viewInfo = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap starts
    // one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.trans, "method 'onViewClicked'");
    viewTrans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.studentPic = null;
    target.studentName = null;
    target.hasData = null;
    target.noData = null;
    target.remindNum = null;
    target.info = null;

    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewTrans.setOnClickListener(null);
    viewTrans = null;
    this.target = null;
  }

}
