/*
 * A BaseQuickAdapter over String items for the main list; each row is inflated from the layout id
 * passed to the constructor and bound in convert.
 */
package com.brabevik.student.demo.DemoMultiHeaderRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DemoMultiHeaderRecyclerViewActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DemoMultiHeaderRecyclerViewActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final String item) {

    }

}
