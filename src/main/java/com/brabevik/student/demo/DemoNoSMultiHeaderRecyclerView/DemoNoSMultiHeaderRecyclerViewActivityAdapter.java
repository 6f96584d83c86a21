package com.brabevik.student.demo.DemoNoSMultiHeaderRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Row adapter; convert sets no views, so each row shows the item layout unchanged.
 */
public class DemoNoSMultiHeaderRecyclerViewActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DemoNoSMultiHeaderRecyclerViewActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
