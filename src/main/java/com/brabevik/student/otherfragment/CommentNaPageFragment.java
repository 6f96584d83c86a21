/*
 * Shows the student's rating summary above a paged list of teacher comments, or a placeholder with
 * a call to action when no student id is stored. Each load runs a chain of presenter calls:
 * getNetData requests the score, the getCommentScore answer fills the header and requests the
 * comment page, the getCommentList answer fills the list and requests the appointment state, and
 * the isAppointment answer stores it and broadcasts "changeAppoint". The refresh flag and
 * mNextRequestPage are set before the chain starts and read when the list arrives, so a load-more
 * also fetches the score again. Visibility callbacks reload the screen when the application-wide
 * commentNeedRefresh flag is set.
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

import butterknife.BindView;
import butterknife.OnClick;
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
import com.brabevik.student.presenter.CommentNaPageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.SportProgressView;

import java.io.Serializable;
import java.util.List;

public class CommentNaPageFragment extends BaseLazyFragment<CommentNaPageFragmentPresent> {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.go_first)
    QMUIRoundButton goFirst;
    @BindView(R.id.go_second)
    QMUIRoundButton goSecond;
    @BindView(R.id.no_content_bg)
    ImageView noContentBg;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    @BindView(R.id.exist_content)
    LinearLayout existContent;
    private static final int PAGE_SIZE = 10;
    private CommentPageFragmentAdapter adapter;
    private int mNextRequestPage = 0;
    /**
     * Holder for the list header; setData uses it to toggle the empty hint.
     */
    private BaseViewHolder headerViewHolder;
    private boolean refresh = true;
    private boolean changeChild = false;
    private int requestCode;
    private SportProgressView sportProgressView;
    /**
     * Header views cached by initRecyclerView so getCommentScore can write to them on each answer.
     */
    private TextView average, count;
    private CommentList commentList;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guide event is sent only when the guide preference is empty and a student id is
        // stored.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstCommentPageGuide", null)) && !String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            RxBus.getInstance().send("commentPageGuide");
        }
        initView();
    }

    @Override
    public void getNetData() {
        getP().getCommentScore(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void getCommentScore(CommentScoreItem commentScoreItem) {
        // The average is parsed and multiplied by 20: "4.57" gives 91.4 as the value and 91 as the
        // label after the int cast truncates; a null or non-numeric average throws here, before
        // the list is requested.
        sportProgressView.setProgress(String.valueOf(Float.parseFloat(commentScoreItem.getData().getAverage()) * 20), String.valueOf((int) (Float.parseFloat(commentScoreItem.getData().getAverage()) * 20)));
        average.setText("平均得分：" + Utils.getOPoint(Float.parseFloat(commentScoreItem.getData().getAverage())));
        count.setText("评分记录：" + commentScoreItem.getData().getCount());
        // Only the page number is sent; setData still treats fewer than PAGE_SIZE rows as the last
        // page.
        getP().getCommentList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), String.valueOf(mNextRequestPage));
    }

    public void getCommentList(CommentList commentList) {
        this.commentList = commentList;
        setData(refresh, commentList.getData());
        // Called after setData so load-more is re-enabled only once the new rows are in place.
        hideProgress();
        // Last link of the chain: the appointment state is fetched after every list page.
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void isAppointment(SuccessItem successItem) {
        // Stores the answer's data as returned; the broadcast lets other screens react to the new
        // appointment state.
        SpUtils.put(getActivity(), Constants.isAppointment, successItem.getData());
        RxBus.getInstance().send("changeAppoint");
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // Three states: no user id shows the try-now prompt, a user id without a student id shows
        // the add-profile prompt, and a student id shows the list and loads it.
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
            // Only this branch issues a request; the placeholder branches leave the list empty.
            refresh();
        }
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommentPageFragmentAdapter(R.layout.comment_page_view_item_layout, null);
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
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommentList.DataBean dataBean = (CommentList.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // An already-commented row opens the comment detail by commentDetailId and
                    // teacher name.
                    case R.id.commented:
                        L.i(position + "position");
                        requestCode = 10;
                        Intent intent1 = new Intent();
                        intent1.setClass(CommentNaPageFragment.this.getActivity(), CommentTeacherDetailActivity.class);
                        intent1.putExtra("commentDetailId", dataBean.getCommentDetailId());
                        intent1.putExtra("name", dataBean.getTeacherName());
                        CommentNaPageFragment.this.getActivity().startActivity(intent1);
                        CommentNaPageFragment.this.getActivity().overridePendingTransition(R.anim.pop_enter_anim, 0);
                        break;
                    // A row awaiting a comment opens the comment dialog activity with the whole
                    // row.
                    case R.id.wait_commit:
                        L.i(position + "position");
                        requestCode = 10;
                        Intent intent = new Intent();
                        intent.setClass(CommentNaPageFragment.this.getActivity(), CommentTeacherDialogActivity.class);
                        // The cast requires CommentList.DataBean to be Serializable, otherwise a
                        // ClassCastException is thrown here.
                        intent.putExtra("data", (Serializable) dataBean);
                        CommentNaPageFragment.this.getActivity().startActivity(intent);
                        // The new screen slides in with the pop enter animation while this one has
                        // no exit animation.
                        CommentNaPageFragment.this.getActivity().overridePendingTransition(R.anim.pop_enter_anim, 0);
                        break;
                }
            }
        });

        // The header is inflated without a parent and added before setAdapter; its views are
        // looked up once through the holder.
        View header = View.inflate(context, R.layout.comment_page_header_layout, null);
        headerViewHolder = new BaseViewHolder(header);
        adapter.addHeaderView(header);
        recyclerView.setAdapter(adapter);
        sportProgressView = (SportProgressView) headerViewHolder.getView(R.id.sportview);
        average = headerViewHolder.getView(R.id.average);
        count = headerViewHolder.getView(R.id.count);
    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public CommentNaPageFragmentPresent newP() {
        return new CommentNaPageFragmentPresent();
    }


    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Keeps a scroll from requesting the next page while page 0 is loading.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        getNetData();
    }

    private void setData(boolean isRefresh, List<CommentList.DataBean> data) {
        // One step per answer, so the next load-more asks for the page after the one just shown.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size == 0) {
                // setGone with true shows the empty hint inside the header, since the list itself
                // has no rows to show on an empty first page.
                headerViewHolder.setGone(R.id.empty, true);
            } else {
                headerViewHolder.setGone(R.id.empty, false);
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Ten rows allow another load-more; fewer ends paging, hiding the end footer when the
        // answer was a reload.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only when the tab becomes visible, a reload was flagged, isInitReady is set and
        // no appointment flag is set.
        if (isVisibleToUser && CApplication.commentNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
        // isInitReady guards the view access so the spinner is stopped only after initialisation.
        if (!isVisibleToUser && isInitReady) {
            //不可见时取消刷新动画
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Same conditions as the visibility check, so returning to the screen also picks up a
        // flagged reload.
        if (CApplication.commentNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        //Fragment进入不可见状态时取消刷新动画
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void needRefresh() {
        // Repeats initView's three-state choice, since a student or user id may have been stored
        // or cleared since then.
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
        // Cleared in every branch, so one flagged reload is consumed even when only the
        // placeholder is shown.
        CApplication.commentNeedRefresh = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_page_view_fragment;
    }

    @OnClick({R.id.go_first, R.id.go_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_first:
                // Without a user id, go to phone registration; with one, go to the profile screen.
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_second:
                // Opens the service introduction page in WebActivity, passing its title and
                // address as extras.
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "星课服务介绍").putString("src", "http://parent.example/apk//produce.html").launch();
                break;
        }
    }
}
