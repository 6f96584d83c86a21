/*
 * Adapter for a list of strings in which every row is inflated from the layout id passed in, and
 * convert receives each row's holder and its string and leaves the row as the layout defines it.
 */
package com.brabevik.student.demo.DemoNoSMultiHeaderRRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DemoNoSMultiHeaderRRecyclerViewActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DemoNoSMultiHeaderRRecyclerViewActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
