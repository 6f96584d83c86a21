/*
 * Builds a one-row comment bar in code as a bottom-aligned dialog: a rounded input box and a send
 * button, with a hidden spinner in the same slot. A tap on send trims the text and rejects it when
 * empty. Otherwise it swaps the button for the spinner, locks the input and hands the text to the
 * listener. The views are kept in fields so hideProgressdialog can later stop the spinner, drop
 * the keyboard and dismiss the bar.
 */
package com.brabevik.student.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Bottom input bar shown over the screen with the soft keyboard: the user types a comment and taps
 * 发送. The text goes to the SendBackListener and a spinner replaces the button until the caller,
 * once its request has answered, calls hideProgressdialog, which closes the bar.
 */
public class KeyMapDailog extends DialogFragment {

    /**
     * Both are set only by the two-argument constructor; a dialog made with the no-argument one
     * shows no hint and passes sent text nowhere.
     */
    private String hint;
    private SendBackListener sendBackListener;
    private EditText inputEt;
    private TextView sendTv;
    private ProgressBar progressBar;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them.
     */
    public KeyMapDailog() {
    }

    public KeyMapDailog(String hint, SendBackListener sendBackListener) {
        this.hint = hint;
        this.sendBackListener = sendBackListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        // Sizes are dp times density: 10 dp of padding is 30 px at density 3.0.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        inputEt = new EditText(context);
        inputEt.setHint(hint);
        inputEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The box grows with the text up to four lines, then scrolls inside.
        inputEt.setMaxLines(4);
        inputEt.setPadding(padding, padding, padding, padding);
        GradientDrawable inputBg = new GradientDrawable();
        inputBg.setColor(Color.rgb(0xF5, 0xF5, 0xF5));
        inputBg.setCornerRadius(4 * density);
        inputEt.setBackground(inputBg);
        root.addView(inputEt, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        sendTv = new TextView(context);
        sendTv.setText("发送");
        sendTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        sendTv.setTextColor(Color.WHITE);
        sendTv.setGravity(Gravity.CENTER);
        GradientDrawable sendBg = new GradientDrawable();
        sendBg.setColor(Color.rgb(0x08, 0xAA, 0xA4));
        sendBg.setCornerRadius(4 * density);
        sendTv.setBackground(sendBg);
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams((int) (60 * density), (int) (36 * density));
        sendParams.leftMargin = padding;
        root.addView(sendTv, sendParams);

        progressBar = new ProgressBar(context);
        // GONE takes no space, so the 60 dp spinner slot appears only once the button is hidden.
        progressBar.setVisibility(View.GONE);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams((int) (60 * density), (int) (30 * density));
        progressParams.leftMargin = padding;
        root.addView(progressBar, progressParams);

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, and the listener receives
                // the trimmed text.
                String text = inputEt.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    Toast.makeText(getActivity(), "请输入内容", Toast.LENGTH_SHORT).show();
                    return;
                }
                // One send at a time: the button comes back only with a new dialog.
                sendTv.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                inputEt.setEnabled(false);
                // With no listener, the bar still switches to its waiting state.
                if (sendBackListener != null) {
                    sendBackListener.sendBack(text);
                }
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background removes the default dialog frame, so only the white
            // row shows, pinned to the bottom at full width.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The keyboard opens with the dialog, and the window resizes so the bar sits above it.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Focus goes to the input so typed keys land there at once.
        inputEt.requestFocus();
        return dialog;
    }

    /**
     * Hides the keyboard and the spinner and closes the bar.
     */
    public void hideProgressdialog() {
        // Each view check guards against a call made before onCreateDialog has built the views.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The keyboard is hidden through the input's window token, so this needs both the view and
        // an attached activity.
        if (inputEt != null && getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(inputEt.getWindowToken(), 0);
            }
        }
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the activity
        // has saved its state, and isAdded skips the call once the fragment is detached.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    public interface SendBackListener {
        void sendBack(String text);
    }
}
