/*
 * Binds one "my course" card. It shows the course name, a last-studied line whose wording depends
 * on the course type, an hour progress bar with its percentage label, and the finished and total
 * hour counts. A course-ended tag appears only for status 1.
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

public class HomePageFragmentHeaderMyCourseAdapter extends BaseQuickAdapter<HomeMyCourseItem.DataBean, BaseViewHolder> {
    public HomePageFragmentHeaderMyCourseAdapter(int layoutResId, List<HomeMyCourseItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMyCourseItem.DataBean item) {
        holder.setText(R.id.name, item.getName());
        // Type 1 shows "not yet started" when recentDay is 0 and otherwise the days since last
        // study. Type 2 keys the same choice on finishHour and appends this week's attendee count.
        // Any other type leaves the time text as the recycled row last had it.
        if (item.getType() == 1) {
            if (item.getRecentDay() == 0) {
                holder.setText(R.id.time,"暂未开始学习" );
            } else {
                holder.setText(R.id.time, "上次学习"+item.getRecentDay()+"天前");
            }
        } else if (item.getType() == 2) {
            if (item.getFinishHour() == 0) {
                holder.setText(R.id.time, "暂未开始学习"+", 本周"+item.getStuNum()+"人已上课");
            } else {
                holder.setText(R.id.time, "上次学习"+item.getRecentDay()+"天前"+", 本周"+item.getStuNum()+"人已上课");
            }
        }
        QMUIProgressBar hourProgressBar = holder.getView(R.id.hourProgressBar);
        // The bar calls Utils.getPercent with finishHour×100 as a float only when both finishHour
        // and courseHour are nonzero; otherwise the bar is set to 0. The returned string must
        // parse as an integer.
        if (item.getFinishHour() == 0) {
            hourProgressBar.setProgress(0);
        } else {
            if (item.getCourseHour() == 0) {
                hourProgressBar.setProgress(0);
            } else {
                hourProgressBar.setProgress(Integer.parseInt(Utils.getPercent(item.getFinishHour() * 1.0F * 100,item.getCourseHour())));
            }
        }
        // In this holder, setGone with true makes the view visible, so only status 1 shows the
        // ended tag, in the complete colour; every other status hides it.
        if (item.getStatus() == 0) {
            holder.setGone(R.id.complete_tv, false);
        } else if (item.getStatus() == 1) {
            holder.setGone(R.id.complete_tv, true);
            holder.setText(R.id.complete_tv,"已结课");
            Utils.setQmBgColor(mContext, holder.getView(R.id.complete_tv),R.color.complete);
        } else {
            holder.setGone(R.id.complete_tv, false);
        }
        holder.setText(R.id.hourProgressBarTv, Utils.getPercent(item.getFinishHour()*1.0F*100,item.getCourseHour())+"%");
        holder.setText(R.id.finish_hour,item.getFinishHour()+"");
        holder.setText(R.id.course_hour,"/"+item.getCourseHour());
    }


}
