/*
 * Fills one reminder row from a message entry. Title, message text and date time are set as given,
 * and the course and class names are passed together with their fixed labels. There is no
 * branching, so every row uses the same five text views.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.DmRemind;

import java.util.List;

public class DmMessagePageFragmentAdapter extends BaseQuickAdapter<DmRemind.DataBean, BaseViewHolder> {
    public DmMessagePageFragmentAdapter(int layoutResId, List<DmRemind.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DmRemind.DataBean item) {
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.msg,item.getMsg());
        helper.setText(R.id.dateTime,item.getDateTime());
        helper.setText(R.id.courseName,"课程：",item.getCourseName());
        helper.setText(R.id.className,"班级：",item.getClassName());
    }
}
