// Stand-in for QMUI 1.x's QMUIDialog (not served by any registry): a dialog built by its builders.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.StyleRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog: white round-cornered box with a title, the builder's content and a row of actions.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a dialog with a title, one text field and actions. Each setter returns the builder.
     * Actions do not dismiss the dialog by themselves.
     */
    public static class EditTextDialogBuilder {

        private final Context context;
        private final EditText editText;
        private final List<QMUIDialogAction> actions = new ArrayList<>();
        private String title;

        public EditTextDialogBuilder(Context context) {
            this.context = context;
            editText = new EditText(context);
            editText.setSingleLine(true);
        }

        public EditTextDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EditTextDialogBuilder setPlaceholder(String placeholder) {
            editText.setHint(placeholder);
            return this;
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            editText.setInputType(inputType);
            return this;
        }

        /**
         * Adds an action; actions are laid out left to right in the order added, and the listener
         * gets the action's index in that order.
         */
        public EditTextDialogBuilder addAction(String text, QMUIDialogAction.ActionListener listener) {
            actions.add(new QMUIDialogAction(text, listener));
            return this;
        }

        public EditText getEditText() {
            return editText;
        }

        public QMUIDialog create(@StyleRes int style) {
            final QMUIDialog dialog = new QMUIDialog(context, style);
            int padding = dp(20);

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            box.setBackground(background);
            box.setPadding(0, padding, 0, dp(8));

            if (title != null && title.length() > 0) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                titleView.setTextColor(0xFF333333);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setPadding(padding, 0, padding, dp(12));
                box.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            if (editText.getParent() != null) {
                ((ViewGroup) editText.getParent()).removeView(editText);
            }
            LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            editParams.leftMargin = padding;
            editParams.rightMargin = padding;
            box.addView(editText, editParams);

            LinearLayout actionRow = new LinearLayout(context);
            actionRow.setOrientation(LinearLayout.HORIZONTAL);
            actionRow.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            actionRow.setPadding(dp(8), dp(8), dp(8), 0);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                final QMUIDialogAction action = actions.get(i);
                TextView button = new TextView(context);
                button.setText(action.text);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setTextColor(0xFF08AAA4);
                button.setGravity(Gravity.CENTER);
                button.setMinHeight(dp(40));
                button.setPadding(dp(14), 0, dp(14), 0);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.listener != null) {
                            action.listener.onClick(dialog, index);
                        }
                    }
                });
                actionRow.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            box.addView(actionRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            dialog.setContentView(box);
            if (dialog.getWindow() != null) {
                int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
                dialog.getWindow().setLayout(Math.min(screenWidth - dp(80), dp(320)), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            editText.requestFocus();
            return dialog;
        }

        private int dp(int dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
