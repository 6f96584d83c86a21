// Stand-in for Umeng share's share-board platform entry (not served by any registry): names the platform it stands for.
package com.umeng.socialize.bean;

/**
 * One platform entry, as {@link SHARE_MEDIA#toSnsPlatform()} returns it.
 */
public class SnsPlatform {

    public final SHARE_MEDIA mPlatform;

    SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
    }
}
