// Stand-in for PictureSelector 2's LocalMedia (not served by any registry): one picked picture or video.
package com.luck.picture.lib.entity;

import java.io.Serializable;

/**
 * A picked file: its local path and the path of its compressed copy (the same path when it was
 * not compressed).
 */
public class LocalMedia implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
