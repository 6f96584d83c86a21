/*
 * Binds a CommentNaPageFragment to its inflated layout. The constructor looks up seven views by id
 * and stores them in the target's fields. It also gives the two round buttons click listeners that
 * forward to the target's onViewClicked. unbind undoes all of this and may run only once per
 * binding.
 */
package com.brabevik.student.otherfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class CommentNaPageFragment_ViewBinding<T extends CommentNaPageFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; unbind relies on that null to detect
   * a second call.
   */
  protected T target;

  /**
   * Kept apart from target.goFirst so unbind can still reach the view to detach its listener after
   * clearing the target's field.
   */
  private View goFirstView;

  private View goSecondView;

  public CommentNaPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The Required lookups throw an IllegalStateException naming the quoted field when source
    // lacks the id, so a layout missing any view fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.existContent = Utils.findRequiredViewAsType(source, R.id.exist_content, "field 'existContent'", LinearLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
    target.noContentBg = Utils.findRequiredViewAsType(source, R.id.no_content_bg, "field 'noContentBg'", ImageView.class);
    // Lookup and cast are done separately so the one View reference can be stored for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.go_first, "field 'goFirst' and method 'onViewClicked'");
    target.goFirst = Utils.castView(view, R.id.go_first, "field 'goFirst'", QMUIRoundButton.class);
    goFirstView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_second, "field 'goSecond' and method 'onViewClicked'");
    target.goSecond = Utils.castView(view, R.id.go_second, "field 'goSecond'", QMUIRoundButton.class);
    goSecondView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.existContent = null;
    target.noContent = null;
    target.noContentBg = null;
    target.goFirst = null;
    target.goSecond = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views stop
    // keeping the fragment reachable.
    goFirstView.setOnClickListener(null);
    goFirstView = null;
    goSecondView.setOnClickListener(null);
    goSecondView = null;

    this.target = null;
  }
}
