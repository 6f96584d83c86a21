// Stand-in for PictureSelector 2's PictureSelector (not served by any registry): opens the picker and the full-screen preview.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts picking from an activity ({@link #openGallery}) or shows picked files full screen
 * ({@link #openExternalPreview}). Picking uses the system's document picker through
 * {@link PictureSelectorActivity}, and the result comes back to the activity's
 * {@code onActivityResult}, to be read with {@link #obtainMultipleResult}.
 */
public final class PictureSelector {

    private final Activity activity;
    private int themeId;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * @param mimeType 0 pictures and videos, 1 pictures, 2 videos (see PictureMimeType)
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The theme of the preview screen.
     */
    public PictureSelector themeStyle(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /**
     * Shows the files full screen, one page each, starting at {@code position}.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class)
                .putExtra(PicturePreviewActivity.EXTRA_THEME, themeId)
                .putExtra(PicturePreviewActivity.EXTRA_POSITION, position)
                .putExtra(PicturePreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias));
        activity.startActivity(intent);
    }

    /**
     * The files picked, from the result intent of a pick; empty when there is none.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(PictureSelectorActivity.EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<LocalMedia>();
    }
}
