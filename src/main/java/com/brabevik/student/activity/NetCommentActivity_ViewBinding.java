/*
 * Binds the five views of NetCommentActivity's layout into its fields by id and clears them again
 * on unbind. The constructor fails through findRequiredViewAsType if a view is absent or has
 * another type. unbind nulls every field and then the target itself, so a second call throws
 * IllegalStateException.
 */
package com.brabevik.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class NetCommentActivity_ViewBinding<T extends NetCommentActivity> implements Unbinder {
    protected T target;

    public NetCommentActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.comment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'comment'", RatingBar.class);
        target.commentResult = Utils.findRequiredViewAsType(source,R.id.comment_result,"field 'commentResult'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end of unbind, this check rejects any repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.content = null;
        target.nums = null;
        target.recyclerView = null;
        target.comment = null;
        target.commentResult = null;

        this.target = null;
    }
}
