/*
 * A BaseQuickAdapter over String items for the list nested in the header; each row is inflated
 * from the given child layout and bound in convert.
 */
package com.brabevik.student.demo.DemoMultiHeaderRRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DemoMultiHeaderRRecyclerViewHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DemoMultiHeaderRRecyclerViewHeaderAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final String item) {

    }

}
