/*
 * Connects a TodayAppointmentListViewAdapter.MyViewHolder to its row views. The constructor looks
 * up the course-name, content and status text views in the row and stores them in the holder's
 * fields. unbind clears them again.
 */
package com.brabevik.student.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class TodayAppointmentListViewAdapter$MyViewHolder_ViewBinding<T extends TodayAppointmentListViewAdapter.MyViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TodayAppointmentListViewAdapter$MyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row or the view is not a
    // TextView.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'courseName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.appointmentStatus = Utils.findRequiredViewAsType(source, R.id.appointment_status, "field 'appointmentStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.courseName = null;
    target.content = null;
    target.appointmentStatus = null;

    this.target = null;
  }
}
