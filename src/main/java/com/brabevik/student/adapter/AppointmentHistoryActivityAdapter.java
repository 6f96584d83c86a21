/*
 * Copies six text fields of a past appointment (class, room, time, teacher, day and date) straight
 * into the row's views, with no conversion.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.HistoryAppointmentList;

import java.util.List;

public class AppointmentHistoryActivityAdapter extends BaseQuickAdapter<HistoryAppointmentList.DataBean, BaseViewHolder> {
    public AppointmentHistoryActivityAdapter(int layoutResId, List<HistoryAppointmentList.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryAppointmentList.DataBean item) {
        // Each getter's value goes into the view with the matching id.
        helper.setText(R.id.className, item.getClassName());
        helper.setText(R.id.classRoomName, item.getClassRoomName());
        helper.setText(R.id.schoolTime, item.getSchoolTime());
        helper.setText(R.id.teacherName, item.getTeacherName());
        helper.setText(R.id.schoolDay, item.getSchoolDay());
        helper.setText(R.id.schoolDate, item.getSchoolDate());

    }
}
