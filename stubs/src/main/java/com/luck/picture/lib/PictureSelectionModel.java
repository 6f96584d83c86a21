// Stand-in for PictureSelector 2's PictureSelectionModel (not served by any registry): the settings of one pick.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects how to pick, then {@link #forResult(int)} starts the pick. The system's document
 * picker shows the files, so the settings of the library's own picker screen (preview, camera
 * entry, zoom animation, crop, list image size, click sound, synchronous compression) are
 * accepted and have no effect; count limits, selection mode, GIFs and compression apply.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private final int mimeType;
    private int maxSelectNum = Integer.MAX_VALUE;
    private int minSelectNum;
    private int selectionMode = 2;
    private boolean isGif = true;
    private boolean compress;
    private int minimumCompressSize;
    private List<LocalMedia> selected = new ArrayList<>();

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    /**
     * @param selectionMode 1 one file, 2 several
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    /**
     * Whether picked pictures get a smaller copy (see {@link #minimumCompressSize}).
     */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synchronous) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    /**
     * Whether GIF pictures may be picked.
     */
    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean enable) {
        return this;
    }

    /**
     * The files already picked; the result is these followed by the new picks.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) {
        this.selected = selected == null ? new ArrayList<LocalMedia>() : new ArrayList<>(selected);
        return this;
    }

    /**
     * Pictures of at most this many kilobytes are not compressed.
     */
    public PictureSelectionModel minimumCompressSize(int kilobytes) {
        this.minimumCompressSize = kilobytes;
        return this;
    }

    /**
     * Starts the pick; the picked files come back to the activity's {@code onActivityResult}
     * with this request code and {@code RESULT_OK}.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_MAX, maxSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MIN, minSelectNum)
                .putExtra(PictureSelectorActivity.EXTRA_MULTIPLE, selectionMode != 1)
                .putExtra(PictureSelectorActivity.EXTRA_GIF, isGif)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, minimumCompressSize)
                .putExtra(PictureSelectorActivity.EXTRA_SELECTED, new ArrayList<>(selected));
        activity.startActivityForResult(intent, requestCode);
    }
}
