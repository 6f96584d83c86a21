/*
 * Binds each day of the full-data list: a formatted date, a summary of task count and total
 * minutes, and one child row per practice entry showing its count and minutes. The child rows are
 * rebuilt from the item's data list on every bind.
 */
package com.brabevik.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.DataAllListItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class DataAllFragmentAdapter extends BaseQuickAdapter<DataAllListItem.DataBeanX.ListBean, BaseViewHolder> {

    public DataAllFragmentAdapter(int layoutResId, List<DataAllListItem.DataBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataAllListItem.DataBeanX.ListBean item) {
        // The date number is converted to a string before being formatted as month and day, e.g.
        // 03月15日.
        helper.setText(R.id.date , Utils.timeStamp2Date(String.valueOf(item.getDate()), "MM月dd日"));
        // For example, 3 tasks and 45 minutes give "3项学习任务/共45分钟".
        helper.setText(R.id.task_minute , item.getTaskCnt() + "项学习任务" + "/" + "共" + item.getMinute() + "分钟");
        addView(helper , item.getData());
    }

    private void addView(BaseViewHolder helper , List<DataAllListItem.DataBeanX.ListBean.DataBean> item){
        LinearLayout p = helper.getView(R.id.view);
        // Cleared because a recycled holder keeps the previous day's child rows.
        p.removeAllViews();

        for(int i=0 ; i<item.size() ; i++){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Inflated without a parent, so the MATCH_PARENT width params are set explicitly
            // further down.
            View newView = LayoutInflater.from(mContext).inflate(R.layout.data_mouth_child_item_view, null);
            TextView cnt = (TextView)newView.findViewById(R.id.cnt);
            TextView minute = (TextView)newView.findViewById(R.id.minute);

            // Uses a fixed "练习" prefix, so a count of 2 becomes "练习2次".
            cnt.setText("练习" + item.get(i).getCnt() + "次");
            minute.setText(item.get(i).getMinute() + "分钟");

            newView.setLayoutParams(layoutParams);
            p.addView(newView);
        }
    }
}
