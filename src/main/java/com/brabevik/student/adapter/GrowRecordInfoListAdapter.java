/*
 * Adapts a list of strings to rows inflated from the given layout; convert binds no item data, so
 * each row shows the layout as inflated.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GrowRecordInfoListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GrowRecordInfoListAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {

    }


}
