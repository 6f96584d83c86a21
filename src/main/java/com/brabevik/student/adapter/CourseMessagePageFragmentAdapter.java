/*
 * Binds each course-reminder row: title, message and time, then the course, class and teacher,
 * each prefixed with a Chinese label.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.CourseRemind;

import java.util.List;

public class CourseMessagePageFragmentAdapter extends BaseQuickAdapter<CourseRemind.DataBean, BaseViewHolder> {
    public CourseMessagePageFragmentAdapter(int layoutResId, List<CourseRemind.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseRemind.DataBean item) {
        helper.setText(R.id.title , item.getTitle());
        helper.setText(R.id.msg , item.getMsg());
        helper.setText(R.id.dateTime , item.getDateTime());
        // Label and value go to the multi-argument setText as separate arguments, and both are
        // shown in the single courseName view.
        helper.setText(R.id.courseName , "课程：", item.getCourseName());
        helper.setText(R.id.className , "班级：", item.getClassName());
        helper.setText(R.id.teacherName , "教师：", item.getTeacherName());
    }
}
