// Stand-in for smallvideorecord2's AutoVBRMode (not served by any registry): the automatic variable-bit-rate setting.
package com.mabeijianxi.smallvideorecord2.model;

/**
 * Asks for H.264 compression with an automatically chosen variable bit rate.
 */
public class AutoVBRMode {

    public AutoVBRMode() {
    }
}
