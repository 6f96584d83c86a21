// Stand-in for MagicScreenAdapter (not served by any registry): cancelling the screen adaptation.
package cn.leo.magic.screen;

import android.app.Activity;

public class MagicScreenAdapter {

    private MagicScreenAdapter() {
    }

    /**
     * Undoes the screen adaptation for the activity. {@link ScreenAspect} applies none, so there is
     * nothing to undo and this does nothing.
     */
    public static void cancelAdapt(Activity activity) {
    }
}
