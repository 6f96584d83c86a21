/*
 * Binds one like-tag choice. The tag's icon path gets the image host in front and is loaded
 * through GlideUtils into course_icon, and the tag's name goes to course_name. Every entry is
 * drawn the same way, with no selected state.
 */
package com.brabevik.student.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.ScheduleTagItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class EditDateLikeLayoutAdapter extends BaseQuickAdapter<ScheduleTagItem.DataBean, BaseViewHolder> {
    public EditDateLikeLayoutAdapter(int layoutResId, List<ScheduleTagItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleTagItem.DataBean item) {


        GlideUtils.loadImageView("http://images.example/" +item.getIcon(), (ImageView) helper.getView(R.id.course_icon));
        helper.setText(R.id.course_name,item.getName());
    }
}
