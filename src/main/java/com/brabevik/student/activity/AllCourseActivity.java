/*
 * Shows the student's courses in a paged list with pull-to-refresh and load-more. initView sets up
 * the top bar, the RecyclerView adapter and the refresh layout, then calls refresh, which resets
 * to page 0 and asks the presenter through getNetData. The presenter's answer comes back through
 * getMyCourseList into setData, which replaces or appends rows and advances mNextRequestPage.
 * hideProgress then re-enables both gestures. onCreate runs super.onCreate and ButterKnife binding
 * inside ScreenAspect's around advice rather than directly.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.adapter.AllCourseActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.HomeMyCourseItem;
import com.brabevik.student.presenter.AllCourseActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AllCourseActivity extends BaseActivity<AllCourseActivityPresent> {
    /**
     * Join-point description for onCreate, set by the static initializer; every onCreate call
     * reads it to build its JoinPoint, so it must exist before the first onCreate.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    QMUITopBar qmTopbar;

    private AllCourseActivityAdapter adapter;
    RecyclerView recyclerView;

    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Rows asked for per page, and also the threshold in setData: a page shorter than this means
     * the list has ended.
     */
    private static final int PAGE_SIZE = 10;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AllCourseActivity.java", AllCourseActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.AllCourseActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 166);
    }

    @Override
    public int getLayoutId() {
        return R.layout.all_course_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        qmTopbar.setTitle("全部课程");
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes with result code 10 handed back to whatever started this screen.
                Router.newIntent(AllCourseActivity.this).resultCode(10).finish();
            }
        });
        qmTopbar.addRightImageButton(R.mipmap.add_child, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes "in"="allCourse" to the course editor; when this screen resumes
                // afterwards, onResume reloads the list.
                Router.newIntent(AllCourseActivity.this).to(EditCourseActivity.class).putString("in","allCourse").launch();
            }
        });
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows; rows arrive only through setNewData or addData in setData.
        adapter = new AllCourseActivityAdapter(R.layout.all_course_item_layout, null);
        // Fires as the user scrolls to the end of recyclerView and fetches the page held in
        // mNextRequestPage.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeMyCourseItem.DataBean item = (HomeMyCourseItem.DataBean) adapter.getItem(position);
                // Type 1 opens MyCourseDetailActivity, any other type opens
                // MySCourseDetailActivity; both get the course id as a string extra.
                if (item.getType()==1){
                    Router.newIntent(AllCourseActivity.this).to(MyCourseDetailActivity.class).putString("id",String.valueOf(item.getId())).launch();
                }else {
                    Router.newIntent(AllCourseActivity.this).to(MySCourseDetailActivity.class).putString("id",String.valueOf(item.getId())).launch();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner shows at once because initView calls refresh right after this method.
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
    public AllCourseActivityPresent newP() {
        return new AllCourseActivityPresent();
    }

    @Override
    public void getNetData() {
        // Student id comes from SpUtils with "" as the default. Page and PAGE_SIZE go as strings,
        // e.g. page "0" and size "10" on the first request.
        getP().getMyCourseList(String.valueOf(SpUtils.get(this, Constants.StudentId, "")), mNextRequestPage + "", PAGE_SIZE + "");

    }

    /**
     * Presenter callback with one page. Whether it replaces or appends depends on the refresh flag
     * left by the last refresh() or loadMore().
     */
    public void getMyCourseList(HomeMyCourseItem item) {
        setData(refresh, item.getData());
    }


    /**
     * Stays 0 until the first response reaches setData, then holds the next page to ask for;
     * refresh() sets it back to 0.
     */
    private int mNextRequestPage = 0;
    private boolean refresh = true;

    private void refresh() {
        // Makes the next setData replace the list instead of appending to it.
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();

    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }


    private void setData(boolean refresh, List<HomeMyCourseItem.DataBean> data) {
        // Counts the page even when it is empty or null. Example: refresh asks for page 0 and 10
        // rows arrive, so the list is replaced, the page becomes 1 and loadMoreComplete runs.
        // Load-more then asks for page 1 and 4 rows arrive, so they are appended, the page becomes
        // 2 and loadMoreEnd runs.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            if (size == 0) {
                // An empty first page shows the retry view with the no-courses text; setNewData
                // still runs below, so old rows are cleared.
                setRetryView("暂无课程");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            // Passing refresh hides the end-of-list footer when even the first page was short.
            // After a short load-more page, the footer stays to mark the end.
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Turns load-more and pull-to-refresh back on, after refresh and loadMore each switched one of
     * them off, and stops the spinner.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    // body of onCreate, run through the ScreenAspect around advice
    static final void onCreateAroundBody(AllCourseActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Reaches the base onCreate through superOnCreate, because a static method cannot call
        // super, then binds the views with ButterKnife.
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Packs this, the bundle and the join point into a closure; ScreenAspect.around
            // decides when that closure runs the real body.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new AllCourseActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice, checked ones included, leave onCreate without
            // being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while no page has come back yet, so a resume before the first response adds no
        // second request. Later resumes, e.g. back from the editor or a detail screen, show the
        // spinner and reload from page 0.
        if (mNextRequestPage != 0) {
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    /**
     * Throws the argument cast to T unchanged; the RuntimeException return type exists only so
     * callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
