/*
 * Builds a screen with one vertical list whose first row is a header that shows a title and holds
 * a second, nested vertical list. initData leads into initView, which sets the top bar title and
 * then calls initRecyclerView. Both lists take their rows from Utils.getList(), and the presenter
 * from newP returns results through getDemoListInfo.
 */
package com.brabevik.student.demo.DemoNoSMultiHeaderRRecyclerView;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.demo.DemoMultiHeaderRRecyclerView.DemoMultiHeaderRRecyclerViewHeaderAdapter;
import com.brabevik.student.utils.Utils;

import butterknife.BindView;

public class DemoNoSMultiHeaderRRecyclerViewActivity extends BaseActivity<DemoNoSMultiHeaderRRecyclerViewPresent> {

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public DemoNoSMultiHeaderRRecyclerViewPresent newP() {
        return new DemoNoSMultiHeaderRRecyclerViewPresent();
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

    private DemoNoSMultiHeaderRRecyclerViewActivityAdapter adapter;

    /**
     * Wraps the inflated header so its children can be set and found by id, and is kept after
     * initRecyclerView returns.
     */
    private BaseViewHolder headerViewHolder;

    public void initView() {
        topBar.setTitle("DemoMultiRecyclerViewActivity");
        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DemoNoSMultiHeaderRRecyclerViewActivityAdapter(R.layout.demo_recycler_view_item_layout, Utils.getList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);

        // Inflated with no parent, so the view is attached only when addHeaderView places it above
        // the list rows.
        View view = View.inflate(context, R.layout.demo_recycler_header_layout, null);
        headerViewHolder = new BaseViewHolder(view);
        adapter.addHeaderView(view);
        headerViewHolder.setText(R.id.title, "test");
        // The lookup searches only the header view, so this id finds the nested list there and not
        // the activity's bound recyclerView.
        RecyclerView recycler_view = headerViewHolder.getView(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // The nested list needs its own layout manager and adapter, here the header adapter from
        // the DemoMultiHeaderRRecyclerView package.
        recycler_view.setAdapter(new DemoMultiHeaderRRecyclerViewHeaderAdapter(R.layout.demo_recycler_view_item_child_layout, Utils.getList()));
    }

    public void getDemoListInfo(DemoModel demoModel) {

    }
}
