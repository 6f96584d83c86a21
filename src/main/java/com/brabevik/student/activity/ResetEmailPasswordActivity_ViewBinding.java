/*
 * ButterKnife binding that assigns the activity's email, getVercode and del fields from the root
 * view. Clicks on getVercode and del reach onViewClicked through debouncing listeners, so rapid
 * repeat clicks are dropped. Required-view lookups throw with the given description when an id is
 * missing. unbind nulls every field and listener set here and keeps no state, so only its first
 * call succeeds.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class ResetEmailPasswordActivity_ViewBinding<T extends ResetEmailPasswordActivity> implements Unbinder {
    protected T target;
    private View delView;
    private View getVercodeView;

    public ResetEmailPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.getVercode, "field 'getVercode' and method 'onViewClicked'");
        target.getVercode = Utils.castView(view, R.id.getVercode, "field 'getVercode'", QMUIRoundButton.class);
        this.getVercodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // del is both a field and a click source, so the found view is cast into the field and
        // also gets a listener.
        view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
        target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
        this.delView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, which leads to the IllegalStateException.
        T t = this.target;
        if (t != null) {
            t.email = null;
            t.getVercode = null;
            t.del = null;
            this.getVercodeView.setOnClickListener(null);
            this.getVercodeView = null;
            this.delView.setOnClickListener(null);
            this.delView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
