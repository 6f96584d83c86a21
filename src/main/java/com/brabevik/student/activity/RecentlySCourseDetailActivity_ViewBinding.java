/*
 * Binds the detail activity's views by id, wires the leave button's click to onViewClicked, and
 * undoes all of this in unbind. The constructor looks up every view with a required lookup, so a
 * layout missing any of these ids fails at bind time. The apply_qj view is fetched once, cast to
 * QMUIRoundButton for the field, and kept so that unbind can remove its listener.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class RecentlySCourseDetailActivity_ViewBinding<T extends RecentlySCourseDetailActivity>
  implements Unbinder
{
  /**
   * Kept only so that unbind can clear this view's click listener.
   */
  private View applyQjView;
  protected T target;

  public RecentlySCourseDetailActivity_ViewBinding(T target, View view)
  {
    this.target = target;
    target.className = Utils.findRequiredViewAsType(view, R.id.className, "field 'className'", TextView.class);
    target.courseDate = Utils.findRequiredViewAsType(view, R.id.courseDate, "field 'courseDate'", TextView.class);
    target.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(view, R.id.name, "field 'name'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(view, R.id.teacherName, "field 'teacherName'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(view, R.id.roomName, "field 'roomName'", TextView.class);
    target.schoolName = Utils.findRequiredViewAsType(view, R.id.schoolName, "field 'schoolName'", TextView.class);
    target.dealStatusImg = Utils.findRequiredViewAsType(view, R.id.dealStatus_img, "field 'dealStatusImg'", ImageView.class);
    View clickView = Utils.findRequiredView(view, R.id.apply_qj, "field 'applyQj' and method 'onViewClicked'");
    target.applyQj = Utils.castView(clickView, R.id.apply_qj, "field 'applyQj'", QMUIRoundButton.class);
    this.applyQjView = clickView;
    // DebouncingOnClickListener forwards clicks to onViewClicked and drops rapid repeated clicks.
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        RecentlySCourseDetailActivity_ViewBinding.this.target.onViewClicked(clicked);
      }
    });
    target.qmTopbar = Utils.findRequiredViewAsType(view, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
  }

  public void unbind()
  {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws. Otherwise every bound
    // field is nulled and the listener is detached, so the activity no longer holds its views.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.className = null;
    target.courseDate = null;
    target.time = null;
    target.name = null;
    target.teacherName = null;
    target.roomName = null;
    target.schoolName = null;
    target.dealStatusImg = null;
    target.applyQj = null;
    target.qmTopbar = null;
    this.applyQjView.setOnClickListener(null);
    this.applyQjView = null;
    this.target = null;
  }
}
