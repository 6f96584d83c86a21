/*
 * Renders one growth-record post per row with its school name, teacher name, round avatar, update
 * time and text. The school name is hidden when absent, and the update time is formatted as
 * yyyy-MM-dd HH:mm. convert also builds a list of VIItem cells, with a video cell first when the
 * post has a video. initRecyclerView shows these cells in a three-column grid through a
 * PhotoAdapter. Its item clicks open ViewPagerActivity for a photo or NetVideoPlayActivity for the
 * video. Comment, share and go_detail taps are passed to the adapter's item-child click listener.
 */
package com.brabevik.student.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.activity.ViewPagerActivity;
import com.brabevik.student.model.GrowRecordList;
import com.brabevik.student.model.VIItem;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.video.NetVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

public class GrowthRecordFragmentAdapter extends BaseQuickAdapter<GrowRecordList.DataBean, BaseViewHolder> {
    private List<ImageView> imageViews = new ArrayList<>();

    public GrowthRecordFragmentAdapter(int layoutResId, List<GrowRecordList.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GrowRecordList.DataBean item) {
        // setGone with false hides the view, so a null or empty school name takes no space.
        if (item.getSchoolName() == null || item.getSchoolName().equals("")) {
            helper.setGone(R.id.school_name, false);
        } else {
            helper.setGone(R.id.school_name, true);
            helper.setText(R.id.school_name, item.getSchoolName());
        }
        helper.setText(R.id.name, item.getTeacherName());
        GlideUtils.loadCircleImageViewHolderAndErr(item.getTeacherPhoto(), helper.getView(R.id.head), R.mipmap.student_header, R.mipmap.student_header);
        helper.setText(R.id.createTime, Utils.timeStamp2Date(String.valueOf(item.getUpdateTime()), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.content, item.getContent());
        helper.addOnClickListener(R.id.comment);
        helper.addOnClickListener(R.id.share);
        helper.addOnClickListener(R.id.go_detail);
        // A post with a video gets a type 0 cell first and at most 8 photos, so the grid never
        // exceeds 9 cells; for example a video plus 12 photos gives 1 + 8 = 9 cells. Without a
        // video, up to 9 photos are shown.
        if (item.getView() != null && !item.getView().equals("")) {

            List<VIItem> viItemList = new ArrayList<>();
            VIItem video = new VIItem();
            video.setType(0);
            video.setUrl(item.getViewPhoto());
            video.setVideoUrl(item.getView());
            viItemList.add(video);
            if (item.getPhoto().size() > 8) {
                for (int i = 0; i < 8; i++) {
                    VIItem photo = new VIItem();
                    photo.setType(1);
                    photo.setUrl(item.getPhoto().get(i));
                    viItemList.add(photo);
                }
            } else {
                for (String p : item.getPhoto()) {
                    VIItem photo = new VIItem();
                    photo.setType(1);
                    photo.setUrl(p);
                    viItemList.add(photo);
                }
            }
            // The uncapped photo list goes on to the photo viewer, and the last argument records
            // that a video cell leads the grid.
            initRecyclerView(helper.getView(R.id.recycler_view), viItemList, item.getPhoto(), 1);
        } else {
            List<VIItem> viItemList = new ArrayList<>();
            if (item.getPhoto().size() > 9) {
                for (int i = 0; i < 9; i++) {
                    VIItem photo = new VIItem();
                    photo.setType(1);
                    photo.setUrl(item.getPhoto().get(i));
                    viItemList.add(photo);
                }
            } else {
                for (String p : item.getPhoto()) {
                    VIItem photo = new VIItem();
                    photo.setType(1);
                    photo.setUrl(p);
                    viItemList.add(photo);
                }
            }
            initRecyclerView(helper.getView(R.id.recycler_view), viItemList, item.getPhoto(), 0);

        }

    }

    private void addView(BaseViewHolder helper, List<GrowRecordList.DataBean.StudentGrowCommentsBean> studentGrowComments) {
        LinearLayout view = helper.getView(R.id.view);
        view.removeAllViews();
        for (int i = 0; i < studentGrowComments.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View childView = LayoutInflater.from(mContext).inflate(R.layout.grow_recoder_fragment_child_view_item, null);
            TextView commentTv = childView.findViewById(R.id.commentTv);
            commentTv.setText(Html.fromHtml("<font color='#6D7F80'>" + studentGrowComments.get(i).getReviewerName() + ":</font>" + "<font color='#646464'>" + studentGrowComments.get(i).getCommentContent() + "</font>"));
            childView.setLayoutParams(params);
            view.addView(childView);
        }
    }

    /**
     * Sets a new 3-column GridLayoutManager and PhotoAdapter on every bind, so a recycled row's
     * grid is fully replaced.
     */
    public void initRecyclerView(RecyclerView recyclerView, List<VIItem> images, List<String> imgList, int type) {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView.setLayoutManager(linearLayoutManager);
        PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.photo_layout, images);
        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position1) {
                VIItem image = (VIItem) adapter.getItem(position1);
                if (image.getType() == 1) {//image
                    L.i("img");
                    Intent toPhoto = new Intent();
                    toPhoto.setClass(mContext, ViewPagerActivity.class);
                    toPhoto.putStringArrayListExtra("imgList", (ArrayList<String>) imgList);
                    // The page is an index into imgList. A leading video cell shifts every photo
                    // one position later, so tapping grid position 3 opens page 2, the third
                    // photo.
                    if (type == 0) {
                        toPhoto.putExtra("page", position1 + "");
                    } else {
                        toPhoto.putExtra("page", (position1 - 1) + "");
                    }

                    mContext.startActivity(toPhoto);
                } else {
                    // Only a type 0 cell reaches here, and its video URL is read from the same
                    // list the adapter was given.
                    L.i("video");
                    Intent toPlayer = new Intent();
                    toPlayer.setClass(mContext, NetVideoPlayActivity.class);
                    toPlayer.putExtra("video_url", images.get(position1).getVideoUrl());
                    mContext.startActivity(toPlayer);
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }

}
