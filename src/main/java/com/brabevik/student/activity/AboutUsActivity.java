/*
 * Shows the app's label and the installed version in one text view. There is no presenter, and
 * nothing is loaded from the network.
 */
package com.brabevik.student.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;

/**
 * Settings' "about us" page: the app's name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    TextView info;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        info = findViewById(R.id.info);
        // The text is the label as the launcher shows it, then a space, then "V" and the version
        // name. If the lookup failed, nothing follows the space.
        info.setText(getApplicationInfo().loadLabel(getPackageManager()) + " " + getVersionName());
    }

    private String getVersionName() {
        try {
            // Flags 0 asks for no extra package details, since only versionName is read.
            // NameNotFoundException is a checked exception, so it must be caught; the method then
            // returns an empty string.
            return "V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void getNetData() {
    }
}
