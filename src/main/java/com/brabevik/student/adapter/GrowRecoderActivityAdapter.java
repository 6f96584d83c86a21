/*
 * Shows one growth record per row: its creation time, its total score and its weekday. Its detail
 * entries are inflated below as a vertical timeline. convert fills the header fields and hands the
 * detail list to addView, which rebuilds the timeline on each bind.
 */
package com.brabevik.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.GrowRecoderListItem;

import java.util.List;

public class GrowRecoderActivityAdapter extends BaseQuickAdapter<GrowRecoderListItem.DataBean, BaseViewHolder> {

    public GrowRecoderActivityAdapter(int layoutResId, List<GrowRecoderListItem.DataBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final GrowRecoderListItem.DataBean item) {

        helper.setText(R.id.createTime, item.getCreateTime());
        helper.setText(R.id.totalScore, "总成长值：", item.getTotalScore());
        helper.setText(R.id.weekDay, item.getWeekDay());
        addView(helper, item.getDetailVos());


    }

    /**
     * Empties the container first because the row view is recycled. It then adds one
     * grow_recoder_child_view_item per detail, filled with the time, the memo and the score with a
     * plus sign in front.
     */
    private void addView(BaseViewHolder helper, List<GrowRecoderListItem.DataBean.DetailVosBean> detailVos) {
        LinearLayout view = helper.getView(R.id.view);
        view.removeAllViews();
        for (int i = 0; i < detailVos.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View childView = LayoutInflater.from(mContext).inflate(R.layout.grow_recoder_child_view_item, null);
            childView.setLayoutParams(params);
            TextView dateTime = childView.findViewById(R.id.dateTime);
            TextView memo = childView.findViewById(R.id.memo);
            TextView score = childView.findViewById(R.id.score);
            dateTime.setText(detailVos.get(i).getDetailTime());
            memo.setText(detailVos.get(i).getMemo());
            score.setText("+" + detailVos.get(i).getScore());
            LinearLayout topLayout = childView.findViewById(R.id.top_line);
            LinearLayout bottomLayout = childView.findViewById(R.id.bottom_line);
            // Connector lines are hidden at the timeline's ends. With 3 details, row 0 hides its
            // top line, row 1 shows both lines and row 2 hides its bottom line; a single detail
            // hides both. INVISIBLE rather than GONE keeps the lines' space in the layout.
            if (detailVos.size() == 1) {
                topLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.INVISIBLE);
            } else if (i == 0) {
                topLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else if (i == detailVos.size() - 1) {
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.INVISIBLE);
            } else {
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
            view.addView(childView);
        }
    }


}
