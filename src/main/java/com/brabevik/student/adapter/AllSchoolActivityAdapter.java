/*
 * Binds one school row: name, price, distance switched between metres and kilometres, a rounded
 * logo, a tag chosen by BizType, and a grade badge picked by which band the numeric grade falls
 * into.
 */
package com.brabevik.student.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.FindSchoolListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class AllSchoolActivityAdapter extends BaseQuickAdapter<FindSchoolListItem.DataBean, BaseViewHolder> {
    public AllSchoolActivityAdapter(int layoutResId, List<FindSchoolListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, FindSchoolListItem.DataBean item) {
        helper.setText(R.id.organName, item.getOrganName());
        helper.setText(R.id.organPrice, item.getOrganPrice());
        // getDistance must be a numeric string, or parseFloat throws. A value of 2500 is over
        // 1000, so 2500 / 1000 = 2.5 goes to Utils.getOPoint with the kilometre unit. A value of
        // 800 is shown as it is, with the metre unit.
        if (Float.parseFloat(item.getDistance()) > 1000) {
            helper.setText(R.id.distance, "距您", Utils.getOPoint(Float.parseFloat(item.getDistance()) / 1000), "千米");
        } else {
            helper.setText(R.id.distance, "距您", item.getDistance(), "米");
        }
        // The corner radius is 6, and the same school drawable is used for both the placeholder
        // and the error image.
        GlideUtils.loadRoundImageViewHolderAndErr(item.getOrganLogo(), (ImageView) helper.getView(R.id.organLogo), 6, R.drawable.school_iamge_general, R.drawable.school_iamge_general);
        // BizType "0" shows the tag and any other value or null hides it.
        if(item.getBizType() != null){
            if (item.getBizType().equals("0")) {
                helper.setGone(R.id.concentration_rs, true);
            } else {
                helper.setGone(R.id.concentration_rs, false);
            }
        } else {
            helper.setGone(R.id.concentration_rs, false);
        }
        // The bands are open at the bottom and closed at the top. A grade of 4.7 gives
        // comment_grade_3, 4.5 gives comment_grade_2, 4.0 gives comment_grade_1, and 3.0 or
        // anything above 5 hides the badge. The grade string is parsed again in every comparison.
        if (Float.parseFloat(item.getOrganGrade()) > 4.5 && Float.parseFloat(item.getOrganGrade()) <= 5) {
            helper.setGone(R.id.comment_grade_rs, true);
            helper.setImageResource(R.id.comment_grade_rs, R.mipmap.comment_grade_3);
        } else if (Float.parseFloat(item.getOrganGrade()) > 4 && Float.parseFloat(item.getOrganGrade()) <= 4.5) {
            helper.setGone(R.id.comment_grade_rs, true);
            helper.setImageResource(R.id.comment_grade_rs, R.mipmap.comment_grade_2);
        } else if (Float.parseFloat(item.getOrganGrade()) > 3 && Float.parseFloat(item.getOrganGrade()) <= 4) {
            helper.setGone(R.id.comment_grade_rs, true);
            helper.setImageResource(R.id.comment_grade_rs, R.mipmap.comment_grade_1);
        } else {
            helper.setGone(R.id.comment_grade_rs, false);
        }
    }
}
