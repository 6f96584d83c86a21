/*
 * Loads each image URL of a header list into an ImageView with Glide. Once an image arrives, the
 * view is resized so the picture keeps its proportions at the view's current width.
 */
package com.brabevik.student.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.utils.L;

import java.util.List;

public class ReserveRecyclerViewHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReserveRecyclerViewHeaderAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        L.i(item + "item");
        // The same drawable serves as the placeholder while loading and as the image shown on
        // failure.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.image_general)
                .placeholder(R.drawable.image_general);
        ImageView imageView = helper.getView(R.id.src);
        Glide.with(mContext)
                .load(item)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable.
                        return false;
                    }

                    // Scale the view height to keep the image's aspect ratio at the current width
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView == null) {
                            return false;
                        }
                        // FIT_XY stretches the image to fill the view, which keeps its proportions
                        // once the height below is set from the image's ratio.
                        if (imageView.getScaleType() != ImageView.ScaleType.FIT_XY) {
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }

                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        // For example, a 300 px wide view with 10 px side padding leaves 280; a
                        // 560 by 400 image then scales by 0.5 to 200, and with 10 px top and
                        // bottom padding the height becomes 220. A view that has not been laid out
                        // yet has width 0, so its height shrinks to the padding alone.
                        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
                        float scale = (float) vw / (float) resource.getIntrinsicWidth();
                        int vh = Math.round(resource.getIntrinsicHeight() * scale);
                        params.height = vh + imageView.getPaddingTop() + imageView.getPaddingBottom();
                        imageView.setLayoutParams(params);
                        // Returning false lets Glide still place the drawable into the view.
                        return false;
                    }
                })
                .into(imageView);
    }
}
