/*
 * Connects HomeWorkCommentDetailDialogActivity's twelve view fields to views found by id, and
 * routes clicks on the exit and zwl views to its onViewClicked. Each lookup throws if the id is
 * missing or the view has the wrong type, and the quoted description goes into that error. The two
 * clickable views are kept so that unbind can remove their listeners after clearing the fields.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.widget.DoughnutPercentView;
import com.brabevik.student.widget.SportProgressView;

public class HomeWorkCommentDetailDialogActivity_ViewBinding<T extends HomeWorkCommentDetailDialogActivity> implements Unbinder {
  protected T target;

  /**
   * These references are kept only so that unbind can detach the click listeners.
   */
  private View exitView;

  private View zwlView;

  public HomeWorkCommentDetailDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view found below.
    View view;
    target.dFi = Utils.findRequiredViewAsType(source, R.id.d_fi, "field 'dFi'", DoughnutPercentView.class);
    target.dTw = Utils.findRequiredViewAsType(source, R.id.d_tw, "field 'dTw'", DoughnutPercentView.class);
    target.dTh = Utils.findRequiredViewAsType(source, R.id.d_th, "field 'dTh'", DoughnutPercentView.class);
    target.dFo = Utils.findRequiredViewAsType(source, R.id.d_fo, "field 'dFo'", DoughnutPercentView.class);
    target.dFiv = Utils.findRequiredViewAsType(source, R.id.d_fiv, "field 'dFiv'", DoughnutPercentView.class);
    target.commentResult = Utils.findRequiredViewAsType(source, R.id.comment_result, "field 'commentResult'", QMUIRoundButton.class);
    target.commentSport = Utils.findRequiredViewAsType(source, R.id.comment_sport, "field 'commentSport'", SportProgressView.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RatingBar.class);
    target.commented = Utils.findRequiredViewAsType(source, R.id.commented, "field 'commented'", LinearLayout.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.commentInfo = Utils.findRequiredViewAsType(source, R.id.comment_info, "field 'commentInfo'", TextView.class);
    target.teacherUrl = Utils.findRequiredViewAsType(source, R.id.teacherUrl, "field 'teacherUrl'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both clickable views call the same method, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.zwl, "method 'onViewClicked'");
    zwlView = view;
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
    // Clearing the target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dFi = null;
    target.dTw = null;
    target.dTh = null;
    target.dFo = null;
    target.dFiv = null;
    target.commentResult = null;
    target.commentSport = null;
    target.comment = null;
    target.commented = null;
    target.teacherName = null;
    target.commentInfo = null;
    target.teacherUrl = null;

    // Removing the listeners stops the views from holding a reference to the activity after
    // unbind.
    exitView.setOnClickListener(null);
    exitView = null;
    zwlView.setOnClickListener(null);
    zwlView = null;
  }
}
