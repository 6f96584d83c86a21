/*
 * Renders campus reminders, one row per reminder, with the time, a circular picture, the title,
 * the sender's name and a summary. It uses the same data type as the message-centre adapter but
 * registers no click targets.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.SchoolRemind;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

/**
 * @describle:校区提醒
 */

public class SchoolRemindActivityAdapter extends BaseQuickAdapter<SchoolRemind.DataBean, BaseViewHolder> {
    public SchoolRemindActivityAdapter(int layoutResId, List<SchoolRemind.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolRemind.DataBean item) {
        // Unlike the other fields, the date is appended to "" so that whatever type it has becomes
        // a String before display.
        helper.setText(R.id.dateTime,item.getDateTime()+"");
        GlideUtils.loadCircleImageViewHolderAndErr(item.getPic(), helper.getView(R.id.pic), R.drawable.image_general_circle, R.drawable.image_general_circle);
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.name,item.getName());
        helper.setText(R.id.summary,item.getSummary());
    }
}
