/*
 * Binds the medal list screen's views onto a MedalListActivity. The constructor looks up the top
 * bar, the pager, the name and count text, ten gray-dot images, ten grade labels, the share button
 * and the not-earned label inside the given root view. It stores each one in the matching field of
 * the target and routes share clicks to target.onViewClicked(). unbind reverses this by clearing
 * every field and the click listener. It may run only once per instance.
 */
package com.brabevik.student.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class MedalListActivity_ViewBinding<T extends MedalListActivity> implements Unbinder {
  /**
   * Holds the activity while bindings are live; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * The share button is kept here so unbind can detach its click listener after the target fields
   * have already been cleared.
   */
  private View shareView;

  /**
   * Every lookup goes through Butter Knife's required-view helpers. They throw an exception naming
   * the field when an id is absent from source or the view has another type, so the layout must
   * contain all of these ids.
   */
  public MedalListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.vpLoop = Utils.findRequiredViewAsType(source, R.id.vp_loop, "field 'vpLoop'", ViewPager.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.times = Utils.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.grayDot1 = Utils.findRequiredViewAsType(source, R.id.gray_dot_1, "field 'grayDot1'", ImageView.class);
    target.grayDot2 = Utils.findRequiredViewAsType(source, R.id.gray_dot_2, "field 'grayDot2'", ImageView.class);
    target.grayDot3 = Utils.findRequiredViewAsType(source, R.id.gray_dot_3, "field 'grayDot3'", ImageView.class);
    target.grayDot4 = Utils.findRequiredViewAsType(source, R.id.gray_dot_4, "field 'grayDot4'", ImageView.class);
    target.grayDot5 = Utils.findRequiredViewAsType(source, R.id.gray_dot_5, "field 'grayDot5'", ImageView.class);
    target.grayDot6 = Utils.findRequiredViewAsType(source, R.id.gray_dot_6, "field 'grayDot6'", ImageView.class);
    target.grayDot7 = Utils.findRequiredViewAsType(source, R.id.gray_dot_7, "field 'grayDot7'", ImageView.class);
    target.grayDot8 = Utils.findRequiredViewAsType(source, R.id.gray_dot_8, "field 'grayDot8'", ImageView.class);
    target.grayDot9 = Utils.findRequiredViewAsType(source, R.id.gray_dot_9, "field 'grayDot9'", ImageView.class);
    target.grayDot10 = Utils.findRequiredViewAsType(source, R.id.gray_dot_10, "field 'grayDot10'", ImageView.class);
    target.grade1 = Utils.findRequiredViewAsType(source, R.id.grade_1, "field 'grade1'", TextView.class);
    target.grade2 = Utils.findRequiredViewAsType(source, R.id.grade_2, "field 'grade2'", TextView.class);
    target.grade3 = Utils.findRequiredViewAsType(source, R.id.grade_3, "field 'grade3'", TextView.class);
    target.grade4 = Utils.findRequiredViewAsType(source, R.id.grade_4, "field 'grade4'", TextView.class);
    target.grade5 = Utils.findRequiredViewAsType(source, R.id.grade_5, "field 'grade5'", TextView.class);
    target.grade6 = Utils.findRequiredViewAsType(source, R.id.grade_6, "field 'grade6'", TextView.class);
    target.grade7 = Utils.findRequiredViewAsType(source, R.id.grade_7, "field 'grade7'", TextView.class);
    target.grade8 = Utils.findRequiredViewAsType(source, R.id.grade_8, "field 'grade8'", TextView.class);
    target.grade9 = Utils.findRequiredViewAsType(source, R.id.grade_9, "field 'grade9'", TextView.class);
    target.grade10 = Utils.findRequiredViewAsType(source, R.id.grade_10, "field 'grade10'", TextView.class);
    // The share button is fetched as a plain View first because the same instance serves as the
    // typed field and holds the click listener; the description string names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", QMUIRoundButton.class);
    shareView = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.noGet = Utils.findRequiredViewAsType(source, R.id.no_get, "field 'noGet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.qmTopbar = null;
    target.vpLoop = null;
    target.name = null;
    target.times = null;
    target.grayDot1 = null;
    target.grayDot2 = null;
    target.grayDot3 = null;
    target.grayDot4 = null;
    target.grayDot5 = null;
    target.grayDot6 = null;
    target.grayDot7 = null;
    target.grayDot8 = null;
    target.grayDot9 = null;
    target.grayDot10 = null;
    target.grade1 = null;
    target.grade2 = null;
    target.grade3 = null;
    target.grade4 = null;
    target.grade5 = null;
    target.grade6 = null;
    target.grade7 = null;
    target.grade8 = null;
    target.grade9 = null;
    target.grade10 = null;
    target.share = null;
    target.noGet = null;

    // The anonymous listener captures target, so leaving it on the view would keep the activity
    // reachable from the view after unbinding.
    shareView.setOnClickListener(null);
    shareView = null;

    // This is cleared last so that the null check above rejects any later call.
    this.target = null;
  }
}
