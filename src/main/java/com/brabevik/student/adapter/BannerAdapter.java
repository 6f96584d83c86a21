/*
 * Loads each banner image through GlideUtils with a corner radius of 6, passing 0 for both
 * resource arguments.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.brabevik.student.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

public class BannerAdapter extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // path comes in as an Object and is turned into a URL string with toString, so a null path
        // throws here.
        GlideUtils.loadRoundImageViewHolderAndErr(path.toString(), imageView, 6 , 0, 0);
    }
}
