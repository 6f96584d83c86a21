package com.brabevik.student.video;

import android.media.MediaMetadataRetriever;

/**
 * Reads the length of a local video file.
 */
public class MediaDecoder {

    private String durationMs;

    /**
     * A path that cannot be read gives a length of 0.
     */
    public MediaDecoder(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (RuntimeException e) {
            durationMs = null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // release() declares an IOException from API 29.
            }
        }
    }

    /**
     * The length in whole seconds, as text, e.g. "12" for a 12.7 s video.
     */
    public String getVedioFileLength() {
        if (durationMs == null) {
            return "0";
        }
        return String.valueOf(Long.parseLong(durationMs) / 1000);
    }
}
