package com.brabevik.student.tag;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view per item, and which items start selected.
 */
public abstract class TagAdapter<T> {

    private List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Whether the item starts selected. None does unless overridden.
     */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
