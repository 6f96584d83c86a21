/*
 * String-list adapter with one row layout given at construction, and its convert receives each
 * row's holder and item and leaves the row as inflated.
 */
package com.brabevik.student.demo.DemoNoSRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DemoNoSRecyclerViewActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DemoNoSRecyclerViewActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
