// Stand-in for smallvideorecord2's LocalMediaCompress (not served by any registry): compresses a local video; here a pass-through with no encoder, and a plain placeholder shot where no frame can be read.
package com.mabeijianxi.smallvideorecord2;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Produces the "compressed" video of a {@link LocalMediaConfig} without compressing it: there is
 * no FFmpeg encoder here, so the output is a byte-for-byte copy of the source, written as a new
 * file beside it (callers may delete the source afterwards), plus a JPEG thumbnail taken with
 * {@link MediaMetadataRetriever} at the configured second, or a plain grey picture where there is
 * no decoder to give that frame.
 */
public class LocalMediaCompress {

    private static final String TAG = "LocalMediaCompress";

    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    /**
     * Blocks until the output is written; call it off the main thread. When the source can't be
     * copied, the result names the source itself.
     */
    public OnlyCompressOverBean startCompress() {
        File source = new File(config.getVideoPath());
        String base = String.valueOf(System.currentTimeMillis());
        File video = new File(source.getParentFile(), base + ".mp4");
        String videoPath;
        try {
            copy(source, video);
            videoPath = video.getPath();
        } catch (IOException e) {
            Log.e(TAG, "copy failed: " + e);
            video.delete();
            videoPath = source.getPath();
        }
        File thumbnail = new File(source.getParentFile(), base + ".jpg");
        String picPath = saveThumbnail(source, thumbnail) ? thumbnail.getPath() : "";
        return new OnlyCompressOverBean(videoPath, picPath);
    }

    private boolean saveThumbnail(File source, File target) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source.getPath());
            Bitmap frame = retriever.getFrameAtTime(config.getCaptureThumbnailsTime() * 1000000L);
            if (frame == null) {
                frame = Bitmap.createBitmap(64, 48, Bitmap.Config.RGB_565);
                frame.eraseColor(Color.GRAY);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (RuntimeException | IOException e) {
            Log.e(TAG, "no thumbnail: " + e);
            return false;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
