/*
 * Binds one selectable student row and sends taps on its delete view to a listener set from
 * outside, together with the row's position.
 */
package com.brabevik.student.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class ChooseStudentActivityAdapter extends BaseQuickAdapter<StudentListInfo.DataBean, BaseViewHolder> {
    /**
     * Read when a tap happens, not when a row is bound, so it can be set or replaced after rows
     * are bound; a null listener ignores taps.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;

    }

    /**
     * position is the adapter position stored in the delete view's tag at bind time.
     */
    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public ChooseStudentActivityAdapter(int layoutResId, List<StudentListInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentListInfo.DataBean item) {
        helper.setText(R.id.studentName, item.getName());
        // Type "0" shows the number and any other type clears it. A null type leaves the number
        // view unchanged.
        if (item.getType() != null) {
            if (item.getType().equals("0")) {
                helper.setText(R.id.number, item.getNumber());
            } else {
                helper.setText(R.id.number, "");
            }
        }

        GlideUtils.loadCircleImageViewHolderAndErr(item.getSrc(), (ImageView) helper.getView(R.id.head_img), R.mipmap.student_header, R.mipmap.student_header);
        // Only a chooseStatus of 0 shows the unchecked icon.
        if (item.getChooseStatus() == 0) {
            helper.setImageResource(R.id.bindStatus, R.mipmap.bind_student_nc);
        } else {
            helper.setImageResource(R.id.bindStatus, R.mipmap.bind_student_c);
        }

        View deleteButton = helper.getView(R.id.tv_delete);
        // The tag is refreshed on every bind, so the one listener attached to a recycled view
        // always reports the row it currently shows.
        deleteButton.setTag(helper.getAdapterPosition());
        //调用适配器的相关方法进行设置
        if (!deleteButton.hasOnClickListeners()) {
            // The hasOnClickListeners check attaches the listener only once per view, however
            // often the view is rebound.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position comes from the tag, not from a captured variable, so it is
                    // correct for a rebound view.
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }
}
