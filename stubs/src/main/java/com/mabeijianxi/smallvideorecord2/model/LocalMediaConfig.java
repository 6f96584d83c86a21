// Stand-in for smallvideorecord2's LocalMediaConfig (not served by any registry): what to compress and how.
package com.mabeijianxi.smallvideorecord2.model;

/**
 * The settings of one compression of a local video. Built with {@link Buidler}.
 */
public class LocalMediaConfig {

    private final String videoPath;
    private final int captureThumbnailsTime;

    private LocalMediaConfig(Buidler builder) {
        this.videoPath = builder.videoPath;
        this.captureThumbnailsTime = builder.captureThumbnailsTime;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * The second of the video the thumbnail is taken from.
     */
    public int getCaptureThumbnailsTime() {
        return captureThumbnailsTime;
    }

    /**
     * Builds a {@link LocalMediaConfig}. The stand-in encodes nothing (see
     * {@code LocalMediaCompress}), so the bit-rate mode, frame rate and scale are accepted and
     * not used.
     */
    public static class Buidler {

        private String videoPath;
        private int captureThumbnailsTime;

        public Buidler setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Buidler captureThumbnailsTime(int seconds) {
            this.captureThumbnailsTime = seconds;
            return this;
        }

        public Buidler doH264Compress(AutoVBRMode mode) {
            return this;
        }

        public Buidler setFramerate(int framerate) {
            return this;
        }

        public Buidler setScale(float scale) {
            return this;
        }

        public LocalMediaConfig build() {
            return new LocalMediaConfig(this);
        }
    }
}
