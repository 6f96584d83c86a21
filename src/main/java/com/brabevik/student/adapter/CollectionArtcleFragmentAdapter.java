/*
 * Binds one saved-article card: title, summary, the first image as a rounded thumbnail, one
 * category tag per bizType code in a float layout, and a delete view whose taps go to an outside
 * listener with the row's position.
 */
package com.brabevik.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.model.CollectionArtcleListItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.List;

public class CollectionArtcleFragmentAdapter extends BaseQuickAdapter<CollectionArtcleListItem.DataBean, BaseViewHolder> {
    private OnDeleteClickLister mDeleteClickListener;

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;

    }

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public CollectionArtcleFragmentAdapter(int layoutResId, List<CollectionArtcleListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionArtcleListItem.DataBean item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.remark, item.getRemark());
        // getImgUrls must be non-null; only the first URL is shown.
        if (item.getImgUrls().size() > 0) {
            GlideUtils.loadRoundImageViewHolderAndErr(item.getImgUrls().get(0), (ImageView) helper.getView(R.id.imgUrl), 6, R.drawable.image_general, R.drawable.image_general);
        } else {
            // With no images, an empty URL is passed so the card falls back to the general
            // placeholder drawable.
            GlideUtils.loadRoundImageViewHolderAndErr("", (ImageView) helper.getView(R.id.imgUrl), 6, R.drawable.image_general, R.drawable.image_general);
        }

        // clear once so that every biz type tag is kept
        ((QMUIFloatLayout) helper.getView(R.id.floatlayout)).removeAllViews();
        // One tag is added per entry in bizType, in list order, so duplicate codes give duplicate
        // tags.
        for (int j = 0; j < item.getBizType().size(); j++) {
            addItemToFloatLayout(helper.getView(R.id.floatlayout), item.getBizType().get(j));
        }

        View deleteButton = helper.getView(R.id.tv_delete);
        // Same pattern as the student chooser: the tag is refreshed on each bind, and the listener
        // is attached once and reads the tag at click time.
        deleteButton.setTag(helper.getAdapterPosition());
        //调用适配器的相关方法进行设置
        if (!deleteButton.hasOnClickListeners()) {
            // Runs only when no listener is attached yet, so rebinding a recycled card does not
            // add a second one.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (Integer) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Inflates one tag view, labels it from the code and appends it to the given float layout.
     */
    private void addItemToFloatLayout(QMUIFloatLayout QMUIFloatLayout,Integer biztype) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the params set on the next lines decide its size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.find_yz_floatlayout_item_layout, null);
        view.setLayoutParams(layoutParams);
        QMUIRoundButton QMUIRoundButton = view.findViewById(R.id.biz_type);
        // Codes 0 to 6 map to dance, fine art, calligraphy, piano, vocal, performance and other.
        // Any other code keeps the layout's default text. A null Integer throws when it is unboxed
        // here.
        switch (biztype){
            case 0:
                QMUIRoundButton.setText("舞蹈");
                break;
            case 1:
                QMUIRoundButton.setText("美术");
                break;
            case 2:
                QMUIRoundButton.setText("书法");
                break;
            case 3:
                QMUIRoundButton.setText("钢琴");
                break;
            case 4:
                QMUIRoundButton.setText("声乐");
                break;
            case 5:
                QMUIRoundButton.setText("表演");
                break;
            case 6:
                QMUIRoundButton.setText("其他");
                break;
        }
        // The same wrap-content params are passed to addView, so the tag takes only the size of
        // its text.
        QMUIFloatLayout.addView(view, layoutParams);
    }
}
