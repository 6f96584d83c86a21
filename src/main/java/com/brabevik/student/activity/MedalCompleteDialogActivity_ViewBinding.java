/*
 * Binds MedalCompleteDialogActivity's six TextView fields to their layout ids and sends clicks on
 * the share view to onViewClicked. The findRequired lookups fail when a view is missing, so the
 * layout must contain every id listed here. The share view is kept so that unbind can detach its
 * listener. Bindings can be cleared only once, because a second unbind throws
 * IllegalStateException.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class MedalCompleteDialogActivity_ViewBinding<T extends MedalCompleteDialogActivity> implements Unbinder {
  protected T target;

  private View shareView;

  public MedalCompleteDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap opens the share screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.time = null;
    target.score = null;
    target.minute = null;
    target.finish = null;
    target.total = null;

    // Detaching the listener drops the listener's reference to target, so the activity is no
    // longer reachable through the share view.
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
