/*
 * initData builds the list and the refresh layout, then calls refresh. refresh, like every swipe,
 * calls getNetData to request notices for the stored student id. getSchoolRemindList replaces the
 * rows with the response and switches the retry view on or off. hideProgress stops the spinner
 * that initRefreshLayout turned on before the first request.
 */
package com.brabevik.student.otherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.SchoolMessagePageFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.SchoolRemind;
import com.brabevik.student.presenter.SchoolMessagePageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

/**
 * School notices with pull-to-refresh. A row's go_detail button opens the notice in
 * WebActivity.
 */
public class SchoolMessagePageFragment extends BaseLazyFragment<SchoolMessagePageFragmentPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private SchoolMessagePageFragmentAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school_message;
    }

    @Override
    public void getNetData() {
        // The student id is read from SpUtils on every request, so a changed stored id is used
        // from the next refresh on.
        getP().getSchoolRemindList("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void initView() {
        initRecyclerView();
        // The adapter and refresh layout are set up before refresh sends the request, so
        // getSchoolRemindList and hideProgress find them ready.
        initRefreshLayout();
        refresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SchoolMessagePageFragmentAdapter(R.layout.school_message_page_item_layout, null);
        // Row taps do nothing. Only a click on a row's go_detail child leads anywhere.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is fetched for every child click but used only when the clicked child
                // is go_detail.
                SchoolRemind.DataBean dataBean = (SchoolRemind.DataBean) adapter.getItem(position);
                if (view.getId() == R.id.go_detail) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), WebActivity.class);
                    // WebActivity receives the notice's src and title under the extras "src" and
                    // "title".
                    intent.putExtra("src", dataBean.getSrc());
                    intent.putExtra("title", dataBean.getTitle());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // Shows the spinner at once so the first load looks like a pull, and hideProgress ends it.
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
    public SchoolMessagePageFragmentPresent newP() {
        return new SchoolMessagePageFragmentPresent();
    }

    public void getSchoolRemindList(SchoolRemind schoolRemind) {
        // An empty response shows the retry view with the empty-state text, and any other size
        // hides it. The data is set in both cases, so an empty response also clears the old rows.
        if (schoolRemind.getData().size() == 0) {
            setRetryView("暂无学校通知");
        } else {
            hideRetryView();
        }
        adapter.setNewData(schoolRemind.getData());
    }

    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        getNetData();
    }

}
