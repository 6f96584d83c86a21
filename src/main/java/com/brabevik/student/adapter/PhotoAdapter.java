/*
 * Draws each media cell of the homework grid as a thumbnail with rounded corners, marking video
 * cells with a play icon.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.VIItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<VIItem, BaseViewHolder> {
    public PhotoAdapter(int layoutResId, @Nullable List<VIItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VIItem item) {
        GlideUtils.loadRoundImageViewHolderAndErr(item.getUrl(), (ImageView) helper.getView(R.id.photo), 3, R.drawable.image_general, R.drawable.image_general);
        // Type 0 is the video cell and type 1 is a picture.
        if (item.getType() == 0) {
            helper.setGone(R.id.play_icon, true);
        } else {
            helper.setGone(R.id.play_icon, false);
        }
        // Only when the grid holds exactly nine cells is the number view shown, on the ninth cell,
        // and hidden on the others. For other sizes its visibility is not touched here.
        if (getData().size() == 9) {
            if (helper.getAdapterPosition() == 8) {
                helper.setGone(R.id.number, true);
            } else {
                helper.setGone(R.id.number, false);
            }
        }

    }
}
