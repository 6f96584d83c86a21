/*
 * Binds RegisterEmailActivity's views: the constructor finds each view by id in source, casts it
 * and assigns the matching target field. Clickable views get debounced listeners that all forward
 * to target.onViewClicked. Each clickable view is kept in a *ClickView field, so unbind can detach
 * its listener later. unbind clears the fields and listeners and can succeed only once per
 * binding.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class RegisterEmailActivity_ViewBinding<T extends RegisterEmailActivity> implements Unbinder {
    protected T target;

    private View delClickView;
    private View getVercodeClickView;
    private View weixinLoginClickView;
    private View privacyTvClickView;
    private View phoneLoginClickView;
    private View agreeTextClickView;

    public RegisterEmailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error raised if the id is missing from source or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
        target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
        delClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.get_vercode, "field 'getVercode' and method 'onViewClicked'");
        target.getVercode = Utils.castView(view, R.id.get_vercode, "field 'getVercode'", QMUIRoundButton.class);
        getVercodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.weixin_login, "field 'weixinLogin' and method 'onViewClicked'");
        target.weixinLogin = Utils.castView(view, R.id.weixin_login, "field 'weixinLogin'", ImageView.class);
        weixinLoginClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // email and mRecordLed are bound as fields only and get no click listener.
        target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
        view = Utils.findRequiredView(source, R.id.privacyTv, "field 'privacyTv' and method 'onViewClicked'");
        target.privacyTv = Utils.castView(view, R.id.privacyTv, "field 'privacyTv'", TextView.class);
        privacyTvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecordLed = Utils.findRequiredViewAsType(source, R.id.record_camera_led, "field 'mRecordLed'", CheckBox.class);
        // phone_login and agree_text get listeners but no field, so the activity sees them only
        // through their ids in onViewClicked.
        view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        phoneLoginClickView = view;
        view = Utils.findRequiredView(source, R.id.agree_text, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        agreeTextClickView = view;
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.del = null;
        target.getVercode = null;
        target.weixinLogin = null;
        target.email = null;
        target.privacyTv = null;
        target.mRecordLed = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // into the activity after unbinding.
        delClickView.setOnClickListener(null);
        delClickView = null;
        getVercodeClickView.setOnClickListener(null);
        getVercodeClickView = null;
        weixinLoginClickView.setOnClickListener(null);
        weixinLoginClickView = null;
        privacyTvClickView.setOnClickListener(null);
        privacyTvClickView = null;
        phoneLoginClickView.setOnClickListener(null);
        phoneLoginClickView = null;
        agreeTextClickView.setOnClickListener(null);
        agreeTextClickView = null;

        this.target = null;
    }
}
