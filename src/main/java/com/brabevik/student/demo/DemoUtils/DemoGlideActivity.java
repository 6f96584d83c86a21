/*
 * Sets the title and loads one remote picture into R.id.picture through GlideUtils; getNetData has
 * nothing to fetch.
 */
package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;
import android.widget.ImageView;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.demo.DemoPresent;

/**
 * Demo screen listed in DemoActivity: a picture loaded with GlideUtils, cropped with round corners.
 */
public class DemoGlideActivity extends BaseActivity<DemoPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("DemoGlideActivity");
        // After the view come the corner value 8 and image_general as both placeholder and error
        // image, so loading and failure show the same picture.
        GlideUtils.loadRoundImageViewHolderAndErr("http://images.example/splash/winter-2026.jpg", (ImageView) findViewById(R.id.picture),
                8, R.drawable.image_general, R.drawable.image_general);
    }

    @Override
    public void getNetData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_glide_layout;
    }

    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }
}
