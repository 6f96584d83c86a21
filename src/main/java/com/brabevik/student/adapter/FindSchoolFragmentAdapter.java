/*
 * Backs a list of plain strings, but convert binds nothing, so each row shows its layout exactly
 * as inflated.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindSchoolFragmentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public FindSchoolFragmentAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
