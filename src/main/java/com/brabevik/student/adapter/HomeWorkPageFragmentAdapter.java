/*
 * Fills one homework task row with its task info, its course name, its class time and week day
 * joined by a space, and a status label.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.HomeWorkList;

import java.util.List;

public class HomeWorkPageFragmentAdapter extends BaseQuickAdapter<HomeWorkList.DataBean.CourseTaskVosBean, BaseViewHolder> {
    public HomeWorkPageFragmentAdapter(int layoutResId, @Nullable List<HomeWorkList.DataBean.CourseTaskVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkList.DataBean.CourseTaskVosBean item) {
        helper.setText(R.id.takeInfo, item.getTakeInfo());
        helper.setText(R.id.courseName, item.getCourseName());
        helper.setText(R.id.class_time_week, item.getClassTime() + " " + item.getWeek());
        // Status 0 shows the unfinished label. Any other value, not just 1, shows the finished
        // one.
        if (item.getStatus() == 0) {//作业任务未完成
            helper.setText(R.id.status, "未完成");
        } else {
            helper.setText(R.id.status, "已完成");
        }
    }
}
