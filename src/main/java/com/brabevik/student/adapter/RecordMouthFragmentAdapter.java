/*
 * Binds one row of the monthly record list with the same fields as the all-records list. Here the
 * date and week day are passed to setText as separate pieces, with no trailing space.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.RecordMouthListItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class RecordMouthFragmentAdapter extends BaseQuickAdapter<RecordMouthListItem.DataBean.ListBean, BaseViewHolder> {
    public RecordMouthFragmentAdapter(int layoutResId, @Nullable List<RecordMouthListItem.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordMouthListItem.DataBean.ListBean item) {
        helper.setText(R.id.date, item.getDate(), " ", Utils.getWeek(item.getWeek()));
        helper.setText(R.id.time, item.getStartTime() + "-" + item.getEndTime());
        helper.setText(R.id.class_teacher_name, item.getClassName() + "|" + item.getTeacherName());
        // Hour counts are shown as received, followed by the class-hour suffix.
        helper.setText(R.id.hour, item.getHour() + "课时");
    }
}
