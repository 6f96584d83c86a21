/*
 * Renders one subject card per row. The subject's first news item fills the card's header with its
 * title, remark, first image and tag chips. Each later news item is inflated as a child row below
 * it. Header and child rows both build their chips through addItemToFloatLayout. Since row views
 * are recycled, convert empties the chip layout and child container before filling them. A tap on
 * a child row opens ArtcleDetailActivity for that item, while header taps go to the adapter's
 * item-child click listener.
 */
package com.brabevik.student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.activity.ArtcleDetailActivity;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class FindYzArtcleFragmentAdapter extends BaseQuickAdapter<ArticleListItem.DataBean.ArticleSubjectVosBean, BaseViewHolder> {

    public FindYzArtcleFragmentAdapter(int layoutResId, List<ArticleListItem.DataBean.ArticleSubjectVosBean> data) {
        super(layoutResId, data);

    }

    /**
     * Binds one subject: index 0 of its news list drives the header views and addView builds the
     * rest, so a list of 3 items gives one header and 2 child rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ArticleListItem.DataBean.ArticleSubjectVosBean item) {
        // Everything below reads index 0, so a subject with no news items only has its views cleared.
        if(item.getNewsInfoVos().size()<1){
            helper.setText(R.id.articleSubjectName, "");
            helper.setText(R.id.title, "");
            helper.setText(R.id.remark, "");
            GlideUtils.loadRoundImageViewHolderAndErr("", ((ImageView) helper
                    .getView(R.id.imgUrl)), 6, R.drawable.image_general, R.drawable.image_general);
            ((QMUIFloatLayout) helper.getView(R.id.floatlayout)).removeAllViews();
            // With an empty list this only removes rows left from an earlier binding of the
            // recycled view, because addView's loop starts at index 1.
            addView(helper, item.getNewsInfoVos());
            helper.getView(R.id.big_img_type).setOnClickListener(null);
            return;
        }
        helper.setText(R.id.articleSubjectName, item.getArticleSubjectName());
        helper.setText(R.id.title, item.getNewsInfoVos().get(0).getTitle());
        helper.setText(R.id.remark, item.getNewsInfoVos().get(0).getRemark());
        // Only the first image URL is shown; with no URLs the loader is still called, with an
        // empty string and image_general for both drawable arguments.
        if (item.getNewsInfoVos().get(0).getImgUrls().size() > 0) {
            GlideUtils.loadRoundImageViewHolderAndErr(item.getNewsInfoVos()
                    .get(0).getImgUrls().get(0), ((ImageView) helper
                    .getView(R.id.imgUrl)), 6, R.drawable.image_general, R.drawable.image_general);
        } else {
            GlideUtils.loadRoundImageViewHolderAndErr("", ((ImageView) helper
                    .getView(R.id.imgUrl)), 6, R.drawable.image_general, R.drawable.image_general);
        }
        // Chips from a previous binding are removed before the first item's labels are added; a
        // null label list adds none.
        QMUIFloatLayout floatLayout = (QMUIFloatLayout) helper.getView(R.id.floatlayout);
        floatLayout.removeAllViews();
        if (item.getNewsInfoVos().get(0).getLabel() != null) {
            for (int i = 0; i < item.getNewsInfoVos().get(0).getLabel().size(); i++) {
                addItemToFloatLayout(floatLayout, item.getNewsInfoVos().get(0).getLabel().get(i));
            }
        }
        addView(helper, item.getNewsInfoVos());
        // Header clicks are delivered through the adapter's item-child click listener, keyed by
        // big_img_type, not handled here.
        helper.addOnClickListener(R.id.big_img_type);
    }

    /**
     * Rebuilds the child-row container on every bind, inflating find_yz_child_view_item for each
     * item from index 1 on with its title, remark, chips, first image and click handler.
     */
    private void addView(BaseViewHolder helper, List<ArticleListItem.DataBean.ArticleSubjectVosBean.NewsInfoVosBean> bizNewsDetailVoList) {
        LinearLayout view = helper.getView(R.id.view);
        view.removeAllViews();
        for (int i = 1; i < bizNewsDetailVoList.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Inflated with no parent, so the full-width, wrap-height params are set on the view
            // itself before it is added.
            View childView = LayoutInflater.from(mContext).inflate(R.layout.find_yz_child_view_item, null);
            childView.setLayoutParams(params);
            BaseViewHolder childHelper = new BaseViewHolder(childView);
            childHelper.setText(R.id.title, bizNewsDetailVoList.get(i).getTitle());
            childHelper.setText(R.id.remark, bizNewsDetailVoList.get(i).getRemark());
            QMUIFloatLayout floatLayout = (QMUIFloatLayout) childView.findViewById(R.id.floatlayout);
            floatLayout.removeAllViews();
            if (bizNewsDetailVoList.get(i).getLabel() != null) {
                for (int j = 0; j < bizNewsDetailVoList.get(i).getLabel().size(); j++) {
                    addItemToFloatLayout(floatLayout, bizNewsDetailVoList.get(i).getLabel().get(j));
                }
            }
            if (bizNewsDetailVoList.get(i).getImgUrls().size() > 0) {
                GlideUtils.loadRoundImageViewHolderAndErr(bizNewsDetailVoList.get(i)
                        .getImgUrls().get(0), ((ImageView) childHelper
                        .getView(R.id.imgUrl)), 6, R.drawable.image_general, R.drawable.image_general);
            } else {
                GlideUtils.loadRoundImageViewHolderAndErr("", ((ImageView) childHelper
                        .getView(R.id.imgUrl)), 6, R.drawable.image_general, R.drawable.image_general);
            }
            // The anonymous listener needs a final copy of the loop index to look up the tapped
            // item later.
            final int position = i;
            childHelper.getView(R.id.small_img_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be an Activity for this cast; the id is turned into a string
                    // by concatenation and passed under the key id.
                    Router.newIntent((Activity) mContext).to(ArtcleDetailActivity.class).putString("id", bizNewsDetailVoList.get(position).getId() + "").launch();
                }
            });
            view.addView(childView);
        }
    }

    /**
     * Adds one chip: inflates find_yz_floatlayout_item_layout without a parent, puts the text in
     * its biz_type button and appends it with wrap-content params, so chips keep the label list's
     * order.
     */
    private void addItemToFloatLayout(final QMUIFloatLayout floatLayout, String title) {
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        View tipView = LayoutInflater.from(mContext).inflate(R.layout.find_yz_floatlayout_item_layout, null);
        tipView.setLayoutParams(lp);
        QMUIRoundButton view = tipView.findViewById(R.id.biz_type);
        view.setText(title);
        floatLayout.addView(tipView, lp);
    }
}
