/*
 * Connects EditStudentActivity's layout to its fields and sends clicks on the picture, birthday
 * and sex views to its onViewClicked, which tells them apart by view id. The constructor finds,
 * casts and stores each view, keeping the clickable ones in private fields. unbind later nulls the
 * activity's fields, detaches those listeners and drops the target, and may run only once.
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

public class EditStudentActivity_ViewBinding<T extends EditStudentActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on it; birthdayClickView and sexClickView
   * serve the same purpose.
   */
  private View picClickView;

  private View birthdayClickView;

  private View sexClickView;

  public EditStudentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'onViewClicked'");
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", ImageView.class);
    picClickView = view;
    // The debouncing listener suppresses a rapid repeat click, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onViewClicked'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    birthdayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    sexClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.nickName = null;
    target.birthday = null;
    target.sex = null;

    picClickView.setOnClickListener(null);
    picClickView = null;
    birthdayClickView.setOnClickListener(null);
    birthdayClickView = null;
    sexClickView.setOnClickListener(null);
    sexClickView = null;

    this.target = null;
  }
}
