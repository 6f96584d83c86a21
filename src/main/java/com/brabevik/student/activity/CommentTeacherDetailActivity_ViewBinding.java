/*
 * Connects a CommentTeacherDetailActivity to its layout. The constructor fills five view fields by
 * id and routes clicks on zwl, confirm and exit to onViewClicked. findRequiredView and
 * findRequiredViewAsType fail if a view is missing or of the wrong type. unbind undoes all of this
 * and can run only once.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.tag.TagFlowLayout;

public class CommentTeacherDetailActivity_ViewBinding<T extends CommentTeacherDetailActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View zwlView;

  private View confirmView;

  private View exitView;

  public CommentTeacherDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RatingBar.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentResult = Utils.findRequiredViewAsType(source, R.id.comment_result, "field 'commentResult'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zwl, "method 'onViewClicked'");
    zwlView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // confirm does not send two cancel requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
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
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.idFlowlayout = null;
    target.comment = null;
    target.commentContent = null;
    target.commentResult = null;
    target.teacherName = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // already null.
    zwlView.setOnClickListener(null);
    zwlView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
