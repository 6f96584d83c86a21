/*
 * Shows the signed-in student's growth-value records as a paged list with pull-to-refresh and
 * load-more. initView builds the list and the refresh layout, then calls refresh, which resets the
 * page counter and asks the presenter for page 0, while loadMore asks for the next page. A reply
 * handed to getGrowRecordList goes into setData, which replaces or appends rows and advances
 * mNextRequestPage, and hideProgress re-enables both gestures. The shared refresh flag tells
 * setData what kind of request the reply answers, so only one request should be pending at a time.
 */
package com.brabevik.student.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.adapter.GrowRecoderActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.GrowRecoderListItem;
import com.brabevik.student.presenter.GrowRecoderActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.List;

public class GrowRecoderActivity extends BaseActivity<GrowRecoderActivityPresent> {

    /**
     * These three views are assigned by GrowRecoderActivity_ViewBinding and are null before
     * binding and after unbind.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    QMUITopBar qmTopbar;

    private static final int PAGE_SIZE = 10;
    /**
     * 下次请求的页面，从第0页开始
     */
    private int mNextRequestPage = 0;
    /**
     * True while the pending request is a refresh, so setData replaces the rows instead of
     * appending them.
     */
    private boolean refresh = true;

    private GrowRecoderActivityAdapter adapter;
    private BaseViewHolder headerViewHolder;

    @Override
    public int getLayoutId() {
        // The status bar gets the same 0xff353b50 colour that initData gives the top bar, with
        // dark-mode status icons.
        StatusBarUtils.setWindowStatusBarColor(this, 0xff353b50);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.my_grow_recoder_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        qmTopbar.setTitle("成长值记录");
        qmTopbar.setBackgroundColor(0xff353b50);
        qmTopbar.setTitleColor(Color.WHITE);

        qmTopbar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // refresh() must come after initRecyclerView, because it calls adapter.setEnableLoadMore
        // on the adapter created there.
        refresh();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts with no rows, and the first refresh fills it through setNewData.
        adapter = new GrowRecoderActivityAdapter(R.layout.grow_recoder_item_layout, null);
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

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner is shown at once because initView starts a refresh straight after this call,
        // and hideProgress turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public GrowRecoderActivityPresent newP() {
        return new GrowRecoderActivityPresent();
    }

    @Override
    public void getNetData() {
        // The page size is sent as PAGE_SIZE, because setData treats any reply shorter than
        // PAGE_SIZE as the last page.
        getP().getGrowRecordList(String.valueOf(SpUtils.get(this,Constants.StudentId,"")),mNextRequestPage + "", PAGE_SIZE + "");
    }

    public void getGrowRecordList(GrowRecoderListItem growRecoderListItem) {
        // getData may be null, and setData counts a null list as zero rows.
        List<GrowRecoderListItem.DataBean> growRecord = growRecoderListItem.getData();
        setData(refresh, growRecord);
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        mSwipeRefreshLayout.setEnabled(false);//下拉刷新在加载更多返回前不可用
        getNetData();
    }

    private void setData(boolean isRefresh, List<GrowRecoderListItem.DataBean> data) {
        // The counter advances on every reply, even an empty one, so after a refresh it is 1 and
        // the next loadMore requests page 1.
        mNextRequestPage++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // A refresh replaces the whole list, so an empty or null reply clears it.
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // With PAGE_SIZE 10, a reply of 10 rows calls loadMoreComplete so scrolling can ask again,
        // while a reply of 7 rows calls loadMoreEnd and stops further load-more requests.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Load-more is re-enabled here, undoing refresh(), pull-to-refresh is re-enabled, undoing
     * loadMore(), and the spinner stops. Until this runs, a refresh cannot overlap with a load-more.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
