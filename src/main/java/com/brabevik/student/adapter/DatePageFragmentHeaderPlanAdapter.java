/*
 * Binds each scheduled plan in the date page header: name, a start–end time range, a status badge,
 * an icon loaded from a fixed host plus the item's icon path, and an optional score row. For a
 * plan that is not complete, the badge compares the current time with the plan's start and end.
 */
package com.brabevik.student.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.model.ScheduleListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class DatePageFragmentHeaderPlanAdapter extends BaseQuickAdapter<ScheduleListItem.DataBean.ScheduleBean, BaseViewHolder> {
    public DatePageFragmentHeaderPlanAdapter(int layoutResId, List<ScheduleListItem.DataBean.ScheduleBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ScheduleListItem.DataBean.ScheduleBean item) {
        helper.setText(R.id.name , item.getName());
        // Both timestamps are formatted as HH:mm and joined with "-", e.g. 09:00-10:30.
        helper.setText(R.id.time , Utils.timeStamp2Date(String.valueOf(item.getStartTime()), "HH:mm"),"-" ,Utils.timeStamp2Date(String.valueOf(item.getEndTime()), "HH:mm"));

        L.i(Calendar.getInstance().getTimeInMillis() + "time");
        // Any non-zero complete value gives 已完成 in the complete colour. Otherwise start and end
        // are compared with the current epoch milliseconds: before start gives 未开始, after end
        // gives 未完成, and anything between them or equal to either gives 进行中. All three incomplete
        // states share the uncomplete colour, and each comparison reads the clock again.
        if(item.getComplete()==0){
            if(Calendar.getInstance().getTimeInMillis() < item.getStartTime()){
                Utils.setQmBgColor(this.mContext ,(QMUIRoundButton) helper.getView(R.id.complete_tv) ,R.color.uncomplete);
                helper.setText(R.id.complete_tv ,"未开始");
            }else if(Calendar.getInstance().getTimeInMillis() > item.getEndTime()){
                Utils.setQmBgColor(this.mContext ,(QMUIRoundButton) helper.getView(R.id.complete_tv) ,R.color.uncomplete);
                helper.setText(R.id.complete_tv ,"未完成");
            }else{
                Utils.setQmBgColor(this.mContext ,(QMUIRoundButton) helper.getView(R.id.complete_tv) ,R.color.uncomplete);
                helper.setText(R.id.complete_tv ,"进行中");
            }
        }else{
            Utils.setQmBgColor(this.mContext ,(QMUIRoundButton) helper.getView(R.id.complete_tv) ,R.color.complete);
            helper.setText(R.id.complete_tv ,"已完成");
        }

        // The icon value is appended to a fixed base URL, so it has to be a path relative to that
        // host.
        GlideUtils.loadImageView("http://images.example/"+item.getIcon(), (ImageView)helper.getView(R.id.icon));

        // A non-null score shows the score row as "+" followed by the score and registers go_medal
        // as a child-click target for the host. A null score hides the row.
        if(item.getScore()!=null){
            helper.setGone(R.id.complete_status_r, true);
            helper.addOnClickListener(R.id.go_medal);
            helper.setText(R.id.add_num , "+", item.getScore().toString());
        }else{
            helper.setGone(R.id.complete_status_r, false);
        }


    }
}
