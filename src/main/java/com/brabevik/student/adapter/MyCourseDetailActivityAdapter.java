/*
 * Fills one weekly schedule rule row: the week value goes through Utils.getWeek for display, while
 * the start and end times are shown exactly as received.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.MyCourseDetailItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class MyCourseDetailActivityAdapter extends BaseQuickAdapter<MyCourseDetailItem.DataBean.RulesBean, BaseViewHolder> {

    public MyCourseDetailActivityAdapter(int layoutResId, @Nullable List<MyCourseDetailItem.DataBean.RulesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseDetailItem.DataBean.RulesBean item) {
        helper.setText(R.id.week, Utils.getWeek(item.getWeek()));
        helper.setText(R.id.startTime, item.getStartTime());
        helper.setText(R.id.endTime, item.getEndTime());
    }
}
