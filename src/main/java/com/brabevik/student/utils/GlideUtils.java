/*
 * Loads network or resource images into views through Glide, optionally with placeholder and error
 * images and a circle or rounded-corner crop; only the rounded variant converts a size, its
 * radius, from dp through DensityUtil.
 */
package com.brabevik.student.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading through Glide. A placeholder or error id of 0 means none.
 */
public class GlideUtils {

    public static void loadImageView(String url, ImageView imageView) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadImageViewRes(int resId, ImageView imageView) {
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    public static void loadImageViewHolderAndErr(String url, ImageView imageView, int placeholderRes, int errorRes) {
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderRes)
                .error(errorRes);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    public static void loadCircleImageViewHolderAndErr(String url, ImageView imageView, int placeholderRes, int errorRes) {
        // circleCropTransform already carries the circle crop, so the placeholder and error images
        // are added onto that same options object.
        RequestOptions options = RequestOptions.circleCropTransform()
                .placeholder(placeholderRes)
                .error(errorRes);
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }

    /**
     * Centre-crops the image and rounds its corners by radiusDp.
     */
    public static void loadRoundImageViewHolderAndErr(String url, ImageView imageView, int radiusDp, int placeholderRes, int errorRes) {
        Context context = imageView.getContext();
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped frame;
        // Math.max keeps the radius at least 1 px, because RoundedCorners rejects a radius of 0,
        // e.g. a radiusDp of 0 gives 0 px and becomes 1.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, DensityUtil.dip2px(context, radiusDp))))
                .placeholder(placeholderRes)
                .error(errorRes);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
