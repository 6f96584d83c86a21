/*
 * Binds one upcoming-course card. It shows the name, an HH:mm start–end range, class and teacher
 * joined by "|", and a circular avatar with a placeholder. The weekday comes from Utils.getWeek,
 * and the start date is split into a year.month label and a day number.
 */
package com.brabevik.student.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.HomeRecentlyCourseItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class HomePageFragmentHeaderRecentlyCourseAdapter extends BaseQuickAdapter<HomeRecentlyCourseItem.DataBean, BaseViewHolder> {
    public HomePageFragmentHeaderRecentlyCourseAdapter(int layoutResId, List<HomeRecentlyCourseItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeRecentlyCourseItem.DataBean item) {
        holder.setText(R.id.name, item.getName());
        holder.setText(R.id.time, Utils.timeStamp2Date(String.valueOf(item.getStartTime()), "HH:mm") + "-" + Utils.timeStamp2Date(String.valueOf(item.getEndTime()), "HH:mm"));
        holder.setText(R.id.teacherName, item.getClassName() + "|" + item.getTeacherName());
        GlideUtils.loadCircleImageViewHolderAndErr(item.getAvatar(),holder.getView(R.id.avatar),R.drawable.image_general_circle,R.drawable.image_general_circle);
        holder.setText(R.id.week, Utils.getWeek(item.getWeek()));
        holder.setText(R.id.date, Utils.timeStamp2Date(String.valueOf(item.getStartTime()), "yyyy.MM月"));
        holder.setText(R.id.day, Utils.timeStamp2Date(String.valueOf(item.getStartTime()), "dd"));
        // The today marker is visible only when Utils.isToday reports that the start time falls on
        // the current day. Otherwise it is set gone, which also resets recycled rows.
        if (Utils.isToday(item.getStartTime())) {
            holder.setGone(R.id.is_today, true);
        } else {
            holder.setGone(R.id.is_today, false);
        }
    }
}
