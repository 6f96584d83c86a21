// Stand-in for Umeng share's UMImage (not served by any registry): an image to share, from a resource, a URL or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, with an optional thumbnail.
 */
public class UMImage {

    private final int resId;
    private final String url;
    private final Bitmap bitmap;
    private UMImage thumb;

    public UMImage(Context context, int resId) {
        this(resId, null, null);
    }

    public UMImage(Context context, String url) {
        this(0, url, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(0, null, bitmap);
    }

    private UMImage(int resId, String url, Bitmap bitmap) {
        this.resId = resId;
        this.url = url;
        this.bitmap = bitmap;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    @Override
    public String toString() {
        String source = bitmap != null ? "bitmap" : url != null ? url : "res 0x" + Integer.toHexString(resId);
        return "UMImage{" + source + (thumb != null ? ", with thumb" : "") + "}";
    }
}
