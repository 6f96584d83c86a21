/*
 * Binds a medal row: the name with a level suffix, a level progress bar, and the medal image
 * loaded by file name from a fixed image host.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.brabevik.student.R;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class MyMedalActivityAdapter extends BaseQuickAdapter<MedalListItem.DataBean.VosBean, BaseViewHolder> {
    public MyMedalActivityAdapter(int layoutResId, @Nullable List<MedalListItem.DataBean.VosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalListItem.DataBean.VosBean item) {
        helper.setText(R.id.medal_name, item.getMedalName() + "Lv." + item.getSeqNo());
        QMUIProgressBar qmuiProgressBar = helper.getView(R.id.seqProgressBar);
        // Levels above 10 fill the bar no further; for example, level 12 sets 10.
        qmuiProgressBar.setProgress(Math.min(item.getSeqNo(), 10));
        // The same general drawable serves as both the placeholder and the error image.
        GlideUtils.loadImageViewHolderAndErr("http://images.example/" + item.getFileName(), (ImageView) helper.getView(R.id.medal_image), R.drawable.image_general, R.drawable.image_general);
    }
}
