/*
 * Wires three views from EditDateActivity's inflated layout into its fields and later releases
 * them. The constructor looks each one up by id under source and casts it to the field's type,
 * failing at once if a view is absent or of another type. unbind nulls the fields and the target,
 * so a second call throws.
 */
package com.brabevik.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.chatDemo.ChatKeyboardLayout;

public class EditDateActivity_ViewBinding<T extends EditDateActivity> implements Unbinder {
  protected T target;

  public EditDateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.kvBar = Utils.findRequiredViewAsType(source, R.id.kv_bar, "field 'kvBar'", ChatKeyboardLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.kvBar = null;
    target.tip = null;

    this.target = null;
  }
}
