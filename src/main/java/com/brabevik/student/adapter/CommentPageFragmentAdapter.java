/*
 * Binds each course-comment row: teacher name and avatar, class and time, comment text, a star
 * rating sized to the star drawable, and a result label derived from the rating. It also sets a
 * pair of status views and a row of student labels. Both status views are registered as
 * child-click targets, so taps on them reach the host through the adapter's item-child click
 * listener. The label views are rebuilt from scratch on every bind.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.model.CommentList;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class CommentPageFragmentAdapter extends BaseQuickAdapter<CommentList.DataBean, BaseViewHolder> {
    public CommentPageFragmentAdapter(int layoutResId, List<CommentList.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Decodes the drawable only to read its pixel height, then fixes the bar to that height with a
     * wrap-content width. The cast requires the rating bar to sit in a RelativeLayout; layout
     * params from any other parent make it throw ClassCastException.
     */
    private void setRatingbarHeight(Context context, RatingBar ratingbar, int imgId) {
        Bitmap bt = BitmapFactory.decodeResource(context.getResources(), imgId);
        int height = bt.getHeight();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ratingbar.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        ratingbar.setLayoutParams(layoutParams);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentList.DataBean item) {
        // Layout position counts any header views, so this compares the row's place in the whole
        // list rather than its index in the data.
        int position=helper.getLayoutPosition();
        if (position==1) {//这里判断如果是第一个，就显示背景
            helper.getView(R.id.first_bg).setVisibility(View.VISIBLE);
        } else {//其他位置隐藏背景
            helper.getView(R.id.first_bg).setVisibility(View.GONE);
        }

        helper.setText(R.id.teacherName, item.getTeacherName());
        helper.setText(R.id.className_time, item.getClassName(), " ", item.getCourseTime());
        GlideUtils.loadCircleImageViewHolderAndErr(item.getTeacherUrl(), (ImageView)helper.getView(R.id.teacherUrl),R.drawable.image_general_circle,R.drawable.image_general_circle);

        helper.setText(R.id.commentInfo, item.getCommentInfo());

        helper.setRating(R.id.comment, item.getComment());
        RatingBar ratingBar = helper.getView(R.id.comment);
        // Runs on every bind, so the star bitmap is decoded once for each row shown.
        setRatingbarHeight(CApplication.getInstance(), ratingBar, R.mipmap.star_f);

        // The int cast drops the fraction, so a rating of 4.5 picks the label for 4.
        helper.setText(R.id.commentType, Utils.getSCourseCommentResult((int)item.getComment()));

        //0待评论 1已评论
        if(item.getStatus()==0){
            helper.getView(R.id.commented).setVisibility(View.GONE);
            helper.getView(R.id.wait_commit).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.commented).setVisibility(View.VISIBLE);
            helper.getView(R.id.wait_commit).setVisibility(View.GONE);
        }

        QMUIFloatLayout labelFloatlayout = helper.getView(R.id.floatlayout);
        // Cleared first because a recycled holder still holds the previous item's labels, which
        // would otherwise pile up across binds.
        labelFloatlayout.removeAllViews();

        // commentStudentLabels must be non-null; an empty list leaves the layout empty.
        for(int i=0 ; i<item.getCommentStudentLabels().size() ; i++) {
            String t = item.getCommentStudentLabels().get(i).getCommentLabel() ;
            addItemToFloatLayout(labelFloatlayout , t);
        }

        helper.addOnClickListener(R.id.wait_commit);
        helper.addOnClickListener(R.id.commented);
    }

    private void addItemToFloatLayout(QMUIFloatLayout f , String text){
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent, so the layout's own root params are not applied. The
        // explicit WRAP_CONTENT params set here are used instead.
        View newView = LayoutInflater.from(mContext).inflate(R.layout.comment_page_child_item_view, null);
        newView.setLayoutParams(layoutParams);
        TextView f_label = (TextView)newView.findViewById(R.id.commentLabel);
        f_label.setText(text);
        f.addView(newView , layoutParams);
    }
}
