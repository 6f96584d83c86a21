// Stand-in for PictureSelector 2's LocalMedia (not served by any registry): one picked picture or video.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A picked file: its local path, the path of its compressed copy (the same path when it was
 * not compressed) and its MIME type, e.g. "video/mp4" (null when unknown).
 */
public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;
    private final String compressPath;
    private final String pictureType;

    public LocalMedia(String path, String compressPath) {
        this(path, compressPath, null);
    }

    public LocalMedia(String path, String compressPath, String pictureType) {
        this.path = path;
        this.compressPath = compressPath;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getPictureType() {
        return pictureType;
    }
}
