// Stand-in for ezy update's UpdateUtil (not served by any registry): housekeeping of the updater.
package ezy.boost.update;

import android.content.Context;

/**
 * Housekeeping of what the updater keeps on the device.
 */
public class UpdateUtil {

    private UpdateUtil() {
    }

    /**
     * Forgets the versions the user chose to skip.
     */
    public static void clean(Context context) {
        UpdateManager.prefs(context).edit().clear().apply();
    }
}
