/*
 * Binds the home page news section, where each row is an article subject. The subject's first
 * article fills a large header area, and its remaining articles are inflated as smaller child
 * views beneath it. convert fills the header from index 0 and hands the header tap to the
 * adapter's child-click mechanism. addView builds children from index 1 onward, and
 * addItemToFloatLayout inflates one tag chip per label into a QMUIFloatLayout. Each child view
 * opens ArtcleDetailActivity with its own article id.
 */
package com.brabevik.student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class HomePageFragmentHeaderNewsAdapter extends BaseQuickAdapter<ArticleListItem.DataBean.ArticleSubjectVosBean, BaseViewHolder> {
    public HomePageFragmentHeaderNewsAdapter(int layoutResId, List<ArticleListItem.DataBean.ArticleSubjectVosBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ArticleListItem.DataBean.ArticleSubjectVosBean item) {
        // A subject with no articles only has the row's views cleared.
        if (item.getNewsInfoVos().size() >= 1) {
            holder.setText(R.id.articleSubjectName, item.getArticleSubjectName());
            holder.setText(R.id.title, item.getNewsInfoVos().get(0).getTitle());
            holder.setText(R.id.remark, item.getNewsInfoVos().get(0).getRemark());
            // With no image, an empty path is passed so the image_general placeholder shows with a
            // corner radius of 6. This keeps a recycled row from keeping its old picture.
            if (item.getNewsInfoVos().get(0).getImgUrls().size() > 0) {
                GlideUtils.loadRoundImageViewHolderAndErr(item.getNewsInfoVos().get(0).getImgUrls().get(0), holder.getView(R.id.imgUrl), 6, R.drawable.image_general, R.drawable.image_general);
            } else {
                GlideUtils.loadRoundImageViewHolderAndErr("", holder.getView(R.id.imgUrl), 6, R.drawable.image_general, R.drawable.image_general);
            }
            QMUIFloatLayout qmuiFView = holder.getView(R.id.floatlayout);
            // The header tag layout is cleared before labels are added because the row is
            // recycled. A null label list adds no tags.
            qmuiFView.removeAllViews();
            if (item.getNewsInfoVos().get(0).getLabel() != null) {
                for (int j = 0; j < item.getNewsInfoVos().get(0).getLabel().size(); j++) {
                    addItemToFloatLayout(holder.getView(R.id.floatlayout), item.getNewsInfoVos().get(0).getLabel().get(j));
                }
            }
            addView(holder, item.getNewsInfoVos());
            // Registers big_img_type for the adapter's child-click callback, so the owning screen
            // decides what a tap on the first article does.
            holder.addOnClickListener(R.id.big_img_type);
        } else {
            // For an empty subject, every header field is blanked and the placeholder loaded, so
            // nothing from a previous binding remains. addView with the empty list only clears the
            // child container, and the header's click listener is removed.
            holder.setText(R.id.articleSubjectName, "");
            holder.setText(R.id.title, "");
            holder.setText(R.id.remark, "");
            GlideUtils.loadRoundImageViewHolderAndErr("", holder.getView(R.id.imgUrl), 6, R.drawable.image_general, R.drawable.image_general);
            ((QMUIFloatLayout) holder.getView(R.id.floatlayout)).removeAllViews();
            addView(holder, item.getNewsInfoVos());
            holder.getView(R.id.big_img_type).setOnClickListener(null);
        }
    }

    /**
     * For example, a subject with 4 articles yields 3 child views, for indexes 1 to 3. With 0 or 1
     * article the loop does not run, and the container is left empty.
     */
    private void addView(BaseViewHolder helper, List<ArticleListItem.DataBean.ArticleSubjectVosBean.NewsInfoVosBean> detailVosBeanList) {
        LinearLayout view = helper.getView(R.id.view);
        view.removeAllViews();
        // the first article is shown in the header, the rest are listed below it
        for (int i = 1; i < detailVosBeanList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            View child_view = LayoutInflater.from(mContext).inflate(R.layout.find_yz_child_view_item, null);
            child_view.setLayoutParams(layoutParams);
            BaseViewHolder holder = new BaseViewHolder(child_view);
            holder.setText(R.id.title, detailVosBeanList.get(i).getTitle());
            holder.setText(R.id.remark, detailVosBeanList.get(i).getRemark());
            // Each child is freshly inflated, so its tag layout starts empty and needs no
            // clearing.
            QMUIFloatLayout qmuiFView = child_view.findViewById(R.id.floatlayout);
            if (detailVosBeanList.get(i).getLabel() != null) {
                for (int j = 0; j < detailVosBeanList.get(i).getLabel().size(); j++) {
                    addItemToFloatLayout(qmuiFView, detailVosBeanList.get(i).getLabel().get(j));
                }
            }
            if (detailVosBeanList.get(i).getImgUrls().size() > 0) {
                GlideUtils.loadRoundImageViewHolderAndErr(detailVosBeanList.get(i).getImgUrls().get(0), holder.getView(R.id.imgUrl), 6, R.drawable.image_general, R.drawable.image_general);
            } else {
                GlideUtils.loadRoundImageViewHolderAndErr("", holder.getView(R.id.imgUrl), 6, R.drawable.image_general, R.drawable.image_general);
            }
            // The index is copied into a final local so the click handler can read this article's
            // id from the list at tap time.
            final int finalP = i;
            holder.getView(R.id.small_img_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.newIntent((Activity) mContext)
                            .to(ArtcleDetailActivity.class)
                            .putString("id", detailVosBeanList.get(finalP).getId() + "")
                            .launch();
                }
            });
            view.addView(child_view);
        }
    }

    /**
     * Inflates one tag chip with WRAP_CONTENT sizing, sets the label on its QMUIRoundButton, and
     * appends it to the given float layout.
     */
    private void addItemToFloatLayout(QMUIFloatLayout qmuiFView, String name) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view_item = LayoutInflater.from(mContext).inflate(R.layout.find_yz_floatlayout_item_layout, null);
        view_item.setLayoutParams(layoutParams);
        QMUIRoundButton biz_type = view_item.findViewById(R.id.biz_type);
        biz_type.setText(name);
        qmuiFView.addView(view_item, layoutParams);
    }
}
