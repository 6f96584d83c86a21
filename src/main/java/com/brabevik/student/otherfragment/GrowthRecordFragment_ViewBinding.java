/*
 * Connects a GrowthRecordFragment to views in an inflated layout: five views are looked up by id
 * and stored straight into the target's fields, and three clickable views forward their clicks to
 * the target's onViewClicked. The clickable views are also kept in private fields so that unbind
 * can remove their listeners. Calling unbind clears the target fields and the listeners, and a
 * second call to unbind throws.
 */
package com.brabevik.student.otherfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class GrowthRecordFragment_ViewBinding<T extends GrowthRecordFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener, because the target's field may
   * already be null by then.
   */
  private View goFirstView;

  private View goSecondView;

  private View addGrowView;

  public GrowthRecordFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view has the wrong type, so a broken layout fails at bind time rather than
    // later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.existContent = Utils.findRequiredViewAsType(source, R.id.exist_content, "field 'existContent'", RelativeLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
    target.noContentBg = Utils.findRequiredViewAsType(source, R.id.no_content_bg, "field 'noContentBg'", ImageView.class);
    // The view is looked up once and used in two ways: it is cast into the goFirst field and it
    // also gets a click listener. The description string names both uses.
    view = Utils.findRequiredView(source, R.id.go_first, "field 'goFirst' and method 'onViewClicked'");
    target.goFirst = Utils.castView(view, R.id.go_first, "field 'goFirst'", QMUIRoundButton.class);
    goFirstView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_second, "field 'goSecond' and method 'onViewClicked'");
    target.goSecond = Utils.castView(view, R.id.go_second, "field 'goSecond'", QMUIRoundButton.class);
    goSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // add_grow has no field on the target; it only has a click listener, so addGrowView is the
    // only reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.add_grow, "method 'onViewClicked'");
    addGrowView = view;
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
    // Once target has been set to null at the end of unbind, any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.existContent = null;
    target.noContent = null;
    target.noContentBg = null;
    target.goFirst = null;
    target.goSecond = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the fragment, after the bindings are cleared.
    goFirstView.setOnClickListener(null);
    goFirstView = null;
    goSecondView.setOnClickListener(null);
    goSecondView = null;
    addGrowView.setOnClickListener(null);
    addGrowView = null;

    this.target = null;
  }
}
