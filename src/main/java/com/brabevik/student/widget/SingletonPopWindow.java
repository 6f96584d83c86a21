package com.brabevik.student.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * One shared tip popup, wrapping its content. Callers set the content and show it; asking again
 * from the same screen returns the same popup (so an open tip is replaced, not stacked), and a new
 * screen gets a new one.
 */
public class SingletonPopWindow extends PopupWindow {

    private static WeakReference<SingletonPopWindow> instance;
    private static WeakReference<Context> owner;

    private SingletonPopWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reached from Java as SingletonPopWindow.Companion.getInstance(context), the shape a Kotlin
     * companion object has.
     */
    public static final class Companion {

        private Companion() {
        }

        public static SingletonPopWindow getInstance(Context context) {
            SingletonPopWindow current = instance == null ? null : instance.get();
            if (current == null || owner == null || owner.get() != context) {
                if (current != null && current.isShowing()) {
                    current.dismiss();
                }
                current = new SingletonPopWindow(context);
                instance = new WeakReference<>(current);
                owner = new WeakReference<>(context);
            }
            return current;
        }
    }
}
