/*
 * Binds each homework detail entry to its card: task text, finish time, and either a waiting state
 * or a commented state with a summed label score and star rating, then fills a three-column media
 * grid. The grid holds the teacher's video as its first cell when one exists, followed by the
 * student's pictures. Tapping a picture opens a picture pager, and tapping the video opens a
 * player. The page index sent to the pager is shifted back by one when the video cell sits in
 * front.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.ViewPagerActivity;
import com.brabevik.student.model.HomeWorkDetail;
import com.brabevik.student.model.VIItem;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.video.NetVideoPlayActivity;
import com.brabevik.student.widget.CommentLineView;
import com.brabevik.student.widget.SportProgressView;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkDetailActivityAdapter extends BaseQuickAdapter<HomeWorkDetail.DataBean, BaseViewHolder> {
    public HomeWorkDetailActivityAdapter(int layoutResId, @Nullable List<HomeWorkDetail.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Gives the rating bar the pixel height of the given drawable as BitmapFactory decodes it,
     * which is density-scaled, and lets the width wrap its content. The cast requires the bar's
     * layout params to be RelativeLayout params.
     */
    private void setRatingbarHeight(Context context, RatingBar ratingBar, int ResId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResId);
        int height = bitmap.getHeight();//获得图片高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ratingBar.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        ratingBar.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkDetail.DataBean item) {
        // Taps on views registered this way go to the adapter's item-child click listener, not to
        // its item click listener.
        helper.addOnClickListener(R.id.share);
        helper.addOnClickListener(R.id.show_detail);
        helper.setText(R.id.taskDetail, item.getTaskDetail());
        CommentLineView commentLineView = helper.getView(R.id.finishTime);
        commentLineView.setCenterText(item.getFinishTime());
        RatingBar ratingBar = helper.getView(R.id.comment);
        setRatingbarHeight(CApplication.getInstance(), ratingBar, R.mipmap.small_star_f);
        // share1 is hidden for every item, and the branch below decides only which of wait_commit
        // and commented is visible.
        helper.setGone(R.id.share1, false);
        if (item.getCommentStatus() == 0) {//未点评
            helper.setGone(R.id.commented, false);
            helper.setGone(R.id.wait_commit, true);
            helper.addOnClickListener(R.id.share1);//点击分享按钮
        } else {
            helper.setGone(R.id.wait_commit, false);
            helper.setGone(R.id.commented, true);
            helper.addOnClickListener(R.id.share);
            SportProgressView sportProgressView = helper.getView(R.id.sportview);
            int total;
            if (item.getCommentTaskVo() != null) {
                // The score is the sum of every label grade; for example, grades 3, 4 and 5 give
                // 12. Without a comment task it stays 0.
                total = 0;
                for (int i = 0; i < item.getCommentTaskVo().getCommentTaskLabels().size(); i++) {
                    total += item.getCommentTaskVo().getCommentTaskLabels().get(i).getLabelGrade();
                }
            } else {
                total = 0;
            }
            // The same total is passed as both arguments, each as a string.
            sportProgressView.setProgress("" + total, "" + total);
            // The comment string must hold a whole number, because the same value is parsed as a
            // float for the stars and with Integer.parseInt for the result text.
            ratingBar.setRating(Float.parseFloat(item.getComment()));
            helper.setText(R.id.comment_result, Utils.getSCourseCommentResult(Integer.parseInt(item.getComment())));
        }
        // A null or empty video gives a grid of pictures only, so grid positions match picture
        // indexes directly.
        if (item.getView() == null || item.getView().equals("")) {//老师没有上传视频
            List<VIItem> list = new ArrayList<>();
            for (String s : item.getStuPicList()) {
                VIItem viItem = new VIItem();
                viItem.setType(1);
                viItem.setUrl(s);
                list.add(viItem);
            }
            initRecyclerView(helper.getView(R.id.recycler_view), list, item.getStuPicList(), 0);
        } else {//老师上传了视频
            // The video cell goes first: its url is the preview picture shown in the grid, and
            // videoUrl is what the player receives.
            List<VIItem> list = new ArrayList<>();
            VIItem viItem = new VIItem();
            viItem.setType(0);
            viItem.setUrl(item.getViewPicture());
            viItem.setVideoUrl(item.getView());
            list.add(viItem);

            for (String s : item.getStuPicList()) {
                VIItem vs = new VIItem();
                vs.setType(1);
                vs.setUrl(s);
                list.add(vs);
            }
            // Type 1 tells the click handler that each grid position is one ahead of the matching
            // picture index.
            initRecyclerView(helper.getView(R.id.recycler_view), list, item.getStuPicList(), 1);
        }
    }

    /**
     * @param type 0图片在前，1图片在后
     */
    public void initRecyclerView(RecyclerView recyclerView, List<VIItem> list, List<String> ImgList, int type) {
        // Each bind builds a fresh three-column grid and a new PhotoAdapter over the given cells.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        PhotoAdapter photoAdapter = new PhotoAdapter(R.layout.homework_photo_layout, list);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VIItem item = (VIItem) adapter.getItem(position);
                if (item.getType() == 1) {//图片
                    L.i("img");

                    L.i("img");
                    Intent in = new Intent();
                    in.setClass(mContext, ViewPagerActivity.class);
                    // The cast requires ImgList to be an ArrayList at runtime.
                    in.putStringArrayListExtra("imgList", (ArrayList<String>) ImgList);
                    if (type == 0) {
                        in.putExtra("page", position + "");
                    } else {//视频在前，点击的position应该要减一
                        // For example, with a video plus three pictures, tapping grid position 2
                        // sends page "1", which is the second picture in ImgList.
                        in.putExtra("page", position - 1 + "");
                    }
                    mContext.startActivity(in);
                } else {//视频
                    L.i("video");
                    Intent in = new Intent();
                    in.setClass(mContext, NetVideoPlayActivity.class);
                    // The URL is read from the tapped cell itself, which in this list is only ever
                    // the front video cell.
                    in.putExtra("video_url", list.get(position).getVideoUrl());
                    mContext.startActivity(in);
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }
}
