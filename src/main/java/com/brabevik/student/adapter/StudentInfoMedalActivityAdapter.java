/*
 * Renders the student's earned medals, each with a name label carrying its level and a medal
 * image.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.RecieveMedalList;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

/**
 * @describle:我的勋章
 */

public class StudentInfoMedalActivityAdapter extends BaseQuickAdapter<RecieveMedalList, BaseViewHolder> {
    public StudentInfoMedalActivityAdapter(int layoutResId, List<RecieveMedalList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecieveMedalList item) {
        // Name and level are joined with no space, so a medal named Star with seqNo 2 shows
        // StarLv.2.
        helper.setText(R.id.medalName,item.getMedalName()+"Lv."+item.getSeqNo());
        // The image URL is a fixed host prefix followed directly by fileName.
        GlideUtils.loadImageViewHolderAndErr("http://img.example/"+item.getFileName(),helper.getView(R.id.fileName),R.drawable.image_general_circle,R.drawable.image_general_circle);
    }
}
