// Stand-in for smallvideorecord2's StringUtils (not served by any registry): string checks.
package com.mabeijianxi.smallvideorecord2;

/**
 * String helpers.
 */
public class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
