/*
 * Binds each row of a course list: title, organization, a distance label and a rounded logo. When
 * ifArtstep is not "0", it also shows a group price beside a struck-through original price. The
 * binding matches the favourite-course list but has no delete action.
 */
package com.brabevik.student.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.CourseListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class CourseFragmentAdapter extends BaseQuickAdapter<CourseListItem.DataBean, BaseViewHolder> {

    public CourseFragmentAdapter(int layoutResId, List<CourseListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseListItem.DataBean item) {
        helper.setText(R.id.comboTitle , item.getComboTitle());
        helper.setText(R.id.organName , item.getOrganName());

        // "0" hides both prices and the currency mark, another value shows them, and null leaves
        // them as last bound.
        if(item.getIfArtstep()!=null) {
            if (item.getIfArtstep().equals("0")) {
                helper.setGone(R.id.groupPrice, false);
                helper.setGone(R.id.shopPrice, false);
                helper.setGone(R.id.money_logo, false);
            } else {
                helper.setGone(R.id.groupPrice, true);
                helper.setGone(R.id.shopPrice, true);
                helper.setGone(R.id.money_logo, true);
                helper.setText(R.id.groupPrice, item.getGroupPrice());
                TextView shopPrice = helper.getView(R.id.shopPrice);
                // OR-ing keeps the paint's existing flags, and later binds only set the same bit
                // again.
                shopPrice.getPaint().setFlags(shopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                shopPrice.setText("¥" + item.getShopPrice());
            }
        }

        // A value over 1000 metres is shown in kilometres: "1200" becomes 1.2 via Utils.getOPoint.
        // A value of 1000 or less is shown raw with 米, and a non-numeric string throws.
        if(Float.parseFloat(item.getDistance()) >1000) {
            helper.setText(R.id.distance, "距您", Utils.getOPoint(Float.parseFloat(item.getDistance()) / 1000), "千米");
        }else{
            helper.setText(R.id.distance, "距您", item.getDistance(), "米");
        }
        GlideUtils.loadRoundImageViewHolderAndErr(item.getComboLogo(), (ImageView)helper.getView(R.id.comboLogo),3, R.drawable.image_general,R.drawable.image_general);
    }
}
