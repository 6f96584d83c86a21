/*
 * Binds one class enrollment row: the class and teacher names, the join date formatted as year,
 * month and day with a joined-class suffix, and a status label.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.MyCourseDetailListItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class MySCourseDetailActivityAdapter extends BaseQuickAdapter<MyCourseDetailListItem.DataBean, BaseViewHolder> {

    public MySCourseDetailActivityAdapter(int layoutResId, @Nullable List<MyCourseDetailListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCourseDetailListItem.DataBean item) {
        helper.setText(R.id.className, item.getClassName());
        helper.setText(R.id.teacherName, item.getTeacherName());
        // The register date is passed to timeStamp2Date in its decimal string form.
        helper.setText(R.id.registerTime, Utils.timeStamp2Date(String.valueOf(item.getRegisterDate()), "yyyy年MM月dd日") + "入班");
        // Status 0 shows the enrolled label. Every other value shows the left-class label.
        if (item.getStatus() == 0) {
            helper.setText(R.id.status, "在读");
        } else {
            helper.setText(R.id.status, "退班");
        }
    }
}
