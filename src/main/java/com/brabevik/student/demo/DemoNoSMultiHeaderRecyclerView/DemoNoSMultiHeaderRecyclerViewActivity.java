/*
 * Builds a screen with one vertical list of Utils.getList() rows topped by a single header view
 * that shows a title. initData leads into initView, which sets the top bar title and calls
 * initRecyclerView. The presenter from newP is typed to this activity and delivers its result
 * through getDemoListInfo.
 */
package com.brabevik.student.demo.DemoNoSMultiHeaderRecyclerView;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.utils.Utils;

import butterknife.BindView;

public class DemoNoSMultiHeaderRecyclerViewActivity extends BaseActivity<DemoNoSMultiHeaderRecyclerViewPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public DemoNoSMultiHeaderRecyclerViewPresent newP() {
        return new DemoNoSMultiHeaderRecyclerViewPresent();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_nos_recycler_view_activity;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private DemoNoSMultiHeaderRecyclerViewActivityAdapter adapter;

    private BaseViewHolder headerViewHolder;

    public void initView() {
        topBar.setTitle("DemoNoSMultiRecyclerViewActivity");
        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DemoNoSMultiHeaderRecyclerViewActivityAdapter(R.layout.demo_recycler_view_item_layout, Utils.getList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        View view = View.inflate(context, R.layout.demo_recycler_header_layout, null);
        headerViewHolder = new BaseViewHolder(view);

        // The header is added before the adapter is attached, so the list's first layout already
        // puts it at position 0 above the rows.
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
        // The holder finds the title inside the header view only, and setting it after attachment
        // writes to the same view instance the list shows.
        headerViewHolder.setText(R.id.title, "test");

    }

    public void getDemoListInfo(DemoModel demoModel) {

    }
}
