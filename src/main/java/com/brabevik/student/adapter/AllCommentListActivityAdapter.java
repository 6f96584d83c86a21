/*
 * Binds one comment row per item: the commenter's name with a fallback label, the date, the text,
 * a circular avatar, the star rating with its number, and a nested grid of the comment's pictures.
 * convert wraps each picture URL as an image entry and hands both the entries and the raw URL list
 * to initRecyclerView. initRecyclerView builds a fresh three-column grid for that row, and a tap
 * on a picture opens the full-screen pager at that picture.
 */
package com.brabevik.student.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.activity.ViewPagerActivity;
import com.brabevik.student.model.AllCommentListItem;
import com.brabevik.student.model.VIItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AllCommentListActivityAdapter extends BaseQuickAdapter<AllCommentListItem.DataBean, BaseViewHolder> {

    public AllCommentListActivityAdapter(int layoutResId, List<AllCommentListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCommentListItem.DataBean item) {
        // A null or empty name shows a fixed fallback label instead of a blank field.
        if (item.getComUser() != null && !item.getComUser().equals("")) {
            helper.setText(R.id.comUser, item.getComUser());
        } else {
            helper.setText(R.id.comUser, "艺步用户");
        }
        // comTimes is turned into a string and passed to Utils.timeStamp2Date with a
        // year-month-day pattern.
        helper.setText(R.id.comTimes, Utils.timeStamp2Date(String.valueOf(item.getComTimes()), "yyyy年MM月dd日"));
        helper.setText(R.id.comContent, item.getComContent());
        // The same circular drawable serves as both the loading placeholder and the error image.
        GlideUtils.loadCircleImageViewHolderAndErr(item.getComUservia(), (ImageView) helper.getView(R.id.comUservia), R.drawable.image_general_circle, R.drawable.image_general_circle);
        // The rating bar takes a float, so the grade is cast here; the text field beside it shows
        // the same grade with a unit suffix.
        helper.setRating(R.id.comGrade, (float) item.getComGrade());
        helper.setText(R.id.comGradeTv, item.getComGrade(), "分");
        List<VIItem> vilist = new ArrayList<>();
        if (item.getComPics() != null) {
            for (String item2 : item.getComPics()) {
                VIItem vii = new VIItem();
                // Every picture is tagged as type 1, which is the only type whose click opens the
                // image pager.
                vii.setType(1);
                vii.setUrl(item2);
                vilist.add(vii);
            }
            // vilist and getComPics hold the same URLs in the same order, so a grid position is
            // also the index into imgUrls. An empty picture list still reaches here and yields an
            // empty grid.
            initRecyclerView(helper.getView(R.id.recycler_view), vilist, item.getComPics());
        } else {
            ((RecyclerView) helper.getView(R.id.recycler_view)).setAdapter(null);
        }
    }

    /**
     * Installs a new grid layout and a new PhotoAdapter on each call, so the grid from a
     * previously bound row is replaced rather than reused.
     */
    public void initRecyclerView(RecyclerView recyclerView, List<VIItem> data, List<String> imgUrls) {
        //创建布局管理
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        //创建适配器
        PhotoAdapter PhotoAdapter = new PhotoAdapter(R.layout.photo_layout, data);
        //适配器赋值
        recyclerView.setAdapter(PhotoAdapter);
        // The listener captures imgUrls, so each row's grid opens only that row's pictures.
        PhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VIItem videoItemInfo = (VIItem) adapter.getItem(position);
                if (videoItemInfo.getType() == 1) {
                    L.i("img");
                    Intent intent = new Intent();
                    // 指定Activity的class
                    intent.setClass(mContext, ViewPagerActivity.class);
                    // The cast needs imgUrls to really be an ArrayList; any other List type throws
                    // ClassCastException here.
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) imgUrls);
                    // The page index is sent as a String, for example position 2 becomes "2", so
                    // the receiving screen has to read it as a string extra.
                    intent.putExtra("page", position + "");
                    mContext.startActivity(intent);
                } else {
                    L.i("video");
                }
            }
        });
    }
}
