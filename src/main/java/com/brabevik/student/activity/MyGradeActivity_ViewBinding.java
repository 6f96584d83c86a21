/*
 * Connects a MyGradeActivity to its layout. The constructor looks up each view id, casts the view
 * and stores it in the activity's field, and routes clicks on the two detail rows to
 * onViewClicked. unbind reverses this by clearing every field and listener, and it can succeed
 * only once per binding.
 */
package com.brabevik.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class MyGradeActivity_ViewBinding<T extends MyGradeActivity> implements Unbinder {
  /**
   * Held so unbind can clear the same activity; it is set to null when unbinding finishes, which
   * is how a second call is detected.
   */
  protected T target;

  /**
   * The click-only views have no field in the activity, so the binding keeps them itself in order
   * to detach their listeners later.
   */
  private View viewGrowDetail;

  private View viewGrowDetailShuoming;

  @UiThread
  public MyGradeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", LinearLayout.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", LinearLayout.class);
    target.leftArt = Utils.findRequiredViewAsType(source, R.id.left_art, "field 'leftArt'", TextView.class);
    target.leftArtValue = Utils.findRequiredViewAsType(source, R.id.left_art_value, "field 'leftArtValue'", TextView.class);
    target.rightArt = Utils.findRequiredViewAsType(source, R.id.right_art, "field 'rightArt'", TextView.class);
    target.rightArtValue = Utils.findRequiredViewAsType(source, R.id.right_art_value, "field 'rightArtValue'", TextView.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.totalScore = Utils.findRequiredViewAsType(source, R.id.totalScore, "field 'totalScore'", TextView.class);
    target.p1 = Utils.findRequiredViewAsType(source, R.id.p_1, "field 'p1'", RelativeLayout.class);
    target.p2 = Utils.findRequiredViewAsType(source, R.id.p_2, "field 'p2'", RelativeLayout.class);
    target.p3 = Utils.findRequiredViewAsType(source, R.id.p_3, "field 'p3'", RelativeLayout.class);
    target.cDot = Utils.findRequiredViewAsType(source, R.id.c_dot, "field 'cDot'", ImageView.class);
    target.tv_grade_tips = Utils.findRequiredViewAsType(source, R.id.tv_grade_tips, "field 'tv_grade_tips'", TextView.class);
    // These rows are only click targets, so findRequiredView is used without a cast.
    viewGrowDetail = Utils.findRequiredView(source, R.id.grow_detail, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // first, so a quick double tap runs onViewClicked once.
    viewGrowDetail.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewGrowDetailShuoming = Utils.findRequiredView(source, R.id.grow_detail_shuoming, "method 'onViewClicked'");
    viewGrowDetailShuoming.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.qmTopbar = null;
    target.leftView = null;
    target.rightView = null;
    target.leftArt = null;
    target.leftArtValue = null;
    target.rightArt = null;
    target.rightArtValue = null;
    target.headImg = null;
    target.name = null;
    target.totalScore = null;
    target.p1 = null;
    target.p2 = null;
    target.p3 = null;
    target.cDot = null;
    target.tv_grade_tips = null;

    // Listeners are removed before the references are dropped, so these views no longer hold
    // listeners that point back at the activity.
    viewGrowDetail.setOnClickListener(null);
    viewGrowDetail = null;
    viewGrowDetailShuoming.setOnClickListener(null);
    viewGrowDetailShuoming = null;

    this.target = null;
  }
}
