/*
 * One click handler fetches the shared popup from SingletonPopWindow, gives it a freshly inflated
 * tip layout and shows it under the clicked row.
 */
package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.widget.SingletonPopWindow;
import com.brabevik.student.demo.DemoPresent;

/**
 * Demo screen listed in DemoActivity: its row shows the app's shared tip popup below it.
 */
public class DemoPopupActivity extends BaseActivity<DemoPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("DemoPopupActivity");
        findViewById(R.id.showPopup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The window is shared, so every click resets outside touch and replaces its
                // content view before showing it again.
                PopupWindow popupWindow = SingletonPopWindow.Companion.getInstance(context);
                popupWindow.setOutsideTouchable(true);
                View contentView = View.inflate(context, R.layout.layout_tip_window, null);
                ((TextView) contentView.findViewById(R.id.tip_content)).setText(String.format(getString(R.string.window_tip), 24, 12));
                popupWindow.setContentView(contentView);
                // showAsDropDown anchors the popup to the clicked row's bottom-left corner.
                popupWindow.showAsDropDown(view);
            }
        });
    }

    @Override
    public void getNetData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_popup_layout;
    }

    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }
}
