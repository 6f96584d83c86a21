/*
 * Binds each schedule course entry into one list row. The entry's numeric type picks the icon, the
 * wrapping of the name, the time text and the caption. A separate score check decides whether the
 * completion area and its medal button are shown. BaseQuickAdapter calls convert once for each row
 * it draws, so each branch writes the row views that its type needs.
 */
package com.brabevik.student.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.ScheduleListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class DatePageFragmentHeaderTaskAdapter extends BaseQuickAdapter<ScheduleListItem.DataBean.CourseBean, BaseViewHolder> {
    public DatePageFragmentHeaderTaskAdapter(int layoutResId, List<ScheduleListItem.DataBean.CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScheduleListItem.DataBean.CourseBean item) {
        //1 课程 2考勤 3作业 4点评
        if(item.getType()==1 || item.getType()==2){

            // Types 1 and 2 share one look: the course icon, the name inside book-title marks, and
            // a start–end range with both ends formatted as HH:mm.
            GlideUtils.loadImageViewRes(R.mipmap.date_course,(ImageView) helper.getView(R.id.icon));
            helper.setText(R.id.name,"《"+ item.getName() +"》");

            helper.setText(R.id.time,Utils.timeStamp2Date(String.valueOf(item.getStartTime()),"HH:mm")+"-"+ Utils.timeStamp2Date(String.valueOf(item.getEndTime()),"HH:mm"));
            helper.setText(R.id.add_text,"已到课,成长值");
        }else if(item.getType()==3){
            GlideUtils.loadImageViewRes(R.mipmap.date_homework,(ImageView) helper.getView(R.id.icon));
            helper.setText(R.id.name,"作业 ·《"+ item.getName() +"》");
            // Homework rows show only the start time, not a range.
            helper.setText(R.id.time,Utils.timeStamp2Date(String.valueOf(item.getStartTime()),"HH:mm"));

            helper.setText(R.id.add_text,"已提交作业,成长值");
        }else if(item.getType()==4){
            GlideUtils.loadImageViewRes(R.mipmap.date_comment,(ImageView) helper.getView(R.id.icon));
            helper.setText(R.id.name,"点评 |《"+ item.getName() +"》");
            // Review rows also show only the start time.
            helper.setText(R.id.time,Utils.timeStamp2Date(String.valueOf(item.getStartTime()),"HH:mm"));

            helper.setText(R.id.add_text,"已点评,成长值");
        }else {
            // Any other type sets only the plain name. Icon, time and caption are not written in
            // this branch.
            helper.setText(R.id.name,item.getName());
        }
        // A non-null score shows the completion area and routes go_medal taps to the adapter's
        // child-click listener. It also labels add_num with "+" and the score. A null score hides
        // the area.
        if(item.getScore()!=null){
            helper.setGone(R.id.complete_status_r,true);
            helper.addOnClickListener(R.id.go_medal);
            helper.setText(R.id.add_num,"+",item.getScore().toString());
        }else {
            helper.setGone(R.id.complete_status_r,false);
        }
    }
}
