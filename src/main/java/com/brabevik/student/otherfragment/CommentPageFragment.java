/*
 * Shows a student's teacher-comment screen: a score header above a paged list of comments, or a
 * placeholder panel when no student id is stored. Loading is a chain of three requests. getNetData
 * asks the presenter for the average score, getCommentScore fills the header and requests the list
 * page, and getCommentList applies the page and then asks for the appointment flag. isAppointment
 * stores that flag and broadcasts it. The refresh flag and mNextRequestPage are shared by refresh,
 * loadMore and setData, so a reply is merged according to the last refresh or loadMore call.
 */
package com.brabevik.student.otherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.CommentTeacherDetailActivity;
import com.brabevik.student.activity.CommentTeacherDialogActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.activity.RegisterPhoneActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.CommentPageFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.CommentList;
import com.brabevik.student.model.CommentScoreItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.CommentPageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.SportProgressView;

import java.io.Serializable;
import java.util.List;

public class CommentPageFragment extends BaseLazyFragment<CommentPageFragmentPresent> {

    /**
     * A reply with fewer items than this is taken as the last page and ends load-more.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * These view fields are package-private so the generated binding in the same package can
     * assign them and clear them on unbind.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout existContent;
    LinearLayout noContent;
    QMUIRoundButton goFirst;
    QMUIRoundButton goSecond;
    ImageView noContentBg;
    Unbinder unbinder;

    /**
     * Zero-based page index sent with the list request. refresh resets it to 0 and setData adds
     * one after every reply, including empty ones.
     */
    private int mNextRequestPage = 0;
    /**
     * Chooses in setData whether a reply replaces the list (true) or is appended (false).
     */
    private boolean refresh = true;
    private CommentPageFragmentAdapter adapter;
    /**
     * Holder for the inflated header; setData toggles its empty marker through it.
     */
    private BaseViewHolder headerViewHolder;
    private CommentList commentList;
    private SportProgressView sportProgressView;
    private TextView average, count;
    private boolean changeChild = false;
    private int requestCode;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Sends the guide event only when nothing is stored under the guide key and a student id
        // exists. TextUtils.isEmpty treats a null value as empty.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstCommentPageGuide", null)) && !String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            RxBus.getInstance().send("commentPageGuide");
        }
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // With no student id the placeholder is shown and no request is made. Its button label and
        // background then depend on whether a user id is stored.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            } else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            refresh();
        }

    }

    public void initRecyclerView() {
        //初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; the first setData call supplies the list through
        // setNewData.
        adapter = new CommentPageFragmentAdapter(R.layout.comment_page_view_item_layout, null);
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only child views with these two ids react. Plain item clicks are ignored by the empty
        // listener above.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentList.DataBean item = (CommentList.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.commented:
                        L.i(position + "position");
                        requestCode = 10;
                        // 已评论列表详情
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), CommentTeacherDetailActivity.class);
                        intent.putExtra("commentDetailId", item.getCommentDetailId());
                        intent.putExtra("name", item.getTeacherName());
                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.pop_enter_anim, 0);
                        break;
                    case R.id.wait_commit:
                        L.i(position + "position");
                        requestCode = 10;
                        // 评论老师界面
                        Intent intent1 = new Intent();
                        intent1.setClass(getActivity(), CommentTeacherDialogActivity.class);
                        // The item travels as a Serializable extra, so this cast requires DataBean
                        // to implement Serializable.
                        intent1.putExtra("data", (Serializable) item);
                        getActivity().startActivity(intent1);
                        getActivity().overridePendingTransition(R.anim.pop_enter_anim, 0);
                        break;
                    default:
                        break;
                }
            }
        });
        //头部视图
        View headerView = View.inflate(context, R.layout.comment_page_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        sportProgressView = (SportProgressView) headerViewHolder.getView(R.id.sportview);
        average = (TextView) headerViewHolder.getView(R.id.average);
        count = (TextView) headerViewHolder.getView(R.id.count);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        // The spinner is shown at once so the first load appears as a refresh.
        mSwipeRefreshLayout.setRefreshing(true);
        //刷新指示器的颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        //监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public CommentPageFragmentPresent newP() {
        return new CommentPageFragmentPresent();
    }


    @Override
    public void getNetData() {
        // Starts the request chain with the average-score request. Both refresh and loadMore come
        // here, so each extra page also reloads the score before fetching the list.
        getP().getCommentScore(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));//第一步，先请求学员平均分
    }

    // 第一步，先请求学员平均分
    public void getCommentScore(CommentScoreItem commentScoreItem) {
        // The average is on a 0–5 scale and scaled by 20 for the progress view. For example, "4.5"
        // gives progress "90.0" and label "90". A non-numeric average makes parseFloat throw a
        // NumberFormatException.
        sportProgressView.setProgress(String.valueOf(Float.parseFloat(commentScoreItem.getData().getAverage()) * 20), String.valueOf((int) (Float.parseFloat(commentScoreItem.getData().getAverage()) * 20)));
        average.setText("平均得分：" + Utils.getOPoint(Float.parseFloat(commentScoreItem.getData().getAverage())));
        count.setText("评分记录：" + commentScoreItem.getData().getCount());
        //第二步，再请求老师评论列表
        getP().getCommentList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), String.valueOf(mNextRequestPage));
    }

    // 第二步，再请求老师评论列表
    public void getCommentList(CommentList commentListItem) {
        this.commentList = commentListItem;
        // Merges the page according to the refresh flag left by the last refresh or loadMore, then
        // advances the page index.
        setData(refresh, commentListItem.getData());
        // Runs after setData, so load-more is switched back on and the spinner stops only once the
        // page has been applied.
        hideProgress();
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));//第三步，是否预约体验课换列表信息
    }

    // 第三步，是否预约体验课换列表信息
    public void isAppointment(SuccessItem successItem) {
        // Stores the reply under the isAppointment key before broadcasting, so listeners of
        // "changeAppoint" can read the new value.
        SpUtils.put(getActivity(), Constants.isAppointment, successItem.getData());
        RxBus.getInstance().send("changeAppoint");
    }


    /**
     * 隐藏加载框
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Load-more is disabled while the first page is requested, so a scroll cannot start a
     * concurrent append. hideProgress turns it back on.
     */
    private void refresh() {
        //重置页码
        refresh = true;
        mNextRequestPage = 0;
        //刷新时禁止上拉加载
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        getNetData();
    }

    /**
     * For example, after a refresh a reply of 7 items replaces the list, raises mNextRequestPage
     * to 1 and ends load-more. A reply of 10 items calls loadMoreComplete instead, so the next
     * scroll requests page 1.
     */
    private void setData(boolean isRefresh, List<CommentList.DataBean> data) {
        mNextRequestPage++;
        final int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            if (size == 0) {
                // An empty first page shows the header's empty marker. A non-empty one hides it.
                headerViewHolder.setGone(R.id.empty, true);
            } else {
                headerViewHolder.setGone(R.id.empty, false);
            }
            adapter.setNewData(data);
        } else {
            // An empty appended page leaves the list as it is; it only ends load-more below.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes on becoming visible only when the application flags ask for it and
        // initialisation has finished. needRefresh then clears commentNeedRefresh, so later
        // visibility changes do not reload again.
        if (isVisibleToUser && CApplication.commentNeedRefresh && isInitReady && CApplication.isAppointmentFlag) {
            needRefresh();
        }
        if (!isVisibleToUser) {
            // The isInitReady check guards mSwipeRefreshLayout, which is not usable before the
            // view is bound.
            if (isInitReady) {
                /** 如果正在刷新的话，停止刷新，否则切换tab后刷新效果会一直显示。*/
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (CApplication.commentNeedRefresh && isInitReady && CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
/** 如果正在刷新的话，停止刷新，否则切换tab后刷新效果会一直显示。*/
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Repeats initView's placeholder-or-load decision. For the load path it also shows the spinner
     * explicitly, because initRefreshLayout does not run again here.
     */
    public void needRefresh() {
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            } else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
        // Cleared in both branches, so the request is used up even when only the placeholder was
        // shown.
        CApplication.commentNeedRefresh = false;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_first:
                // Without a stored user id the button leads to phone registration; otherwise it
                // leads to the profile screen.
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity())
                            .to(RegisterPhoneActivity.class)
                            .launch();
                } else {
                    Router.newIntent(getActivity())
                            .to(PhoneGetInfoActivity.class)
                            .launch();
                }

                break;
            case R.id.go_second:
                // Opens the built-in web screen with a fixed title and page address.
                Router.newIntent(getActivity())
                        .to(WebActivity.class)
                        .putString("title", "星课服务介绍")
                        .putString("src", "http://www.service.example/apk//produce.html")
                        .launch();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_page_view_fragment;
    }

}
