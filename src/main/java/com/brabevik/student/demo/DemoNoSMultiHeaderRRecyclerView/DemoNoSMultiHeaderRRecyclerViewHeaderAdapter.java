/*
 * String-row adapter whose rows all come from the one layout id given at construction, and whose
 * convert gets each holder with its item and sets nothing on it.
 */
package com.brabevik.student.demo.DemoNoSMultiHeaderRRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DemoNoSMultiHeaderRRecyclerViewHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public DemoNoSMultiHeaderRRecyclerViewHeaderAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
