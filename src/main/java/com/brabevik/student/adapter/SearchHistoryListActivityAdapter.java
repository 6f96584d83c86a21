/*
 * Renders search-history entries as plain strings, each row with a delete control.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;

import java.util.List;

/**
 *
 * 搜素历史记录
 */
public class SearchHistoryListActivityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchHistoryListActivityAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_record,item);
        // Taps on tv_delete reach the owner's child-click listener with this row's position.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
