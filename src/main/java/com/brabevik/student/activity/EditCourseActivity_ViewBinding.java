/*
 * Binds EditCourseActivity's views from a source view by id and sends clicks on three of them to
 * the activity's onViewClicked(View). The constructor fills the target's fields and keeps the
 * three clickable views. unbind() undoes this by clearing the fields, detaching the listeners and
 * dropping the target, so it can run only once per binding.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.NoScrollRecycleView;

public class EditCourseActivity_ViewBinding<T extends EditCourseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener; the target's registerTime field is
   * cleared on its own.
   */
  private View viewRegisterTime;

  private View viewDownUp;

  /**
   * The bottom view has no field on the target, so this reference is the only handle to it for
   * unbinding.
   */
  private View viewBottom;

  public EditCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong
    // class, so a layout change fails at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.className = Utils.findRequiredViewAsType(source, R.id.className, "field 'className'", EditText.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacherName, "field 'teacherName'", EditText.class);
    target.schoolName = Utils.findRequiredViewAsType(source, R.id.schoolName, "field 'schoolName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.registerTime, "field 'registerTime' and method 'onViewClicked'");
    target.registerTime = Utils.castView(view, R.id.registerTime, "field 'registerTime'", TextView.class);
    viewRegisterTime = view;
    // All three listeners call the same method with the clicked view, so the activity tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.courseCnt = Utils.findRequiredViewAsType(source, R.id.courseCnt, "field 'courseCnt'", EditText.class);
    target.castCnt = Utils.findRequiredViewAsType(source, R.id.castCnt, "field 'castCnt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.down_up, "field 'downUp' and method 'onViewClicked'");
    target.downUp = Utils.castView(view, R.id.down_up, "field 'downUp'", ImageView.class);
    viewDownUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NoScrollRecycleView.class);
    view = Utils.findRequiredView(source, R.id.bottom, "method 'onViewClicked'");
    viewBottom = view;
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
    // A null target means unbind() already ran, so a second call fails here before it touches the
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.className = null;
    target.teacherName = null;
    target.schoolName = null;
    target.registerTime = null;
    target.courseCnt = null;
    target.castCnt = null;
    target.downUp = null;
    target.recyclerView = null;

    viewRegisterTime.setOnClickListener(null);
    viewRegisterTime = null;
    viewDownUp.setOnClickListener(null);
    viewDownUp = null;
    viewBottom.setOnClickListener(null);
    viewBottom = null;

    this.target = null;
  }
}
