/*
 * Fills WelcomeGuideActivity's package-private view fields from the source view by id, failing
 * during construction when a required view is missing or of another type. unbind sets those fields
 * back to null and throws IllegalStateException if it has already run.
 */
package com.brabevik.student.launcher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class WelcomeGuideActivity_ViewBinding<T extends WelcomeGuideActivity> implements Unbinder {
    protected T target;

    public WelcomeGuideActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.activityWelcomeGuide = Utils.findRequiredViewAsType(source, R.id.activity_welcome_guide, "field 'activityWelcomeGuide'", RelativeLayout.class);
        target.goApp = Utils.findRequiredViewAsType(source, R.id.go_app, "field 'goApp'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        // target doubles as the already-unbound marker: it is cleared last, so a second unbind
        // call hits the check.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.vpGuide = null;
        target.ll = null;
        target.activityWelcomeGuide = null;
        target.goApp = null;

        this.target = null;
    }
}
