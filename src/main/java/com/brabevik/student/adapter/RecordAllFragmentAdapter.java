/*
 * Binds one attendance record: the date with its week day, the time span, the hour count with a
 * class-hour suffix, and the class and teacher names split by a bar.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.RecordAllList;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class RecordAllFragmentAdapter extends BaseQuickAdapter<RecordAllList.DataBean.ListBean, BaseViewHolder> {
    public RecordAllFragmentAdapter(int layoutResId, @Nullable List<RecordAllList.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordAllList.DataBean.ListBean item) {
        // The week day goes through Utils.getWeek, and the text ends with a space.
        helper.setText(R.id.day, item.getDate() + " " + Utils.getWeek(item.getWeek()) + " ");
        helper.setText(R.id.time, item.getStartTime() + "-" + item.getEndTime());
        helper.setText(R.id.hour, item.getHour() + "课时");
        helper.setText(R.id.class_teacher_name, item.getClassName() + "|" + item.getTeacherName());
    }
}
