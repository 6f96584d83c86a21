/*
 * Binds each course-detail section: title, remark, a rounded first image and a floating row of
 * label buttons. The labels are cleared and rebuilt on every bind. An item with no image URLs
 * still goes through the image loader.
 */
package com.brabevik.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.model.CourseDetailListItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class CourseDetailActivityAdapter extends BaseQuickAdapter<CourseDetailListItem.DataBean.InfoBean, BaseViewHolder> {

    public CourseDetailActivityAdapter(int layoutResId, List<CourseDetailListItem.DataBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseDetailListItem.DataBean.InfoBean item) {
        helper.setText(R.id.title , new Object[]{item});
        helper.setText(R.id.title , item.getTitle());
        helper.setText(R.id.remark , item.getRemark());

        // Only the first URL is shown. With an empty list an empty URL is passed, leaving the
        // result to the loader's handling of an empty path, with image_general given as both
        // placeholder and error image.
        if(item.getImgUrls().size() >0) {
            GlideUtils.loadRoundImageViewHolderAndErr(item.getImgUrls().get(0), (ImageView) helper.getView(R.id.imgUrl), 6, R.drawable.image_general,R.drawable.image_general);
        }else{
            GlideUtils.loadRoundImageViewHolderAndErr("", (ImageView) helper.getView(R.id.imgUrl), 6,R.drawable.image_general,R.drawable.image_general);
        }

        QMUIFloatLayout labelFloatlayout = helper.getView(R.id.floatlayout);
        // Cleared before adding because a recycled holder keeps the previous item's label buttons.
        labelFloatlayout.removeAllViews();
        // getLabel must be non-null, and each string becomes one QMUIRoundButton.
        for(int i=0 ; i<item.getLabel().size() ; i++) {
            String t = item.getLabel().get(i) ;
            addItemToFloatLayout(labelFloatlayout , t);
        }
    }

    private void addItemToFloatLayout(QMUIFloatLayout f , String text){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so WRAP_CONTENT params are set explicitly before the view is
        // added.
        View newView = LayoutInflater.from(mContext).inflate(R.layout.find_yz_floatlayout_item_layout, null);
        newView.setLayoutParams(layoutParams);
        QMUIRoundButton r=(QMUIRoundButton)newView.findViewById(R.id.biz_type) ;
        r.setText(text);

        f.addView(newView , layoutParams);
    }
}
