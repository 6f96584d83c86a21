/*
 * Demo screen that shows demo_utils_layout with a title set during initData and uses a DemoPresent
 * presenter; it loads no network data, and getData does nothing.
 */
package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.demo.DemoPresent;

/*
 * APP演示类
 *
 * */


public class DemoUtilsWheelYMDActivity extends BaseActivity<DemoPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        topBar.setTitle("联动年月日时分");

    }

    @Override
    public void getNetData() {

    }

    public void getData(DemoModel demoModel) {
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
