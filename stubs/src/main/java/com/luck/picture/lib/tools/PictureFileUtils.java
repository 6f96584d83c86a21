// Stand-in for PictureSelector 2's PictureFileUtils (not served by any registry): the picker's cache of copied and compressed files.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/**
 * The folder the picker copies picked files into and writes their compressed copies to.
 */
public final class PictureFileUtils {

    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    /**
     * Deletes every file in the picker's cache folder.
     */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
