/*
 * Renders one recommended course package: title, school name, optional group and struck-through
 * shop prices, distance and a rounded logo. The ifArtstep flag controls the price views. Distance
 * uses the same switch from metres to kilometres as the school list.
 */
package com.brabevik.student.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.SchoolListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class FindSchoolRecommendAdapter extends BaseQuickAdapter<SchoolListItem.DataBean.CourseListBean, BaseViewHolder> {
    public FindSchoolRecommendAdapter(int layoutResId, List<SchoolListItem.DataBean.CourseListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolListItem.DataBean.CourseListBean item) {

        helper.setText(R.id.comboTitle,item.getComboTitle());
        helper.setText(R.id.organName,item.getOrganName());
        // A null flag skips both branches, so the price views keep the visibility they already
        // had. "0" hides both prices and the currency mark; any other value shows them.
        if(item.getIfArtstep()!=null){
            if(item.getIfArtstep().equals("0")){
                helper.setGone(R.id.groupPrice,false);
                helper.setGone(R.id.shopPrice,false);
                helper.setGone(R.id.money_logo,false);
            }else {
                helper.setGone(R.id.groupPrice,true);
                helper.setGone(R.id.shopPrice,true);
                helper.setGone(R.id.money_logo,true);
                helper.setText(R.id.groupPrice,item.getGroupPrice());
                TextView textView = (TextView) helper.getView(R.id.shopPrice);
                // OR-ing the strike-through flag into the paint's current flags keeps the other
                // flags while striking out the original price.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                textView.setText("¥"+item.getShopPrice());
            }
        }

        // Above 1000 the value is divided by 1000 to give kilometres, so "1500" becomes 1.5.
        // Otherwise the raw string is shown with 米.
        if(Float.parseFloat(item.getDistance()) > 1000){
            helper.setText(R.id.distance,"距您", Utils.getOPoint(Float.parseFloat(item.getDistance())/1000),"千米");
        }else {
            helper.setText(R.id.distance,"距您",item.getDistance(),"米");
        }

        // Corner radius 3, with image_general used as both placeholder and error image.
        GlideUtils.loadRoundImageViewHolderAndErr(item.getComboLogo(),(ImageView) helper.getView(R.id.comboLogo),3, R.drawable.image_general, R.drawable.image_general);

    }
}
