/*
 * Shows the detail entries of one homework task in a list, headed by the summary row passed in
 * from the list screen when there is one. The top bar offers back and submit; a RESULT_OK reply
 * from the submit screen reloads the entries. Sharing an entry is a two-step flow: doLearnHandler
 * on the presenter records the share with the entry's taskDetailId, and the public doLearnHandler
 * here, which takes the reply, uses that id to pick the entry and open the share dialog.
 * getHomeWorkDetail takes the loaded entries and replaces the adapter's data.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.adapter.HomeWorkDetailActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.HomeWorkDetail;
import com.brabevik.student.model.HomeWorkList;
import com.brabevik.student.model.LearnHandlerItem;
import com.brabevik.student.presenter.HomeWorkDetailActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A homework task (the "taskId" extra) with what the student handed in: task text, pictures and
 * video, and the teacher's comment. The list row it came from ("data") heads the page.
 */
public class HomeWorkDetailActivity extends BaseActivity<HomeWorkDetailActivityPresent> {

    private HomeWorkDetailActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_work_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("作业详情");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addRightTextButton("提交作业", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same taskId goes to the upload screen. Request code 1 is not checked on
                // return, so any RESULT_OK reply reloads the details.
                Router.newIntent(HomeWorkDetailActivity.this).to(UploadHomeWorkActivity.class).putString("taskId", getIntent().getStringExtra("taskId")).requestCode(1).launch();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; getHomeWorkDetail fills it once the presenter answers.
        adapter = new HomeWorkDetailActivityAdapter(R.layout.home_work_detail_item_layout, null);
        HomeWorkList.DataBean.CourseTaskVosBean task = (HomeWorkList.DataBean.CourseTaskVosBean) getIntent().getSerializableExtra("data");
        // The header is added only when the "data" extra is present; without it the list shows
        // entries alone.
        if (task != null) {
            View headerView = View.inflate(context, R.layout.homework_page_view_item_layout, null);
            BaseViewHolder header = new BaseViewHolder(headerView);
            header.setText(R.id.courseName, task.getCourseName());
            header.setText(R.id.class_time_week, task.getClassTime() + " " + task.getWeek());
            header.setText(R.id.takeInfo, task.getTakeInfo());
            // Status 0 reads as unfinished, and any other value (1, 2, ...) reads as finished.
            header.setText(R.id.status, task.getStatus() == 0 ? "未完成" : "已完成");
            adapter.addHeaderView(headerView);
        }
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorkDetail.DataBean item = (HomeWorkDetail.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Both share buttons record the same learning action: type "8", the stored
                    // student id, and the entry's taskDetailId as bizId. The id is also passed on
                    // its own so the reply can find the entry again.
                    case R.id.share:
                    case R.id.share1:
                        Map<String, String> map = new HashMap<>();
                        map.put("configTypeEnum", "8");
                        map.put("stuId", String.valueOf(SpUtils.get(HomeWorkDetailActivity.this, Constants.StudentId, "")));
                        map.put("bizId", String.valueOf(item.getTaskDetailId()));
                        map.put("memo", "分享作业");
                        getP().doLearnHandler(ToJsonFactory.toJson(map), String.valueOf(item.getTaskDetailId()));
                        break;
                    case R.id.show_detail:
                        // Opens the comment dialog with the whole entry and its id, sliding in
                        // with pop_enter_anim.
                        Router.newIntent(HomeWorkDetailActivity.this)
                                .to(HomeWorkCommentDetailDialogActivity.class)
                                .putSerializable("data", item)
                                .putString("taskDetailId", String.valueOf(item.getTaskDetailId()))
                                .launch();
                        overridePendingTransition(R.anim.pop_enter_anim, 0);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // First load; onActivityResult repeats it after a submission.
        getNetData();
    }

    @Override
    public HomeWorkDetailActivityPresent newP() {
        return new HomeWorkDetailActivityPresent();
    }

    /**
     * The request takes the token header, the student id and the task id, in that order.
     */
    @Override
    public void getNetData() {
        getP().getHomeWorkDetail(String.valueOf(SpUtils.get(this, Constants.Token, "")), String.valueOf(SpUtils.get(this, Constants.StudentId, "")), getIntent().getStringExtra("taskId"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; a cancelled submission leaves the list as it is.
        if (resultCode == RESULT_OK) {
            getNetData();
        }
    }

    public void getHomeWorkDetail(HomeWorkDetail homeWorkDetail) {
        // Replaces the whole entry list; the header view is kept apart from the data and stays.
        adapter.setNewData(homeWorkDetail.getData());
    }

    /**
     * The share was recorded; the entry with that taskDetailId is shared by its own link.
     */
    public void doLearnHandler(LearnHandlerItem learnHandlerItem, String taskDetailId) {
        // Ids are compared as strings, and the first match opens the share dialog. If the list was
        // reloaded and no entry has that id, nothing opens. The learnHandlerItem itself is not
        // read.
        for (HomeWorkDetail.DataBean item : adapter.getData()) {
            if (String.valueOf(item.getTaskDetailId()).equals(taskDetailId)) {
                // The title puts the stored student name in front of a fixed text; with no stored
                // name it starts with the fixed text.
                Router.newIntent(this)
                        .to(ShareDialogActivity.class)
                        .putString("shareUrl", item.getShareUrl())
                        .putString("shareTitle", SpUtils.get(this, Constants.StudentName, "") + "完成了作业，快来看看吧！")
                        .putString("shareContent", "让我们一起来见证宝宝的成长之路吧")
                        .launch();
                overridePendingTransition(R.anim.pop_enter_anim, 0);
                return;
            }
        }
    }
}
