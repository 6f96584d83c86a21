/*
 * Adapts a list of strings to rows inflated from the given layout; convert sets no views, so every
 * row shows the layout just as inflated.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HeaderSearchHistoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HeaderSearchHistoryListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {


    }


}
