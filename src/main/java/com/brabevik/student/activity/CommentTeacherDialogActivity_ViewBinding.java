/*
 * Connects CommentTeacherDialogActivity to its layout. The constructor looks up seven views by id
 * into the activity's fields and gives four clickable views listeners that all forward to
 * onViewClicked, which switches on the view id. It keeps references to those four views so that
 * unbind can detach their listeners, null every bound field and clear the target.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.tag.TagFlowLayout;

public class CommentTeacherDialogActivity_ViewBinding<T extends CommentTeacherDialogActivity> implements Unbinder {
  protected T target;

  private View viewConfirm;

  private View viewExit;

  private View viewZwl;

  private View viewLAnonymous;

  public CommentTeacherDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, so the
    // layout and the field types must stay in step.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RatingBar.class);
    target.anonymous = Utils.findRequiredViewAsType(source, R.id.anonymous, "field 'anonymous'", ImageView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", EditText.class);
    target.commentResult = Utils.findRequiredViewAsType(source, R.id.comment_result, "field 'commentResult'", TextView.class);
    target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zwl, "method 'onViewClicked'");
    viewZwl = view;
    // DebouncingOnClickListener ignores a click that comes too soon after the one it just handled,
    // which keeps a fast double tap on confirm from sending two uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.l_anonymous, "method 'onViewClicked'");
    viewLAnonymous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    viewExit = view;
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
    // A second unbind throws, since the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idFlowlayout = null;
    target.comment = null;
    target.anonymous = null;
    target.commentContent = null;
    target.commentResult = null;
    target.nums = null;
    target.teacherName = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewZwl.setOnClickListener(null);
    viewZwl = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewLAnonymous.setOnClickListener(null);
    viewLAnonymous = null;
    viewExit.setOnClickListener(null);
    viewExit = null;

    this.target = null;
  }
}
