/*
 * Shows a menu screen whose buttons each open one demo screen. ButterKnife wires every button's
 * click to onViewClicked, which maps the clicked view's id to a target activity and starts it
 * through Router. The attached DemoPresent can call back into getData when a request succeeds, but
 * this screen does nothing with the result. The screen issues no request of its own on start.
 */
package com.brabevik.student.demo;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoMultiHeaderRRecyclerView.DemoMultiHeaderRRecyclerViewActivity;
import com.brabevik.student.demo.DemoMultiHeaderRecyclerView.DemoMultiHeaderRecyclerViewActivity;
import com.brabevik.student.demo.DemoNoSMultiHeaderRRecyclerView.DemoNoSMultiHeaderRRecyclerViewActivity;
import com.brabevik.student.demo.DemoNoSMultiHeaderRecyclerView.DemoNoSMultiHeaderRecyclerViewActivity;
import com.brabevik.student.demo.DemoNoSRecyclerView.DemoNoSRecyclerViewActivity;
import com.brabevik.student.demo.DemoRecyclerView.DemoRecyclerViewActivity;
import com.brabevik.student.demo.DemoUtils.DemoDialogActivity;
import com.brabevik.student.demo.DemoUtils.DemoGlideActivity;
import com.brabevik.student.demo.DemoUtils.DemoPopupActivity;
import com.brabevik.student.demo.DemoUtils.DemoRoundTextActivity;
import com.brabevik.student.demo.DemoUtils.DemoUtilsActivity;
import com.brabevik.student.demo.DemoUtils.DemoUtilsPhotoVideoActivity;
import com.brabevik.student.demo.DemoUtils.DemoUtilsWheelYMDActivity;
import com.brabevik.student.demo.DemoUtils.DemoWebActivity;

public class DemoActivity  extends BaseActivity<DemoPresent> {


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
            // topBar is inherited from BaseActivity and must exist before initData runs.
            topBar.setTitle("DemoActivity");
    }

    @Override
    public void getNetData() {

    }
    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up every clickable id in the current views and fails if one is missing, so
        // the layout must already be in place here.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_layout;
    }

    /**
     * DemoPresent calls this only when a response has code 200; the body is empty, so the result
     * is dropped.
     */
    public void getData(DemoModel result) {


    }


    /**
     * Reached through the binding's listeners for the fourteen demo buttons; an id not listed here
     * falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.DemoUtils:
                // Each case builds a fresh intent from this activity and launches it, so repeated
                // taps can stack several copies of a screen.
                Router.newIntent(this).to(DemoUtilsActivity.class).launch();
                break;
            case R.id.DemoDialog:
                Router.newIntent(this).to(DemoDialogActivity.class).launch();
                break;
            case R.id.DemoGlide:
                Router.newIntent(this).to(DemoGlideActivity.class).launch();
                break;
            case R.id.DemoPopup:
                Router.newIntent(this).to(DemoPopupActivity.class).launch();
                break;
            case R.id.DemoRoundText:
                Router.newIntent(this).to(DemoRoundTextActivity.class).launch();
                break;
            case R.id.DemoUtilsPhotoVideo:
                Router.newIntent(this).to(DemoUtilsPhotoVideoActivity.class).launch();
                break;
            case R.id.DemoUtilsWheelYMD:
                Router.newIntent(this).to(DemoUtilsWheelYMDActivity.class).launch();
                break;
            case R.id.DemoUtilsWeb:
                Router.newIntent(this).to(DemoWebActivity.class).launch();
                break;
            case R.id.DemoRecyclerView:
                Router.newIntent(this).to(DemoRecyclerViewActivity.class).launch();
                break;
            case R.id.DemoMultiHeaderRecyclerView:
                Router.newIntent(this).to(DemoMultiHeaderRecyclerViewActivity.class).launch();
                break;
            case R.id.DemoMultiHeaderRRecyclerView:
                Router.newIntent(this).to(DemoMultiHeaderRRecyclerViewActivity.class).launch();
                break;
            case R.id.DemoNoSRecyclerView:
                Router.newIntent(this).to(DemoNoSRecyclerViewActivity.class).launch();
                break;
            case R.id.DemoNoSMultiHeaderRecyclerView:
                Router.newIntent(this).to(DemoNoSMultiHeaderRecyclerViewActivity.class).launch();
                break;
            case R.id.DemoNoSMultiHeaderRRecyclerView:
                Router.newIntent(this).to(DemoNoSMultiHeaderRRecyclerViewActivity.class).launch();
                break;

        }
    }
}
