/*
 * Binds one article per row: its title, its remark, its tag labels as chips in a float layout, and
 * its first image. A tap on small_img_type opens ArtcleDetailActivity for that article. Chips are
 * built by addItemToFloatLayout. The float layout is emptied first because a recycled row view
 * would otherwise keep the tags of the item it showed before.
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
import com.brabevik.student.model.ArticleLikeListItem;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class FindYzFragmentAdapter extends BaseQuickAdapter<ArticleLikeListItem.DataBean.InfoBean, BaseViewHolder> {

    public FindYzFragmentAdapter(int layoutResId, List<ArticleLikeListItem.DataBean.InfoBean> data) {
        super(layoutResId, data);

    }

    /**
     * Each bind resets every view it touches, so a recycled row shows only the current item's
     * data.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ArticleLikeListItem.DataBean.InfoBean item) {

        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.remark, item.getRemark());
        QMUIFloatLayout floatLayout = helper.getView(R.id.floatlayout);
        floatLayout.removeAllViews();
        // A null label list leaves the chip layout empty, just as an empty list does.
        if (item.getLabel() != null) {
            for (int i = 0; i < item.getLabel().size(); i++) {
                addItemToFloatLayout(floatLayout, item.getLabel().get(i));
            }
        }
        // Only the first URL is used; with no URLs the loader still runs, with an empty string and
        // image_general for both drawable arguments.
        if (item.getImgUrls().size() > 0) {
            GlideUtils.loadRoundImageViewHolderAndErr(item.getImgUrls().get(0), ((ImageView) helper
                    .getView(R.id.imgUrl)), 6, R.drawable.image_general, R.drawable.image_general);
        } else {
            GlideUtils.loadRoundImageViewHolderAndErr("", ((ImageView) helper
                    .getView(R.id.imgUrl)), 6, R.drawable.image_general, R.drawable.image_general);
        }
        // A new listener is set on every bind, replacing the one left by the view's previous item,
        // and it captures this item so the tap launches the right id.
        helper.getView(R.id.small_img_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires mContext to be an Activity; the id goes in as a string under the key
                // id.
                Router.newIntent((Activity) mContext).to(ArtcleDetailActivity.class).putString("id", item.getId() + "").launch();
            }
        });

    }

    private void addView(BaseViewHolder helper, List<ArticleListItem.DataBean.ArticleSubjectVosBean.NewsInfoVosBean> bizNewsDetailVoList) {
        LinearLayout view = helper.getView(R.id.view);
        view.removeAllViews();
        for (int i = 1; i < bizNewsDetailVoList.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
            final int position = i;
            childHelper.getView(R.id.small_img_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent((Activity) mContext).to(ArtcleDetailActivity.class).putString("id", bizNewsDetailVoList.get(position).getId() + "").launch();
                }
            });
            view.addView(childView);
        }
    }

    /**
     * Inflates one chip from find_yz_floatlayout_item_layout with no parent, sets its biz_type
     * button text and appends it with wrap-content params.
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
