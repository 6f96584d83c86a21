/*
 * Binds a course row: the name, the school with an optional class, finished-over-total hour
 * counts, a percentage bar with its label, and an ended-course badge. Hours arrive as strings and
 * are parsed to floats for the percentage.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.model.MineMyCourseItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class MineCoursesActivityAdapter extends BaseQuickAdapter<MineMyCourseItem.DataBean, BaseViewHolder> {
    public MineCoursesActivityAdapter(int layoutResId, @Nullable List<MineMyCourseItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineMyCourseItem.DataBean item) {
        helper.setText(R.id.name, item.getName());
        // Without a class name only the school is shown. Otherwise the school, a bar and the class
        // name are passed to setText as separate pieces.
        if (item.getClassName() == null) {
            helper.setText(R.id.class_name, item.getSchoolName());
        } else {
            helper.setText(R.id.class_name, item.getSchoolName(), "|", item.getClassName());
        }

        QMUIProgressBar hourProgressBar = helper.getView(R.id.hourProgressBar);
        // Both zero checks are string comparisons with "0". Catching a zero course hour here keeps
        // it out of the division below.
        if (item.getFinishHour().equals("0")) {
            hourProgressBar.setProgress(0);
        } else if (item.getCourseHour().equals("0")) {
            hourProgressBar.setProgress(0);
        } else {
            // For example, 3 finished out of 12 hours passes 300 and 12 to getPercent. Its result
            // must be a whole-number string, since it goes through Integer.parseInt.
            hourProgressBar.setProgress(Integer.parseInt(Utils.getPercent(Float.parseFloat(item.getFinishHour()) * 100, Float.parseFloat(item.getCourseHour()))));
        }
        // The label checks only the course hour, so a zero finished hour still goes through
        // getPercent here.
        if (item.getCourseHour().equals("0")) {
            helper.setText(R.id.hourProgressBarTv, "0%");
        } else {
            helper.setText(R.id.hourProgressBarTv, Utils.getPercent(Float.parseFloat(item.getFinishHour()) * 100, Float.parseFloat(item.getCourseHour())), "%");
        }

        // Status 1 shows the badge with the ended-course text and colour. Status 0 and any other
        // value hide it.
        if (item.getStatus() == 0) {
            helper.setGone(R.id.complete_tv, false);
        } else if (item.getStatus() == 1) {
            helper.setGone(R.id.complete_tv, true);
            helper.setText(R.id.complete_tv, "已结课");
            Utils.setQmBgColor(mContext, (QMUIRoundButton) helper.getView(R.id.complete_tv), R.color.complete);
        } else {
            helper.setGone(R.id.complete_tv, false);
        }
        helper.setText(R.id.finish_hour, item.getFinishHour());
        helper.setText(R.id.course_hour, "/", item.getCourseHour());
    }
}
