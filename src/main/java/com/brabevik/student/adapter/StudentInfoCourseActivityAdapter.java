/*
 * Renders the student's courses. Each row shows the name, a last-study line chosen by course type,
 * an hours progress bar with percentage text, a finished badge chosen by status, and the finished
 * and total hour counts. Percentages come from Utils.getPercent, with finishHour*100 as the first
 * argument and courseHour as the second.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.model.StudentInfoItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

/**
 * 我的课程
 */

public class StudentInfoCourseActivityAdapter extends BaseQuickAdapter<StudentInfoItem.DataBean.CoursesBean, BaseViewHolder> {
    public StudentInfoCourseActivityAdapter(int layoutResId, List<StudentInfoItem.DataBean.CoursesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInfoItem.DataBean.CoursesBean item) {
        helper.setText(R.id.name,item.getName());
        // Type 1 shows a not-started message when recentDay is 0, otherwise the days since last
        // study. Type 2 adds this week's student count. Other types set no time text.
        if(item.getType()==1) {
            if(item.getRecentDay()==0){
                helper.setText(R.id.time,"暂未开始学习");
            }else {
                helper.setText(R.id.time, "上次学习", item.getRecentDay(), "天前");
            }
        }else if(item.getType()==2){
            helper.setText(R.id.time, "上次学习", item.getRecentDay(), "天前, 本周", item.getStuNum(), "人已上课");
        }
        QMUIProgressBar quiProgressBar= (QMUIProgressBar) helper.getView(R.id.hourProgressBar);
        // Both zero cases set 0, so getPercent never receives a zero course-hour divisor. Its
        // result must be a plain integer string for Integer.parseInt. For 3 of 12 hours it
        // receives 300 and 12.
        if(item.getFinishHour()==0){
            quiProgressBar.setProgress(0);
        }else {
            if(item.getCourseHour()==0){
                quiProgressBar.setProgress(0);
            }else {
                quiProgressBar.setProgress(Integer.parseInt(Utils.getPercent(item.getFinishHour()*100,item.getCourseHour())));
            }
        }
        if(item.getCourseHour()==0){
            helper.setText(R.id.hourProgressBarTv,"0%");
        }else {
            helper.setText(R.id.hourProgressBarTv, Utils.getPercent(item.getFinishHour() * 100, item.getCourseHour()), "%");
        }
        // Only status 1 shows the badge, with 已结课 and the complete colour. Status 0 and any other
        // value hide it.
        if(item.getStatus()==0){
            helper.setGone(R.id.complete_tv,false);
        }else if(item.getStatus()==1){
            helper.setGone(R.id.complete_tv,true);
            helper.setText(R.id.complete_tv,"已结课");
            Utils.setQmBgColor(mContext,(QMUIRoundButton)helper.getView(R.id.complete_tv),R.color.complete);
        }else {
            helper.setGone(R.id.complete_tv,false);
        }
        helper.setText(R.id.finish_hour,String.valueOf(item.getFinishHour()));
        helper.setText(R.id.course_hour,"/",item.getCourseHour());
    }
}
