package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoPresent;

/**
 * Demo screen listed in DemoActivity; shows its title over the demo layout.
 */
public class DemoGlideActivity extends BaseActivity<DemoPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("DemoGlideActivity");
    }

    @Override
    public void getNetData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_utils_layout;
    }

    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }
}
