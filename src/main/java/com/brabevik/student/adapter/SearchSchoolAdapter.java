/*
 * Renders nearby-school search results. convert fills the name, price, distance, logo, a
 * concentration badge and a grade badge from the item's school record. addView then rebuilds a
 * nested list of course rows inside the row's LinearLayout. Distance and grade arrive as strings
 * and are parsed with Float.parseFloat, so a non-numeric value throws NumberFormatException during
 * binding.
 */
package com.brabevik.student.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.FindSchoolLikeList;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

/**
 *
 * 搜索附近机构
 */

public class SearchSchoolAdapter extends BaseQuickAdapter<FindSchoolLikeList.DataBean, BaseViewHolder> {
    public SearchSchoolAdapter(int layoutResId, List<FindSchoolLikeList.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindSchoolLikeList.DataBean item) {
        helper.setText(R.id.organName,item.getSchoolFindVo().getOrganName());
        helper.setText(R.id.organPrice,item.getSchoolFindVo().getOrganPrice(),"");
        // Distances are in metres. Above 1000 the value is divided by 1000, passed to
        // Utils.getOPoint and shown with 千米, so "1500" gives 1.5. A value of 1000 or less is shown
        // as received with 米, so "1000" still takes the 米 branch.
        if(Float.parseFloat(item.getSchoolFindVo().getDistance())>1000) {
            helper.setText(R.id.distance, "距您", Utils.getOPoint(Float.parseFloat(item.getSchoolFindVo().getDistance())/1000), "千米");
        }else {
            helper.setText(R.id.distance, "距您", item.getSchoolFindVo().getDistance(), "米");
        }
        GlideUtils.loadRoundImageViewHolderAndErr(item.getSchoolFindVo().getOrganLogo(), helper.getView(R.id.organLogo),6, R.drawable.school_iamge_general, R.drawable.school_iamge_general);
        // concentration_rs is visible only when bizType is exactly "0". A null bizType hides it.
        if(item.getSchoolFindVo().getBizType()!=null){
            if(item.getSchoolFindVo().getBizType().equals("0")){
                helper.setGone(R.id.concentration_rs,true);
            }else {
                helper.setGone(R.id.concentration_rs,false);
            }
        }else {
            helper.setGone(R.id.concentration_rs,false);
        }
        // The grade picks a badge by half-open range: (4.5, 5.0] shows comment_grade_3, (4.0, 4.5]
        // shows comment_grade_2 and (3.0, 4.0] shows comment_grade_1. Anything else hides the
        // badge, including 3.0 or below and above 5.0. A grade of exactly 4.5 gets
        // comment_grade_2.
        if(Float.parseFloat(item.getSchoolFindVo().getOrganGrade())>4.5&&Float.parseFloat(item.getSchoolFindVo().getOrganGrade())<=5.0) {
            helper.setGone(R.id.comment_grade_rs,true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_3);
        }else if(Float.parseFloat(item.getSchoolFindVo().getOrganGrade())>4.0&&Float.parseFloat(item.getSchoolFindVo().getOrganGrade())<=4.5) {
            helper.setGone(R.id.comment_grade_rs,true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_2);
        }else if(Float.parseFloat(item.getSchoolFindVo().getOrganGrade())>3.0&&Float.parseFloat(item.getSchoolFindVo().getOrganGrade())<=4.0) {
            helper.setGone(R.id.comment_grade_rs,true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_1);
        }else {
            helper.setGone(R.id.comment_grade_rs,false);
        }
        addView(helper,item.getCourseFindVos());
    }

    /**
     * One child view is built per course record each time a row is bound. Clearing the container
     * first stops a recycled row from keeping the previous school's courses. A null list throws at
     * size().
     */
    private void addView(BaseViewHolder helper, List<FindSchoolLikeList.DataBean.CourseFindVosBean> courseFindVos) {
        LinearLayout view= helper.getView(R.id.view);
        view.removeAllViews();
        for (int i=0 ; i<courseFindVos.size() ; i++) {
            ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.search_school_child_view_item, null);
            itemView.setLayoutParams(lp);
            BaseViewHolder baseViewHolder = new BaseViewHolder(itemView);
            baseViewHolder.setText(R.id.comboTitle,courseFindVos.get(i).getComboTitle());
            // An ifArtstep of "0" hides the group price, the shop price and the currency logo. Any
            // other value shows them, with the shop price struck through and prefixed by ¥. A null
            // ifArtstep throws here.
            if(courseFindVos.get(i).getIfArtstep().equals("0")) {
                baseViewHolder.setGone(R.id.groupPrice,false);
                baseViewHolder.setGone(R.id.shopPrice,false);
                baseViewHolder.setGone(R.id.money_logo,false);
            }else {
                baseViewHolder.setGone(R.id.groupPrice,true);
                baseViewHolder.setGone(R.id.shopPrice,true);
                baseViewHolder.setGone(R.id.money_logo,true);
                baseViewHolder.setText(R.id.groupPrice,courseFindVos.get(i).getGroupPrice());
                TextView shopPrice=(TextView)baseViewHolder.getView(R.id.shopPrice);
                // The strike flag is OR-ed into the paint's existing flags so other paint settings
                // stay. The view is freshly inflated, so the flag never carries over between
                // items.
                shopPrice.getPaint().setFlags(shopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                shopPrice.setText("¥"+courseFindVos.get(i).getShopPrice());
            }
            baseViewHolder.setText(R.id.soldNum,"已有"+courseFindVos.get(i).getSoldNum()+"人报名");

            view.addView(itemView);
        }

    }
}
