/*
 * Shows a paged, pull-to-refresh list of growth records for the student id stored in SpUtils, or
 * an empty-state panel when no student id is stored. Loading goes from refresh or loadMore to
 * getNetData, which asks the presenter for the page in mNextRequestPage. The reply arrives in
 * getGrowthRecordList, which passes it to setData and then requests the appointment status that
 * isAppointment stores and broadcasts. The mNextRequestPage and refresh fields carry the paging
 * state between a request and its reply. Comment and share taps go through the presenter, and the
 * replies come back in doComment and doLearnHandler.
 */
package com.brabevik.student.otherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.GrowRecordDetailActivity;
import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.activity.ShareDialogActivity;
import com.brabevik.student.activity.UploadGrowRecordActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.GrowthRecordFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.GrowRecordList;
import com.brabevik.student.model.LearnHandlerItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.GrowRecordNaFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthRecordNaFragment extends BaseLazyFragment<GrowRecordNaFragmentPresent> {
    /**
     * These view fields are set by GrowthRecordNaFragment_ViewBinding and are null again after its
     * unbind.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RelativeLayout existContent;
    LinearLayout noContent;
    ImageView noContentBg;
    QMUIRoundButton goFirst;
    QMUIRoundButton goSecond;
    private GrowthRecordFragmentAdapter adapter;
    /**
     * A reply with fewer than 10 records is treated as the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent with each request. refresh resets it to 0, and setData increments
     * it once per reply.
     */
    private int mNextRequestPage = 0;
    /**
     * Read in getGrowthRecordList when the reply arrives, not when the request is sent. True
     * replaces the list; false appends to it.
     */
    private boolean refresh = true;
    private GrowRecordList growRecordList;
    private boolean changeChild = false;
    private List<GrowRecordList.DataBean> dataBeanList1 = new ArrayList<>();
    /**
     * Holds the most recent comment dialog so that doComment can hide its progress indicator.
     */
    private KeyMapDailog dialog;
    /**
     * Set on a share tap and later passed to ShareDialogActivity by doLearnHandler.
     */
    private String taskId;
    Unbinder unbinder;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grow_recoder;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // A missing student id reads as the default "", which shows the empty panel. The stored
        // user id then picks the button label and image: one pair for no user, another for a user
        // with no student.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")){
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            }else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            // Only this branch loads data; in the empty branch the spinner started by
            // initRefreshLayout keeps running.
            refresh();
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; setData fills it through setNewData or addData.
        adapter = new GrowthRecordFragmentAdapter(R.layout.grow_record_item_view, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is made a String by prefixing "", because GrowRecordDetailActivity
                // receives it as a string extra.
                GrowRecordList.DataBean dataBean = (GrowRecordList.DataBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(getActivity(), GrowRecordDetailActivity.class);
                intent.putExtra("studentGrowId", "" + dataBean.getId());
                intent.putExtra("schoolName", dataBean.getSchoolName());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                final GrowRecordList.DataBean dataBean = (GrowRecordList.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.comment:
                        // The dialog's callback builds the comment request from the tapped
                        // record's id and teacher name plus the stored user id. The request goes
                        // to the presenter, and the reply is handled by doComment.
                        dialog = new KeyMapDailog("请输入内容", new KeyMapDailog.SendBackListener() {
                            @Override
                            public void sendBack(String content) {
                                Map<String, Object> paramMap = new HashMap<String, Object>();
                                paramMap.put("studentGrowId", "" + dataBean.getId());
                                paramMap.put("reviewerName", dataBean.getTeacherName());
                                paramMap.put("reviewer", "" + SpUtils.get(getActivity(), Constants.UserId, ""));
                                paramMap.put("commentContent", content);
                                getP().doComment(ToJsonFactory.toJson(paramMap));
                            }
                        });
                        dialog.show(getFragmentManager(), "dig");


                        break;
                    case R.id.share:
                        // Stored before the request because doLearnHandler, called with the reply,
                        // needs it and does not receive it as a parameter.
                        taskId = dataBean.getId() + "";
                        Map<String, Object> paramMap = new HashMap<String, Object>();
                        paramMap.put("configTypeEnum", "8");
                        paramMap.put("stuId", "" + SpUtils.get(getActivity(), Constants.StudentId, ""));
                        paramMap.put("bizId", dataBean.getId() + "");
                        paramMap.put("memo", "分享成长记录");
                        // The record id, update time and teacher id are passed along so the reply
                        // handler can build the share without looking up the record again.
                        getP().doLearnHandler(ToJsonFactory.toJson(paramMap), dataBean.getId() + "", dataBean.getUpdateTime(), dataBean.getTeacherId() + "");
                        break;
                }


            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner starts at setup; hideProgress stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public GrowRecordNaFragmentPresent newP() {
        return new GrowRecordNaFragmentPresent();
    }

    @Override
    public void getNetData() {
        // The page number is sent as a string. After a refresh it is always "0".
        getP().getGrowthRecordList("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")),
                "" + mNextRequestPage);
    }

    /**
     * Hides progress on the dialog from the most recent comment tap, then reloads from page 0 so
     * the new comment shows.
     */
    public void doComment(SuccessItem data) {
        dialog.hideProgressdialog();
        refresh();
    }

    /**
     * Undoes both locks: load-more, which refresh turns off, and pull-to-refresh, which loadMore
     * turns off.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void getGrowthRecordList(GrowRecordList data) {
        growRecordList = data;
        setData(refresh, data.getData());
        // The appointment check runs after every page, including load-more pages.
        getP().isAppointment("" + SpUtils.get(getActivity(), Constants.StudentId, ""));

    }

    public void isAppointment(SuccessItem data) {
        // The flag is saved to preferences, and the "changeAppoint" event tells RxBus subscribers
        // to read it again.
        SpUtils.put(getActivity(), Constants.isAppointment, data.getData());
        RxBus.getInstance().send("changeAppoint");

    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more is turned off so the adapter cannot ask for a later page while page 0 is still
        // loading.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    /**
     * Example: a refresh reply with 10 records sets the page to 1 and calls loadMoreComplete. A
     * later load-more reply with 4 records sets it to 2, appends them and calls
     * loadMoreEnd(false), which shows the end footer. A refresh reply with 3 records calls
     * loadMoreEnd(true) instead, which hides the footer.
     */
    private void setData(boolean isRefresh, List<GrowRecordList.DataBean> data) {
        mNextRequestPage++;
        // A null list counts as size 0, so it is handled like an empty reply.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
            if (size == 0) {
                // An empty first page shows the base class's retry view with its message instead
                // of an empty list.
                setRetryView("暂无成长记录");
            } else {
                hideRetryView();
            }
        } else {
            // An empty load-more reply leaves the list as it is, but it still ends paging because
            // 0 is less than PAGE_SIZE.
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

        // Reloads on becoming visible only when the global growNeedRefresh flag is set, the base
        // class reports isInitReady, and isAppointmentFlag is clear.
        if (isVisibleToUser && CApplication.growNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
        if (!isVisibleToUser) {
            // setUserVisibleHint can run before the views are bound, so isInitReady guards against
            // a null mSwipeRefreshLayout.
            if (isInitReady) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Same conditions as in setUserVisibleHint, so returning to the fragment also picks up a
        // pending reload.
        if (CApplication.growNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Repeats initView's branching but restarts the spinner itself, because initRefreshLayout only
     * starts it once at setup. The global flag is cleared in both branches, so each request for a
     * reload is handled once.
     */
    public void needRefresh() {
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")){
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            }else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
        CApplication.growNeedRefresh = false;
    }


    /**
     * Receives the clicks wired up by the view binding. go_first goes to login when no user id is
     * stored and to PhoneGetInfoActivity otherwise.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.go_first:
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")){
                    Router.newIntent(getActivity()).to(LoginActivity.class).launch();
                }else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_second:
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "示例服务介绍")
                        .putString("src", "http://app.example/apk//produce.html").launch();
                break;
            case R.id.add_grow:
                Router.newIntent(getActivity()).to(UploadGrowRecordActivity.class).launch();
                break;

        }
    }

    /**
     * teacherId comes from the record's numeric teacher id made into a string, so a value of 0
     * arrives as "0" and selects the first title. Both branches use the same link built from
     * studentGrowId, prefix the title with the stored student name, and pass code 12, the stored
     * taskId and the same text.
     */
    public void doLearnHandler(LearnHandlerItem data, String studentGrowId, long updateTime, String teacherId) {
        if (teacherId.equals("0")){
            Router.newIntent(getActivity()).to(ShareDialogActivity.class)
                    .putString("shareUrl", "http://app.example/apk//record.html?studentGrowId="
                            + studentGrowId).putString("shareTitle", SpUtils.get(getActivity(),
                    Constants.StudentName, "") + "刚发布了自己的成长记录,快来围观吧!").putInt("code", 12).putString
                    ("taskId", taskId).putString("shareContent", "让我们一起来见证宝宝的成长之路吧").launch();
        }else {
            Router.newIntent(getActivity()).to(ShareDialogActivity.class)
                    .putString("shareUrl", "http://app.example/apk//record.html?studentGrowId="
                            + studentGrowId).putString("shareTitle", SpUtils.get(getActivity(),
                    Constants.StudentName, "") + "刚获得老师的成长评语，快来围观吧！!").putInt("code", 12).putString
                    ("taskId", taskId).putString("shareContent", "让我们一起来见证宝宝的成长之路吧").launch();
        }
    }
}
