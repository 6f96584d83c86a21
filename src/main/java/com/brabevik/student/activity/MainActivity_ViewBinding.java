/*
 * Sets MainActivity's four view fields to the views with matching ids inside the source view, and
 * sets them back to null on unbind.
 */
package com.brabevik.student.activity;

import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.CustomScrollViewPager;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is of another type, and
    // puts the field name in the message.
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_vp, "field 'homeVp'", CustomScrollViewPager.class);
    target.homeBottomView = Utils.findRequiredViewAsType(source, R.id.home_bottom_view, "field 'homeBottomView'", BottomNavigationView.class);
    target.normal = Utils.findRequiredViewAsType(source, R.id.normal, "field 'normal'", LinearLayout.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.homeVp = null;
    target.homeBottomView = null;
    target.normal = null;
    target.guide = null;

    this.target = null;
  }
}
