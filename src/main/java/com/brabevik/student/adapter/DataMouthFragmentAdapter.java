/*
 * Binds each day of the monthly data list: a formatted date, a summary of task count and minutes,
 * and one child row per entry. It differs from the full-data adapter only in prefixing each count
 * with the entry's type instead of a fixed word.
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
import com.brabevik.student.model.DataMouthListItem;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class DataMouthFragmentAdapter extends BaseQuickAdapter<DataMouthListItem.DataBeanX.ListBean, BaseViewHolder> {

    public DataMouthFragmentAdapter(int layoutResId, List<DataMouthListItem.DataBeanX.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataMouthListItem.DataBeanX.ListBean item) {
        helper.setText(R.id.date , Utils.timeStamp2Date(String.valueOf(item.getDate()), "MM月dd日"));
        // For example, taskCnt 2 and minute 30 produce "2项学习任务/共30分钟".
        helper.setText(R.id.task_minute , item.getTaskCnt() + "项学习任务" + "/" + "共" + item.getMinute() + "分钟");
        addView(helper , item.getData());
    }

    private void addView(BaseViewHolder helper , List<DataMouthListItem.DataBeanX.ListBean.DataBean> item){
        LinearLayout p = helper.getView(R.id.view);
        // Removing the old rows first stops a recycled holder from showing the previous day's
        // entries alongside the new ones.
        p.removeAllViews();
        // An empty data list leaves the container empty, and a null one throws on size().
        for(int i=0 ; i<item.size() ; i++){
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View newView = LayoutInflater.from(mContext).inflate(R.layout.data_mouth_child_item_view, null);
            TextView cnt = (TextView)newView.findViewById(R.id.cnt);
            TextView minute = (TextView)newView.findViewById(R.id.minute);

            // The type text is prepended, so a type value T with count 3 gives "T3次".
            cnt.setText(item.get(i).getType() + item.get(i).getCnt() + "次");
            minute.setText(item.get(i).getMinute() + "分钟");

            newView.setLayoutParams(layoutParams);
            p.addView(newView);
        }
    }
}
