// Stand-in for Umeng share's SHARE_MEDIA (not served by any registry): the platforms a share or sign-in goes to.
package com.umeng.socialize.bean;

/**
 * The platforms the app shares to or signs in with.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE;

    /**
     * The share-board entry of this platform.
     */
    public SnsPlatform toSnsPlatform() {
        return new SnsPlatform(this);
    }
}
