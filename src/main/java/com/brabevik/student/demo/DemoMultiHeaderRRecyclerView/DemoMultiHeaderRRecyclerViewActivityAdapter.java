/*
 * A BaseQuickAdapter over String items for the outer list; each row is inflated from the layout id
 * passed to the constructor and bound in convert.
 */
package com.brabevik.student.demo.DemoMultiHeaderRRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DemoMultiHeaderRRecyclerViewActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DemoMultiHeaderRRecyclerViewActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final String item) {

    }

}
