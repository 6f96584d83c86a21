/*
 * Everything shown comes from demo_round_text_layout; the code only sets the title, and getNetData
 * and the DemoPresent from newP have nothing to do.
 */
package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoPresent;

/**
 * Demo screen listed in DemoActivity: a round button and a round-cornered text.
 */
public class DemoRoundTextActivity extends BaseActivity<DemoPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("DemoRoundTextActivity");
    }

    @Override
    public void getNetData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_round_text_layout;
    }

    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }
}
