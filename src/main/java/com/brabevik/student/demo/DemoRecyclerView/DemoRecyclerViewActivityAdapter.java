/*
 * Adapter for String rows, each inflated from the layout id given to the constructor; the library
 * calls convert once per bound row with its holder and item.
 */
package com.brabevik.student.demo.DemoRecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DemoRecyclerViewActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DemoRecyclerViewActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
