/*
 * Shows demo_layout. initData calls initView, which calls getNetData, and getNetData has an empty
 * body. newP returns null instead of a presenter object.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseLazyFragment;

public class TestFragment extends BaseLazyFragment {


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

    }

    public void initView() {
        getNetData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_layout;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public Object newP() {
        return null;
    }
}
