// Stand-in for blankj utilcode 1.30.7's ToastUtils (its AAR needs AndroidX, whose resources clash with support 28).
package com.blankj.utilcode.util;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    /** Shows a short toast through the running application, as the library does without a Context. */
    public static void showShort(CharSequence text) {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
