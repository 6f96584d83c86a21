/*
 * Binds nothing: convert is empty, so each string item only shows the layout passed to the
 * constructor, unchanged.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomePageFragmentHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomePageFragmentHeaderAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

    }
}
