/*
 * Binds each favourited-school row: name, price, distance, a rounded logo, a badge driven by
 * bizType and a grade image chosen from organGrade ranges. A delete button forwards its clicks to
 * a listener set by the host. The delete position comes from a tag refreshed on every bind, while
 * the click listener is attached once per recycled view.
 */
package com.brabevik.student.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.CollectionSchoolListItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class CollectionSchoolFragmentAdapter extends BaseQuickAdapter<CollectionSchoolListItem.DataBean, BaseViewHolder> {

    /**
     * Stays null until setOnDeleteClickListener is called, and delete clicks are dropped while it
     * is.
     */
    private OnDeleteClickLister mDeleteClickListener;

    public interface OnDeleteClickLister {
        void onDeleteClick(View view, int position);
    }

    public void setOnDeleteClickListener(OnDeleteClickLister listener) {
        mDeleteClickListener = listener;
    }

    public CollectionSchoolFragmentAdapter(int layoutResId, List<CollectionSchoolListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CollectionSchoolListItem.DataBean item) {
        helper.setText(R.id.organName , item.getOrganName());
        // Appending "" converts the price to its string form before it is shown.
        helper.setText(R.id.organPrice , item.getOrganPrice()+"");
        // distance must parse as a float. A value above 1000 metres is shown in kilometres: "2300"
        // becomes 2.3 via Utils.getOPoint, followed by 千米. Otherwise the raw value is shown with
        // 米.
        if(Float.parseFloat(item.getDistance()) >1000) {
            helper.setText(R.id.distance, "距您", Utils.getOPoint(Float.parseFloat(item.getDistance()) / 1000), "千米");
        }else{
            helper.setText(R.id.distance, "距您", item.getDistance(), "米");
        }
        GlideUtils.loadRoundImageViewHolderAndErr(item.getOrganLogo(), (ImageView)helper.getView(R.id.organLogo),6,R.drawable.image_general,R.drawable.image_general);

        View itemDelete = helper.getView(R.id.tv_delete);
        // Overwritten on each bind so a recycled row's delete click reports its current adapter
        // position.
        itemDelete.setTag(helper.getAdapterPosition());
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
        // "0" shows concentration_rs, and any other value or a null bizType hides it.
        if(item.getBizType() != null) {
            if (item.getBizType().equals("0")) {
                helper.setGone(R.id.concentration_rs, true);
            }else{
                helper.setGone(R.id.concentration_rs, false);
            }

        }else{
            helper.setGone(R.id.concentration_rs, false);
        }

        // organGrade must parse as a float. Each range is open below and closed above: 4.2 falls
        // in (4, 4.5] and shows comment_grade_2, 5 shows comment_grade_3, and 3 or less, or
        // anything above 5, hides the image.
        if(Float.parseFloat(item.getOrganGrade()) > 4.5 && Float.parseFloat(item.getOrganGrade())<=5){
            helper.setGone(R.id.comment_grade_rs, true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_3);
        }else if(Float.parseFloat(item.getOrganGrade()) > 4 && Float.parseFloat(item.getOrganGrade())<=4.5){
            helper.setGone(R.id.comment_grade_rs, true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_2);
        }else if(Float.parseFloat(item.getOrganGrade()) > 3 && Float.parseFloat(item.getOrganGrade())<=4){
            helper.setGone(R.id.comment_grade_rs, true);
            helper.setImageResource(R.id.comment_grade_rs,R.mipmap.comment_grade_1);
        }else {
            helper.setGone(R.id.comment_grade_rs, false);
        }
    }
}
