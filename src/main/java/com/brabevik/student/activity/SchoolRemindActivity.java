/*
 * A paged list screen of school notices. It asks its presenter for pages, and each answer arrives
 * in getSchoolRemindList, which passes the items to setData to replace or append adapter rows.
 * Pull-to-refresh and the adapter's load-more callback both go through getNetData. The refresh
 * flag and mNextRequestPage are shared between them and decide which page is asked for and how the
 * answer is applied. Tapping a row opens its src in WebActivity. onCreate runs its body through
 * ScreenAspect's around advice, which calls super.onCreate and binds the views.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.adapter.SchoolRemindActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.SchoolRemind;
import com.brabevik.student.presenter.SchoolRemindActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SchoolRemindActivity extends BaseActivity<SchoolRemindActivityPresent> {
    RecyclerView recyclerView;

    QMUITopBar qmTopbar;

    SwipeRefreshLayout mSwipeRefreshLayout;

    private SchoolRemindActivityAdapter adapter;

    /**
     * Zero-based page to request next. refresh resets it to 0, and setData bumps it after each
     * answer, so after an answer it points one past the page just received.
     */
    private int mNextRequestPage = 0;
    private final static int PAGE_SIZE = 10;

    /**
     * Whether the pending answer replaces the list (true) or is appended (false); refresh and
     * loadMore set it before each request.
     */
    private boolean refresh = true;

    private String pushFlag = "0";

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same exit rule as onKeyUp: with pushFlag "1" the screen starts
                        // MainActivity with index 0 and finishes, instead of only closing.
                        if ("1".equals(pushFlag)) {
                            Intent intent = new Intent();
                            intent.setClass(SchoolRemindActivity.this, MainActivity.class);
                            intent.putExtra("index", 0);
                            startActivity(intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
        qmTopbar.setTitle("学校通知");

        // Read after the listener is attached but before any click can happen. If the extra is
        // absent this is null, and "1".equals(null) is false, so back only finishes.
        pushFlag = getIntent().getStringExtra("pushFlag");

        initRecyclerView();
        initRefreshLayout();
        // Needs initRecyclerView first, because refresh turns off load-more on the adapter that
        // method creates.
        refresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new SchoolRemindActivityAdapter(R.layout.school_remind_view_item, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolRemind.DataBean dataBean = (SchoolRemind.DataBean) adapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(SchoolRemindActivity.this, WebActivity.class);
                intent.putExtra("src", dataBean.getSrc());
                intent.putExtra("title", "学校通知");
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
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
    public SchoolRemindActivityPresent newP() {
        return new SchoolRemindActivityPresent();
    }

    @Override
    public void getNetData() {
        // Sends the saved student id, or an empty string if none is saved, and the page number as
        // text; page 2 becomes "2".
        getP().getSchoolRemindList("", String.valueOf(SpUtils.get(this, Constants.StudentId, "")), mNextRequestPage + "");
    }

    /**
     * setData gets the refresh flag as it stands when the answer arrives, not as it was when the
     * request was sent.
     */
    public void getSchoolRemindList(SchoolRemind schoolRemind) {
        final List<SchoolRemind.DataBean> lists = schoolRemind.getData();
        setData(refresh, lists);
    }

    /**
     * Ends either kind of request: it turns load-more back on after refresh, turns pull-to-refresh
     * back on after loadMore, and stops the spinner.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more stays off while page 0 loads, so the adapter cannot ask for another page in
        // parallel with it.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    private void setData(boolean refresh, List<SchoolRemind.DataBean> list) {
        // Counted even for an empty page. Trace: refresh asks for page 0 and ten items arrive, so
        // the counter becomes 1 and loadMoreComplete lets the next scroll ask for "1". Four items
        // then come and are appended, the counter becomes 2, and loadMoreEnd(false) ends paging.
        mNextRequestPage++;
        // A null list counts as zero. In refresh mode it is still passed to setNewData as is.
        final int size = list == null ? 0 : list.size();
        if (refresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // A page with fewer than ten items means there is nothing more to fetch.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on release with the same MainActivity rule as the top-bar
        // button, and super.onKeyUp still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("1".equals(pushFlag)) {
                Intent intent = new Intent();
                intent.setClass(SchoolRemindActivity.this, MainActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.school_remind_activity;
    }

    /**
     * Built once when the class loads and reused by every onCreate call to make its own join
     * point.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SchoolRemindActivity.java", SchoolRemindActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.SchoolRemindActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 167);
    }

    // Original body of onCreate, invoked by the ScreenAspect around advice
    static final void onCreateAroundBody(SchoolRemindActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        // This fills recyclerView, qmTopbar and mSwipeRefreshLayout. initView uses those fields,
        // so it only works after this binding has run.
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // The advice decides when the body runs. It reaches onCreateAroundBody through the
            // closure's state array.
            aspect.around(new SchoolRemindActivityOnCreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onCreate cannot declare checked exceptions, so anything the advice throws is
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The cast to T is erased at runtime, so the Throwable is thrown as is while the compiler
     * treats it as unchecked. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static onCreateAroundBody cannot use super, so this instance method gives it access to
     * the parent class's onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
