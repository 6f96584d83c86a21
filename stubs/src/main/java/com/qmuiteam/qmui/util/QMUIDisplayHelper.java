// Stand-in for QMUI 1.x's QMUIDisplayHelper (not served by any registry): display unit conversion.
package com.qmuiteam.qmui.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the given context's display.
 */
public class QMUIDisplayHelper {

    private QMUIDisplayHelper() {
    }

    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
