// Stand-in for PictureSelector 2's PictureMimeType (not served by any registry): the kinds of media to pick.
package com.luck.picture.lib.config;

/**
 * Kinds of media for {@code PictureSelector.openGallery(int)}: 0 pictures and videos, 1 pictures,
 * 2 videos.
 */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    /**
     * Pictures and videos.
     */
    public static int ofAll() {
        return 0;
    }

    /**
     * Whether a picked file's MIME type (see LocalMedia.getPictureType) is a video's.
     */
    public static boolean isVideo(String pictureType) {
        return pictureType != null && pictureType.startsWith("video/");
    }
}
