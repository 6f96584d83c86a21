/*
 * Builds a screen with a single vertical list of Utils.getList() rows and no header. initData
 * leads into initView, which sets the top bar title and then calls initRecyclerView. The presenter
 * from newP returns results through getDemoListInfo.
 */
package com.brabevik.student.demo.DemoNoSRecyclerView;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.utils.Utils;

import butterknife.BindView;

public class DemoNoSRecyclerViewActivity extends BaseActivity<DemoNoSRecyclerViewPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public DemoNoSRecyclerViewPresent newP() {
        return new DemoNoSRecyclerViewPresent();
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

    /**
     * Created in initRecyclerView, this adapter holds the rows from Utils.getList() and is what
     * the RecyclerView displays.
     */
    private DemoNoSRecyclerViewActivityAdapter adapter;

    public void initView() {
        topBar.setTitle("DemoNoSRecyclerViewActivity");
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The row list and the item layout are fixed at construction, and the same layout id
        // serves every row.
        adapter = new DemoNoSRecyclerViewActivityAdapter(R.layout.demo_recycler_view_item_layout, Utils.getList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void getDemoListInfo(DemoModel demoModel) {

    }
}
