/*
 * Creates rows from a list of strings using the given layout, but binds nothing from the strings,
 * so every row shows the layout as inflated.
 */
package com.brabevik.student.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SchoolDetailTeacherAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SchoolDetailTeacherAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}
