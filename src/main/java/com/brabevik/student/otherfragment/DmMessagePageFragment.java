/*
 * Shows the stored student's reminder records in a list with pull-to-refresh. initView wires the
 * list, then the refresh layout, then makes the first request with the spinner already running. A
 * pull-down reruns the same request. Two public methods close the loop: getDmRemindList puts
 * results into the adapter, and hideProgress stops the spinner.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.adapter.DmMessagePageFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.DmRemind;
import com.brabevik.student.presenter.DmMessagePageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import butterknife.BindView;

public class DmMessagePageFragment extends BaseLazyFragment<DmMessagePageFragmentPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private DmMessagePageFragmentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dm_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * The order matters: the adapter must exist before refresh() sends a request, because
     * getDmRemindList writes into it.
     */
    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with null data, and rows arrive only through setNewData in
        // getDmRemindList. Item clicks are routed to a listener with an empty body.
        adapter = new DmMessagePageFragmentAdapter(R.layout.dm_message_page_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner is turned on before the first fetch, which initView starts right after this
        // method. It stays on until hideProgress.
        mSwipeRefreshLayout.setRefreshing(true);
        // 顶部刷新栏颜色变化
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
             refresh();
            }
        });
    }

    @Override
    public DmMessagePageFragmentPresent newP() {
        return new DmMessagePageFragmentPresent();
    }

    @Override
    public void getNetData() {
        // The first argument is always an empty string. The student id comes from shared
        // preferences with an empty default and is passed as text through String.valueOf.
        getP().getDmRemindList("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId,"")));
    }

    /**
     * An empty list shows the retry view with the no-reminders message, and any other size hides
     * it. The rows are replaced in both cases. getData() must not be null, since size() is called
     * on it.
     */
    public void getDmRemindList(DmRemind dmRemind) {
        if (dmRemind.getData().size() == 0) {
            setRetryView("暂无点名提醒");
        } else {
            hideRetryView();
        }
        adapter.setNewData(dmRemind.getData());
    }

    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    private void refresh() {
        getNetData();
    }

}
