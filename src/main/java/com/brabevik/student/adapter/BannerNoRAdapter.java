/*
 * Loads each banner image through GlideUtils.loadImageView, with no corner rounding and no
 * placeholder arguments.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brabevik.student.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerNoRAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path is turned into a string with toString before loading.
        GlideUtils.loadImageView(path.toString(), imageView);
    }
}
