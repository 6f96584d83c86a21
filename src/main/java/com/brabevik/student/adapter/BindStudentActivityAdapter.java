/*
 * Binds one student row: name, number, school, a checked or unchecked icon from bindStatus, and a
 * circular avatar.
 */
package com.brabevik.student.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class BindStudentActivityAdapter extends BaseQuickAdapter<BindStudentList.DataBean, BaseViewHolder> {
    public BindStudentActivityAdapter(int layoutResId, List<BindStudentList.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BindStudentList.DataBean item) {
        helper.setText(R.id.studentName, item.getStudentName());
        // Two spaces are added after the number to pad it from the view that follows.
        helper.setText(R.id.number, item.getNumber() + "  ");
        helper.setText(R.id.school_name, item.getSchoolName());
        // Only 0 shows the unchecked icon; every other value shows the checked one.
        if(item.getBindStatus() == 0){
            helper.setImageResource(R.id.bindStatus, R.mipmap.bind_student_nc);
        }else{
            helper.setImageResource(R.id.bindStatus, R.mipmap.bind_student_c);
        }

        // The default student header image is both the placeholder and the error image.
        GlideUtils.loadCircleImageViewHolderAndErr(item.getUrl(), (ImageView) helper.getView(R.id.head_img), R.mipmap.student_header, R.mipmap.student_header);
    }
}
