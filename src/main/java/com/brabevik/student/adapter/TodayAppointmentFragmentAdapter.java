/*
 * Binds each of today's booked classes into a row with class name, time, classroom and teacher.
 * The status control is exposed for click handling by the hosting screen.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.AppointmentListFragmentItem;

import java.util.List;

/**
 * 首页：本日约课-adapter
 */

public class TodayAppointmentFragmentAdapter extends BaseQuickAdapter<AppointmentListFragmentItem.DataBean, BaseViewHolder> {
    public TodayAppointmentFragmentAdapter(int layoutResId, List<AppointmentListFragmentItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentListFragmentItem.DataBean item) {
        helper.setText(R.id.course_name, item.getClassName());
        helper.setText(R.id.time, item.getSchoolTime());
        // appointment_status is registered for child clicks, so its taps reach the owner's
        // item-child-click listener with this row's position.
        helper.addOnClickListener(R.id.appointment_status);
        helper.setText(R.id.classRoomName, item.getClassRoomName());
        helper.setText(R.id.teacher_name, item.getTeacherName());
    }
}
