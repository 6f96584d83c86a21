/*
 * Binds a course offer card: the title, sign-up count and rounded logo, and, when the offer's flag
 * isn't "0", a group price beside a struck-through shop price with a currency sign.
 */
package com.brabevik.student.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.SchoolDetailInfoItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class SchoolDetailCourseAdapter extends BaseQuickAdapter<SchoolDetailInfoItem.DataBean.CourseFindVosBean, BaseViewHolder> {
    public SchoolDetailCourseAdapter(int layoutResId, @Nullable List<SchoolDetailInfoItem.DataBean.CourseFindVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchoolDetailInfoItem.DataBean.CourseFindVosBean itme) {
        helper.setText(R.id.comboTitle, itme.getComboTitle());
        // A null flag leaves the three price views as the layout or a recycled row had them, and
        // "0" hides all three.
        if (itme.getIfArtstep() != null) {
            if (itme.getIfArtstep().equals("0")) {
                helper.setGone(R.id.groupPrice, false);
                helper.setGone(R.id.shopPrice, false);
                helper.setGone(R.id.money_logo, false);
            } else {
                helper.setGone(R.id.groupPrice, true);
                helper.setGone(R.id.shopPrice, true);
                helper.setGone(R.id.money_logo, true);
                helper.setText(R.id.groupPrice, itme.getGroupPrice());
                TextView textView = helper.getView(R.id.shopPrice);
                // Adds the strike-through flag to the paint's existing flags rather than replacing
                // them, so other paint flags stay set.
                textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                textView.setText("¥" + itme.getShopPrice());
            }
        }
        // The sold count sits between the two text pieces.
        helper.setText(R.id.soldNum, "已有", itme.getSoldNum(), "人报名");
        GlideUtils.loadRoundImageViewHolderAndErr(itme.getComboLogo(), (ImageView) helper.getView(R.id.comboLogo), 3, R.drawable.image_general, R.drawable.image_general);
    }
}
