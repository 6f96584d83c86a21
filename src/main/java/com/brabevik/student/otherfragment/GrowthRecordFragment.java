/*
 * Shows a student's growth records as a paged list with pull-to-refresh, or an empty-state panel
 * when no student id is stored. The StudentId and UserId read from SpUtils choose among three
 * states: no user, a user with no student, or a student whose records load. refresh and loadMore
 * both call getNetData with mNextRequestPage. Each result goes through getGrowthRecordList to
 * setData, and then an appointment query runs whose answer is stored and broadcast on RxBus. Row
 * buttons open a comment dialog, whose result triggers a refresh, or start a share request, whose
 * result opens ShareDialogActivity. CApplication.growNeedRefresh, together with
 * CApplication.isAppointmentFlag, makes needRefresh re-check the state on becoming visible or
 * resuming.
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

import butterknife.BindView;
import butterknife.OnClick;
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
import com.brabevik.student.presenter.GrowRecordFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.KeyMapDailog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GrowthRecordFragment extends BaseLazyFragment<GrowRecordFragmentPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_content_bg)
    ImageView noContentBg;
    @BindView(R.id.go_first)
    QMUIRoundButton goFirst;
    @BindView(R.id.go_second)
    QMUIRoundButton goSecond;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    @BindView(R.id.exist_content)
    RelativeLayout existContent;


    /**
     * Not sent with the list request, which carries only the page index; setData compares each
     * page with it, so a page of fewer than 10 records ends load-more.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Page index for the next list request: refresh sets it to 0 and setData adds one per received
     * page.
     */
    private int mNextRequestPage = 0;

    /**
     * Tells setData whether the page replaces the list (refresh) or is appended (loadMore).
     */
    private boolean refresh = true;

    private boolean changeChild = false;

    private GrowthRecordFragmentAdapter adapter;

    private List<GrowRecordList.DataBean> dataBeanList = new ArrayList<>();

    /**
     * Holds the most recently opened comment dialog; doComment calls hideProgressdialog on it, so
     * a comment result assumes a dialog was opened first.
     */
    private KeyMapDailog dialog;

    /**
     * Id of the record whose share was last tapped; doLearnHandler passes it on to the share
     * screen.
     */
    private String taskId;

    /**
     * Keeps the last list result received.
     */
    private GrowRecordList growRecordList;
    Unbinder unbinder;

    @Override
    public void initData(Bundle bundle) {
        // Stored ids are read here, once, at first load; needRefresh repeats the same check later.
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // An empty StudentId shows the empty panel, with button text and picture chosen by whether
        // a UserId exists; otherwise the list is shown and page 0 is requested.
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


    /**
     * go_first opens login when no UserId is stored and PhoneGetInfoActivity otherwise, matching
     * the label initView gave the button.
     */
    @OnClick({R.id.go_first, R.id.go_second,R.id.add_grow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_grow:
                Router.newIntent(getActivity()).to(UploadGrowRecordActivity.class).launch();
                break;
            case R.id.go_first:
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(LoginActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_second:
                Router.newIntent(getActivity())
                        .to(WebActivity.class)
                        .putString("title", "示例服务介绍")
                        .putString("src", "http://parent.example/apk//produce.html")
                        .launch();
                break;
        }
    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; rows arrive only through setData.
        adapter = new GrowthRecordFragmentAdapter(R.layout.grow_record_item_view, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        // Opens the record detail with the record id as a string and its school name.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
                GrowRecordList.DataBean dataBean = (GrowRecordList.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // The dialog's send callback posts the record id, the record's teacher name as
                    // reviewerName, the stored UserId as reviewer and the typed text; doComment
                    // then closes the dialog progress and reloads from page 0.
                    case R.id.comment:
                        dialog = new KeyMapDailog("请输入内容", new KeyMapDailog.SendBackListener() {
                            @Override
                            public void sendBack(String value) {
                                Map<String, Object> stringObjectMap = new HashMap<>();
                                stringObjectMap.put("studentGrowId", dataBean.getId() + "");
                                stringObjectMap.put("reviewerName", dataBean.getTeacherName());
                                stringObjectMap.put("reviewer", String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")));
                                stringObjectMap.put("commentContent", value);
                                getP().doComment(ToJsonFactory.toJson(stringObjectMap));
                            }
                        });
                        dialog.show(getFragmentManager(), "dig");
                        break;
                    // The record id is kept in taskId before the request, because doLearnHandler
                    // reads it when building the share screen.
                    case R.id.share:
                        taskId = String.valueOf(dataBean.getId());
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("configTypeEnum", "8");
                        stringObjectMap.put("stuId", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
                        stringObjectMap.put("bizId", dataBean.getId() + "");
                        stringObjectMap.put("memo", "分享成长记录");
                        // The JSON body goes to the presenter together with the record id, update
                        // time and teacher id.
                        getP().doLearnHandler(ToJsonFactory.toJson(stringObjectMap),
                                dataBean.getId() + "", dataBean.getUpdateTime(),
                                dataBean.getTeacherId() + "");
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner shows at once; hideProgress stops it after the first page answers.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark
                , android.R.color.holo_blue_dark
                , android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public GrowRecordFragmentPresent newP() {
        return new GrowRecordFragmentPresent();
    }

    @Override
    public void getNetData() {
        // refresh and loadMore share this request and differ only in the page index and the
        // refresh flag; the first argument is always empty.
        getP().getGrowthRecordList("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), mNextRequestPage + "");
    }


    public void doComment(SuccessItem successItem) {
        // Closes the dialog's progress and reloads the list from page 0 so the new comment
        // appears.
        dialog.hideProgressdialog();
        refresh();
    }

    /**
     * Turns load-more and pull-to-refresh back on; refresh disables load-more and loadMore
     * disables pull-to-refresh while a page is pending.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    public void getGrowthRecordList(GrowRecordList growRecordList) {
        // After every page, load-more pages included, the appointment state is queried again with
        // the stored StudentId.
        this.growRecordList = growRecordList;
        setData(refresh, growRecordList.getData());
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }


    /**
     * Stores the returned data under the isAppointment key, then sends "changeAppoint" on RxBus so
     * subscribers can re-read it.
     */
    public void isAppointment(SuccessItem successItem) {
        SpUtils.put(getActivity(), Constants.isAppointment, successItem.getData());
        RxBus.getInstance().send("changeAppoint");
    }

    private void refresh() {
        // Load-more is switched off during a refresh so a scroll cannot request a second page at
        // the same time.
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        // Sends the same request as refresh, using the page index setData already advanced.
        getNetData();
    }

    private void setData(boolean isRefresh, List<GrowRecordList.DataBean> data) {
        // The index advances before the size check; after a refresh returns 10 records the next
        // load-more asks for page 1, and a later page of 4 ends loading.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
            // Only a refresh decides the retry view: an empty first page shows it with a message,
            // any other first page hides it.
            if (size == 0) {
                setRetryView("暂无成长记录");
            } else {
                hideRetryView();
            }
        } else {
            // An empty appended page adds nothing but still ends load-more below.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            // A full page keeps load-more armed for the next index.
            adapter.loadMoreComplete();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads only when the flag is set, the view is ready and isAppointmentFlag is true;
            // otherwise growNeedRefresh stays set for a later check.
            if (CApplication.growNeedRefresh && isInitReady&&CApplication.isAppointmentFlag) {
                needRefresh();
            }
        }
        if (!isVisibleToUser && isInitReady) {
            // Leaving the tab stops any spinner still showing.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Resume applies the same three conditions as becoming visible.
        if (CApplication.growNeedRefresh && isInitReady && CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Re-checks the stored ids as initView does, since they may have changed since the first load,
     * and turns the spinner on itself because only initRefreshLayout set it before.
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
        // The flag is cleared in every branch, so with no student stored no reload is tried until
        // the flag is set again.
        CApplication.growNeedRefresh = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grow_recoder;
    }


    /**
     * Both branches open ShareDialogActivity with the record page link for id, code 12, the stored
     * taskId and the same share content; a type of "0" picks the publish title, and any other
     * value picks the teacher-comment title.
     */
    public void doLearnHandler(final LearnHandlerItem learnHandlerItem, String id, long updateTime, String type) {
        if (type.equals("0")) {
            Router.newIntent(getActivity())
                    .to(ShareDialogActivity.class)
                    .putString("shareUrl", "http://parent.example/apk//record.html?studentGrowId=" + id)
                    .putString("shareTitle", String.valueOf(SpUtils.get(getActivity(), Constants.StudentName, "")) + "刚发布了自己的成长记录,快来围观吧!")
                    .putInt("code", 12)
                    .putString("taskId", taskId)
                    .putString("shareContent", "让我们一起来见证宝宝的成长之路吧")
                    .launch();
        } else {
            // Non-"0" type: same share screen with the title about a new teacher comment.
            Router.newIntent(getActivity())
                    .to(ShareDialogActivity.class)
                    .putString("shareUrl", "http://parent.example/apk//record.html?studentGrowId=" + id)
                    .putString("shareTitle", String.valueOf(SpUtils.get(getActivity(), Constants.StudentName, "") + "刚获得老师的成长评语，快来围观吧！!"))
                    .putInt("code", 12)
                    .putString("taskId", taskId)
                    .putString("shareContent", "让我们一起来见证宝宝的成长之路吧")
                    .launch();

        }


    }


}
