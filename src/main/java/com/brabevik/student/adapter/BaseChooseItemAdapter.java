/*
 * Shows each string of the list as the text of the row's name view.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;

import java.util.List;

public class BaseChooseItemAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    public BaseChooseItemAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
    }
}
