/*
 * Renders one school in a results list. It shows the name and price, a distance in metres or
 * kilometres, a rounded logo with a fallback image, a badge driven by bizType, and a grade badge
 * picked from the numeric rating. Distance and grade arrive as strings and are parsed with
 * Float.parseFloat every time they are compared.
 */
package com.brabevik.student.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.SchoolListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class FindSchoolRSAdapter extends BaseQuickAdapter<SchoolListItem.DataBean.SchoolListBean, BaseViewHolder> {
    public FindSchoolRSAdapter(int layoutResId, List<SchoolListItem.DataBean.SchoolListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListItem.DataBean.SchoolListBean item) {

        helper.setText(R.id.organName,item.getOrganName());
        helper.setText(R.id.organPrice,item.getOrganPrice()+"");
        // Distances above 1000 are divided by 1000, passed through Utils.getOPoint and given a 千米
        // suffix, so "2500" yields 2.5 before formatting. A value of 1000 or less stays in metres
        // as the raw string. A null or non-numeric distance makes parseFloat throw.
        if(Float.parseFloat(item.getDistance()) > 1000){
            helper.setText(R.id.distance,"距您", Utils.getOPoint(Float.parseFloat(item.getDistance())/1000),"千米");
        }else {
            helper.setText(R.id.distance,"距您",item.getDistance(),"米");
        }


        // Corner radius 6, with school_iamge_general used as both placeholder and error image.
        GlideUtils.loadRoundImageViewHolderAndErr(item.getOrganLogo(),(ImageView) helper.getView(R.id.organLogo),6, R.drawable.school_iamge_general, R.drawable.school_iamge_general);

        // A null bizType hides the badge. "0" shows the badge and any
        // other value hides it.
        if(item.getBizType()!=null){
            if(item.getBizType().equals("0")){
                helper.setGone(R.id.concentration_rs,true);
            }else {
                helper.setGone(R.id.concentration_rs,false);
            }
        }else {
            helper.setGone(R.id.concentration_rs,false);
        }

        //评分大于4.5为3级 大于4为2级 大于3为1级 其余不显示
        if(Float.parseFloat(item.getOrganGrade()) > 4.5 && Float.parseFloat(item.getOrganGrade()) <=5){
            helper.setGone(R.id.comment_grade_rs,true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_3);
        }else if(Float.parseFloat(item.getOrganGrade()) > 4 && Float.parseFloat(item.getOrganGrade()) <=4.5){
            helper.setGone(R.id.comment_grade_rs,true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_2);
        }else if(Float.parseFloat(item.getOrganGrade()) > 3 && Float.parseFloat(item.getOrganGrade()) <=4){
            helper.setGone(R.id.comment_grade_rs,true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_1);
        }else {
            helper.setGone(R.id.comment_grade_rs,false);
        }

    }
}
