/*
 * Renders article search results. Each row gets a title, a remark, a rounded cover image and a row
 * of business-type tags. convert fills the fixed fields, then clears the tag container and calls
 * addItemToFloatLayout once per type code. That method inflates a tag view and labels it from the
 * code.
 */
package com.brabevik.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.model.ArticleLikeListItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

/**
 *
 * 搜索文章
 */

public class SearchArticleAdapter extends BaseQuickAdapter<ArticleLikeListItem.DataBean.InfoBean, BaseViewHolder> {
    public SearchArticleAdapter(int layoutResId, List<ArticleLikeListItem.DataBean.InfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleLikeListItem.DataBean.InfoBean item) {
        helper.setText(R.id.title,new Object[]{item.getTitle()});
        helper.setText(R.id.remark,item.getRemark());
        // Only the first image URL becomes the cover. With an empty list the call is still made,
        // with an empty path and the same radius and drawables. A null list throws here.
        if(item.getImgUrls().size()>0){
            GlideUtils.loadRoundImageViewHolderAndErr(item.getImgUrls().get(0), helper.getView(R.id.imgUrl),6, R.drawable.image_general, R.drawable.image_general);
        }else {
            GlideUtils.loadRoundImageViewHolderAndErr("", helper.getView(R.id.imgUrl),6, R.drawable.image_general, R.drawable.image_general);
        }

        ((QMUIFloatLayout) helper.getView(R.id.floatlayout)).removeAllViews();
        // The tag container was emptied first because rows are recycled; without that, a reused
        // row would keep the previous article's tags and append new ones. Codes [0, 3] produce two
        // tags.
        for(int i = 0;i<item.getBizType().size();i++){
            addItemToFloatLayout((QMUIFloatLayout) helper.getView(R.id.floatlayout),item.getBizType().get(i));
        }
    }
    /**
     * 动态添加业务类型标签到QMUIFloatLayout中
     *
     * @param layout   目标布局
     * @param showType 业务类型
     */
    private void addItemToFloatLayout(QMUIFloatLayout layout, Integer showType) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The tag is inflated without a parent, so the layout's own root parameters are dropped
        // and lp supplies wrap-content sizing instead.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.find_yz_floatlayout_item_layout, null);
        itemView.setLayoutParams(lp);
        QMUIRoundButton biz_type = (QMUIRoundButton) itemView.findViewById(R.id.biz_type);
        // The switch unboxes showType, so a null entry throws NullPointerException. Codes 0 to 6
        // map to dance, art, calligraphy, piano, vocal, performance and other. Any other code
        // leaves the button text from the layout.
        switch (showType) {
            case 0:
                biz_type.setText("舞蹈");
                break;
            case 1:
                biz_type.setText("美术");
                break;
            case 2:
                biz_type.setText("书法");
                break;
            case 3:
                biz_type.setText("钢琴");
                break;
            case 4:
                biz_type.setText("声乐");
                break;
            case 5:
                biz_type.setText("表演");
                break;
            case 6:
                biz_type.setText("其他");
                break;
        }

        layout.addView(itemView, lp);
    }
}
