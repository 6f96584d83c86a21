// Stand-in for smallvideorecord2's OnlyCompressOverBean (not served by any registry): the result of a compression.
package com.mabeijianxi.smallvideorecord2.model;

/**
 * Where a finished compression put the video and its thumbnail.
 */
public class OnlyCompressOverBean {

    private final String videoPath;
    private final String picPath;

    public OnlyCompressOverBean(String videoPath, String picPath) {
        this.videoPath = videoPath;
        this.picPath = picPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The thumbnail's path, or "" when none could be written.
     */
    public String getPicPath() {
        return picPath;
    }
}
