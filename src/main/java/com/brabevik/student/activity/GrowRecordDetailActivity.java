/*
 * Shows one growth record: teacher photo, name, text, time, an optional school badge, reviewer
 * comments and a three-column grid with an optional video cell ahead of the photos. getNetData
 * asks the presenter for the record named by the "studentGrowId" extra, and the reply reaches
 * getCommentList, which stores it in dataBean and fills every view. Tapping a grid cell opens the
 * photo pager at the matching photo index or plays the video. The share button runs onViewClicked,
 * which saves taskId and sends a learn-handler request. doLearnHandler then opens the share
 * screen, so both steps need dataBean to have loaded first.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.brabevik.student.R;
import com.brabevik.student.adapter.GrowthRecordDetailAdapter;
import com.brabevik.student.adapter.PhotoAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.GrowRecordSingleListItem;
import com.brabevik.student.model.LearnHandlerItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.VIItem;
import com.brabevik.student.presenter.GrowRecordDetailPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.video.NetVideoPlayActivity;
import com.brabevik.student.widget.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GrowRecordDetailActivity extends BaseActivity<GrowRecordDetailPresent> {
    ImageView head;
    TextView name;
    TextView content;
    RecyclerView recyclerView;
    TextView createTime;
    QMUITopBar qmTopbar;
    LinearLayout views;
    QMUIRoundLinearLayout commentList;
    QMUIRoundButton schoolName;

    private Intent i;

    /**
     * Read by the click listener in setOrientation: when true, position 0 is the video and the
     * photo pages are shifted by one.
     */
    private boolean isVideo = false;

    private GrowthRecordDetailAdapter growthRecordDetailAdapter;

    private List<String> photos = new ArrayList<>();

    private KeyMapDailog dialog;

    private String taskId;


    /**
     * Holds the last record received and is null until the first reply, yet onViewClicked and
     * doLearnHandler read it without a check.
     */
    private GrowRecordSingleListItem.DataBean dataBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        qmTopbar.setTitle("详情");
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An empty adapter is set until data arrives, and initRecyclerView later replaces it with
        // a PhotoAdapter.
        growthRecordDetailAdapter = new GrowthRecordDetailAdapter(this, null);
        recyclerView.setAdapter(growthRecordDetailAdapter);
        initView();
    }

    @Override
    public GrowRecordDetailPresent newP() {
        return new GrowRecordDetailPresent();
    }

    public void initView() {
        getNetData();
    }

    @Override
    public void getNetData() {
        // The record id comes only from the launching intent's "studentGrowId" extra.
        getP().getCommentList(getIntent().getStringExtra("studentGrowId"));
    }


    public void getCommentList(GrowRecordSingleListItem growRecordSingleListItem) {
        dataBean = growRecordSingleListItem.getData();
        GlideUtils.loadCircleImageViewHolderAndErr(dataBean.getTeacherPhoto(), head, R.drawable.image_general_circle, R.drawable.image_general_circle);
        name.setText(dataBean.getTeacherName());
        content.setText(dataBean.getContent());
        // updateTime is turned into a string and formatted by Utils.timeStamp2Date with minute
        // precision.
        createTime.setText(Utils.timeStamp2Date(String.valueOf(dataBean.getUpdateTime()), "yyyy-MM-dd HH:mm"));


        // The school badge shows only when the "schoolName" extra is present and non-empty, and is
        // removed from layout otherwise.
        if (getIntent().getStringExtra("schoolName") != null && !getIntent().getStringExtra("schoolName").equals("")) {
            schoolName.setVisibility(View.VISIBLE);
            schoolName.setText(getIntent().getStringExtra("schoolName"));
        } else {
            schoolName.setVisibility(View.GONE);
        }

        // The comment box is hidden when the comment list is null or empty.
        if (dataBean.getStudentGrowCommentVos() != null && dataBean.getStudentGrowCommentVos().size() != 0) {
            commentList.setVisibility(View.VISIBLE);
            addView(dataBean.getStudentGrowCommentVos());
        } else {
            commentList.setVisibility(View.GONE);
        }

        // A non-empty video address puts a video cell (type 0, thumbnail from viewPhoto, address
        // from view) at position 0, ahead of the photos.
        if (dataBean.getView() != null && !dataBean.getView().equals("")) {
            List<VIItem> viItems = new ArrayList<>();
            VIItem item = new VIItem();
            item.setType(0);
            item.setUrl(dataBean.getViewPhoto());
            item.setVideoUrl(dataBean.getView());
            viItems.add(item);

            // Either branch adds each photo in order as a type 1 cell, so the result is the same
            // on both sides of the count test.
            if (dataBean.getPhoto().size() > 8) {
                for (int i = 0; i < dataBean.getPhoto().size(); i++) {
                    VIItem viItem = new VIItem();
                    viItem.setType(1);
                    viItem.setUrl(dataBean.getPhoto().get(i));
                    viItems.add(viItem);
                }
            } else {
                for (String url : dataBean.getPhoto()) {
                    VIItem viItem = new VIItem();
                    viItem.setType(1);
                    viItem.setUrl(url);
                    viItems.add(viItem);
                }
            }
            // Passing 1 tells the click listener that photos start at grid position 1, after the
            // video cell.
            initRecyclerView(recyclerView, viItems, dataBean.getPhoto(), 1);

        } else {
            List<VIItem> viItems = new ArrayList<>();

            // Without a video, photos start at grid position 0, and the type argument below is 0.
            if (dataBean.getPhoto().size() > 9) {
                for (int i = 0; i < dataBean.getPhoto().size(); i++) {
                    VIItem viItem = new VIItem();
                    viItem.setType(1);
                    viItem.setUrl(dataBean.getPhoto().get(i));
                    viItems.add(viItem);
                }
            } else {
                for (String url : dataBean.getPhoto()) {
                    VIItem viItem = new VIItem();
                    viItem.setType(1);
                    viItem.setUrl(url);
                    viItems.add(viItem);
                }
            }
            initRecyclerView(recyclerView, viItems, dataBean.getPhoto(), 0);
        }
        // addView begins with removeAllViews, so this second call rebuilds the comment rows
        // without duplicating them, and a null list leaves none.
        addView(dataBean.getStudentGrowCommentVos());
    }


    /**
     * After a comment is posted, the dialog's progress is closed and the record is fetched again
     * so the new comment shows up.
     */
    public void doComment(SuccessItem hot) {
        dialog.hideProgressdialog();
        getNetData();
    }

    public void initRecyclerView(RecyclerView recyclerView, List<VIItem> viItems, List<String> imgUrls, int type) {
        // A new grid manager and adapter are made on each reply, so a reload replaces the previous
        // cells entirely.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        PhotoAdapter adapter = new PhotoAdapter(R.layout.photo_layout, viItems);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cell type decides the target screen. Example with a video: tapping position
                // 3 sends page "2", the third photo in imgUrls.
                if (((VIItem) adapter.getItem(position)).getType() == 1) {
                    //图片的item
                    L.i("img");
                    Intent i = new Intent();
                    i.setClass(GrowRecordDetailActivity.this, ViewPagerActivity.class);
                    // The cast holds only when the photo list really is an ArrayList, and the page
                    // index is passed as a string.
                    i.putStringArrayListExtra("imgList", (ArrayList<String>) imgUrls);
                    if (type == 0) {
                        i.putExtra("page", position + "");
                    } else {
                        i.putExtra("page", (position - 1) + "");
                    }
                    startActivity(i);

                } else {
                    //视频的item
                    L.i("video");
                    Intent intent = new Intent();
                    intent.setClass(GrowRecordDetailActivity.this, NetVideoPlayActivity.class);
                    // The video address is read from viItems at the tapped position, which for the
                    // video cell is 0.
                    intent.putExtra("video_url", viItems.get(position).getVideoUrl());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setOrientation() {
        // This layout uses four columns and growthRecordDetailAdapter instead of the three-column
        // PhotoAdapter grid built in initRecyclerView.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        growthRecordDetailAdapter.setmOnItemClickListener(new GrowthRecordDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // With a video, position 0 plays dataBean's view address and position 3 opens page
                // "2". Without one, position 3 opens page "3".
                if (isVideo) {
                    if (position == 0) {
                        //视频的item
                        Intent intent = new Intent();
                        intent.setClass(GrowRecordDetailActivity.this, NetVideoPlayActivity.class);
                        intent.putExtra("video_url", dataBean.getView());
                        startActivity(intent);
                    } else {
                        //图片的item
                        Intent intent = new Intent();
                        intent.setClass(GrowRecordDetailActivity.this, ViewPagerActivity.class);
                        intent.putStringArrayListExtra("imgList", (ArrayList<String>) dataBean.getPhoto());
                        intent.putExtra("page", (position - 1) + "");
                        startActivity(intent);
                    }
                } else {
                    //图片的item
                    Intent intent = new Intent();
                    intent.setClass(GrowRecordDetailActivity.this, ViewPagerActivity.class);
                    intent.putStringArrayListExtra("imgList", (ArrayList<String>) dataBean.getPhoto());
                    intent.putExtra("page", position + "");
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_grow_record_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void addView(List<GrowRecordSingleListItem.DataBean.StudentGrowCommentVosBean> viewList) {
        // Old rows are removed first so repeated calls never stack, and a null list leaves the
        // container empty.
        views.removeAllViews();
        if (viewList == null) {
            return;
        }
        for (int i = 0; i < viewList.size(); i++) {
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            View view = LayoutInflater.from(this).inflate(R.layout.grow_recoder_fragment_child_view_item, null);
            TextView textView = view.findViewById(R.id.commentTv);
            // Each row is built as HTML so the reviewer name with its colon and the comment text
            // can have different colours inside one TextView.
            textView.setText(Html.fromHtml("<font color='#6D7F80'>" + viewList.get(i).getReviewerName() + ":" + "</font>" + "<font color='#646464'>" + viewList.get(i).getCommentContent() + "</font>"));
            view.setLayoutParams(Params);
            views.addView(view);
        }
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.share) {
            // taskId is kept for doLearnHandler, which passes it on to the share screen once the
            // request returns.
            taskId = dataBean.getId() + "";
            HashMap<String, Object> map = new HashMap<>();
            // The request body carries type "8", the student id from preferences, the record id as
            // bizId and a memo, and ToJsonFactory turns it into JSON.
            map.put("configTypeEnum", "8");
            map.put("stuId", SpUtils.get(this, Constants.StudentId, "") + "");
            map.put("bizId", dataBean.getId() + "");
            map.put("memo", "分享成长记录");
            getP().doLearnHandler(ToJsonFactory.toJson(map));
        }
    }

    /**
     * Opens ShareDialogActivity with a link built from the record id, code 12, and the taskId saved in
     * onViewClicked.
     */
    public void doLearnHandler(LearnHandlerItem success) {
        Router
                .newIntent(this)
                .to(ShareDialogActivity.class)
                .putString("shareUrl", "http://share.example/apk//record.html?studentGrowId=" + dataBean.getId())
                .putString("shareTitle", SpUtils.get(this, Constants.StudentName, "") + "刚获得老师的成长评语，快来围观吧！")
                .putInt("code", 12)
                .putString("taskId", taskId)
                .putString("shareContent", "让我们一起来见证宝宝的成长之路吧")
                .launch();
    }

}
