// Stand-in for QMUI 1.x's QMUIStatusBarHelper (not served by any registry): status bar icon colour.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the status bar icons through the system UI flags. Dark mode (light icons) suits a dark
 * bar; light mode (dark icons) suits a white bar and needs API 23.
 */
public class QMUIStatusBarHelper {

    private QMUIStatusBarHelper() {
    }

    /**
     * Light icons on a dark status bar.
     *
     * @return true when the flags were applied
     */
    public static boolean setStatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Icons are always light before API 23.
            return true;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /**
     * Dark icons on a light status bar.
     *
     * @return false when the system cannot draw dark icons (before API 23)
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
