/*
 * Binds each favourited-course row: title, organization, an optional price pair, a distance label
 * and a rounded logo. Each row also has a delete button whose clicks are forwarded to a listener
 * set by the host. The position sent with a delete click is read from the button's tag, which
 * every bind overwrites. The click listener itself is attached only once per recycled view.
 */
package com.brabevik.student.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.CollectionCourseListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class CollectionCourseFragmentAdapter extends BaseQuickAdapter<CollectionCourseListItem.DataBean, BaseViewHolder> {

    /**
     * Null until setOnDeleteClickListener is called, and delete clicks are ignored while it is
     * null.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public CollectionCourseFragmentAdapter(int layoutResId, List<CollectionCourseListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionCourseListItem.DataBean item) {
        helper.setText(R.id.comboTitle , item.getComboTitle());
        helper.setText(R.id.organName , item.getOrganName());


        // "0" hides the group price, the struck-through shop price and the currency mark, and any
        // other value shows all three. A null value changes none of them, so they keep whatever
        // state the recycled row last had.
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
                // The strike-through is added to the existing paint flags on every bind.
                shopPrice.getPaint().setFlags(shopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                shopPrice.setText("¥" + item.getShopPrice());
            }
        }

        // distance must parse as a float, or parseFloat throws. A value above 1000 is divided by
        // 1000 and shown in kilometres: "1500" becomes 1.5, formatted by Utils.getOPoint. A value
        // of 1000 or less is shown unchanged in metres.
        if(Float.parseFloat(item.getDistance()) >1000) {
            helper.setText(R.id.distance, "距您", Utils.getOPoint(Float.parseFloat(item.getDistance()) / 1000), "千米");
        }else{
            helper.setText(R.id.distance, "距您", item.getDistance(), "米");
        }
        GlideUtils.loadRoundImageViewHolderAndErr(item.getComboLogo(), (ImageView)helper.getView(R.id.comboLogo),3,R.drawable.image_general,R.drawable.image_general);

        View itemDelete = helper.getView(R.id.tv_delete);
        // Refreshed on every bind so a recycled row reports its current adapter position rather
        // than the one it had when first bound.
        itemDelete.setTag(helper.getAdapterPosition());
        // The guard keeps one listener per view. That listener reads the position from the tag at
        // click time, so it never needs to be replaced.
        if (!itemDelete.hasOnClickListeners()) {
            itemDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDeleteClickListener != null) {
                        mDeleteClickListener.onDeleteClick(v, (int) v.getTag());
                    }
                }
            });
        }
    }
}
