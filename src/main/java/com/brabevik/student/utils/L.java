package com.brabevik.student.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.brabevik.student.CApplication;

/**
 * Logging and short toasts.
 */
public class L {

    private static final String TAG = "student";

    /**
     * Logs any value as its text (a model id or a time as well as a message).
     */
    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** The short toast that the login screens call by this name. */
    public static void TShort(Context context, String msg) {
        showShort(context, msg);
    }

    /**
     * A short toast on the application context, for callers without a Context.
     */
    public static void showToast(String msg) {
        Toast.makeText(CApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
