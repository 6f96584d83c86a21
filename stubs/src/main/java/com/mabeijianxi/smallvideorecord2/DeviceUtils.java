// Stand-in for smallvideorecord2's DeviceUtils (not served by any registry): device checks.
package com.mabeijianxi.smallvideorecord2;

import android.os.Build;

import java.util.Locale;

/**
 * Facts about the device the app runs on.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * True on a ZTE device, by its manufacturer or model name.
     */
    public static boolean isZte() {
        return contains(Build.MANUFACTURER, "zte") || contains(Build.MODEL, "zte");
    }

    private static boolean contains(String value, String part) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(part);
    }
}
