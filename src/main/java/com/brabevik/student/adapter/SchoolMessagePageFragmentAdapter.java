/*
 * Renders campus reminder messages in the message centre. Each row shows the sender's name, the
 * title, a summary, the time and a circular avatar. A go-to-detail control on the row is exposed
 * for click handling.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.SchoolRemind;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

/**
 * 消息中心：校区提醒PageFragment-adapter
 */

public class SchoolMessagePageFragmentAdapter extends BaseQuickAdapter<SchoolRemind.DataBean, BaseViewHolder> {
    public SchoolMessagePageFragmentAdapter(int layoutResId, List<SchoolRemind.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolRemind.DataBean item) {
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.summary,item.getSummary());
        helper.setText(R.id.dateTime,item.getDateTime());
        // go_detail is registered as a child-click target, so taps on it reach the owner's
        // item-child-click listener with this row's position instead of the row's own click.
        helper.addOnClickListener(R.id.go_detail);
        GlideUtils.loadCircleImageViewHolderAndErr(item.getPic(), helper.getView(R.id.pic), R.drawable.image_general_circle, R.drawable.image_general_circle);
    }
}
