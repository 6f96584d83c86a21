/*
 * Keeps a single loading dialog in a static field. showProgress first closes the dialog held
 * there, builds a spinner layout in code, then shows and stores the new dialog; dissmiss dismisses
 * it and clears the field. Only the most recently shown dialog can be reached by either method, so
 * each showProgress is meant to be paired with a dissmiss.
 */
package com.brabevik.student.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's blocking loading dialog: a spinner with a message on a dark rounded box. Only one is
 * shown at a time; showProgress replaces the one on screen and dissmiss closes it.
 */
public class CustomProgress extends Dialog {

    /**
     * Set only by showProgress and cleared only by dissmiss.
     */
    private static CustomProgress dialog;

    /**
     * The constructor is private, so showProgress is the only way to create one.
     */
    private CustomProgress(Context context) {
        super(context);
    }

    /**
     * A null or empty message shows the spinner alone. The listener runs when a cancelable dialog
     * is cancelled with back.
     */
    public static CustomProgress showProgress(Context context, CharSequence message, boolean cancelable,
                                              DialogInterface.OnCancelListener cancelListener) {
        dissmiss();
        // Nothing is shown for a finishing activity; the caller gets null, and the field stays
        // null after the dissmiss above.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        dialog = new CustomProgress(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Keeps the box at least 100 dp wide even when only the spinner is shown.
        root.setMinimumWidth((int) (100 * density));
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 0xCC makes the black box 80% opaque.
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(8 * density);
        root.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (40 * density);
        root.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        if (!TextUtils.isEmpty(message)) {
            TextView messageTv = new TextView(context);
            messageTv.setText(message);
            messageTv.setTextColor(Color.WHITE);
            messageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = (int) (10 * density);
            root.addView(messageTv, params);
        }

        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        // Touches outside never close it; back can cancel it, and only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            // Dims what lies behind the dialog by 20%.
            lp.dimAmount = 0.2f;
            window.setAttributes(lp);
        }
        dialog.show();
        return dialog;
    }

    /**
     * Closes the dialog on screen, if any.
     */
    public static void dissmiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The window was already removed with its activity.
                }
            }
            // The field is cleared even when the dialog is no longer showing, so a dialog the user
            // cancelled with back is dropped as well.
            dialog = null;
        }
    }
}
