// Stand-in for smallvideorecord2's FFmpegBridge (not served by any registry): the bridge to the native FFmpeg encoder, which this build does not have.
package com.mabeijianxi.smallvideorecord2.jniinterface;

/**
 * Progress reporting of the native encoder. No encoder runs in this stand-in
 * ({@code LocalMediaCompress} copies the video), so there is never an encoding in progress and
 * {@link #callbackZipProgress()} has nothing to report: a registered listener is never called,
 * and callers see the end of the work when {@code startCompress()} returns.
 */
public class FFmpegBridge {

    private FFmpegBridge() {
    }

    public static void registFFmpegProgressListener(FFmpegProgressListener listener) {
    }

    /**
     * Asks the encoder to report its progress to the registered listener. With no encoding
     * running, nothing is reported.
     */
    public static void callbackZipProgress() {
    }

    public interface FFmpegProgressListener {

        /**
         * @param progress milliseconds of video processed so far
         */
        void getProgress(int progress);
    }
}
