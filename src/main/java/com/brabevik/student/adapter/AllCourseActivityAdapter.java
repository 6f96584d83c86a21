/*
 * Binds one course row: the name, a last-studied line whose wording depends on the course type, a
 * progress bar and percentage from finished over total hours, a finished badge driven by status,
 * and the raw hour counts.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.model.HomeMyCourseItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class AllCourseActivityAdapter extends BaseQuickAdapter<HomeMyCourseItem.DataBean, BaseViewHolder> {
    public AllCourseActivityAdapter(int layoutResId, List<HomeMyCourseItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, HomeMyCourseItem.DataBean item) {
        helper.setText(R.id.name, item.getName());
        // Type 1 with a recentDay of 0 shows a not-yet-started message. Type 2 always shows the
        // day count plus this week's student count. Other types leave the time text as it is.
        if (item.getType() == 1) {
            if (item.getRecentDay() == 0) {
                helper.setText(R.id.time, "暂未开始学习");
            } else {
                helper.setText(R.id.time, "上次学习" + item.getRecentDay() + "天前");
            }
        } else if (item.getType() == 2) {
            helper.setText(R.id.time, "上次学习" + item.getRecentDay() + "天前, 本周" + item.getStuNum() + "人已上课");
        }
        QMUIProgressBar hourProgressBar = helper.getView(R.id.hourProgressBar);
        // A zero in either hour count sets progress to 0 without calling getPercent.
        if (item.getFinishHour() == 0f) {
            hourProgressBar.setProgress(0);
        } else if (item.getCourseHour() == 0f) {
            hourProgressBar.setProgress(0);
        } else {
            // The finished hours are scaled by 100 before they go to Utils.getPercent. For
            // example, 3 of 12 hours passes 300 and 12. Integer.parseInt needs the returned string
            // to be a plain integer.
            hourProgressBar.setProgress(Integer.parseInt(Utils.getPercent(item.getFinishHour() * 100, item.getCourseHour())));
        }
        // This is a separate zero check, so the label reads "0%" when there are no course hours,
        // whatever the finished count is.
        if (item.getCourseHour() == 0) {
            helper.setText(R.id.hourProgressBarTv, "0%");
        } else {
            helper.setText(R.id.hourProgressBarTv, Utils.getPercent(item.getFinishHour() * 100, item.getCourseHour()), "%");
        }
        // Only status 1 shows the badge, with its text and colour. Status 0 and every other value
        // hide it.
        if (item.getStatus() == 0) {
            helper.setGone(R.id.complete_tv, false);
        } else if (item.getStatus() == 1) {
            helper.setGone(R.id.complete_tv, true);
            helper.setText(R.id.complete_tv, "已结课");
            Utils.setQmBgColor(mContext, (QMUIRoundButton) helper.getView(R.id.complete_tv), R.color.complete);
        } else {
            helper.setGone(R.id.complete_tv, false);
        }
        helper.setText(R.id.finish_hour, String.valueOf(item.getFinishHour()));
        // The total is written after a slash so that it reads as the denominator next to
        // finish_hour.
        helper.setText(R.id.course_hour, "/", item.getCourseHour());
    }
}
