/*
 * Sets the title, then routes the three rows' clicks to one listener that switches on the clicked
 * view's id. Each tap creates a new dialog instance rather than reusing one. DemoPresent comes
 * from newP, but getNetData has nothing to fetch.
 */
package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;
import android.view.View;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.widget.CommentDialog;
import com.brabevik.student.widget.ConcentrationDialog;
import com.brabevik.student.widget.CustomProgress;
import com.brabevik.student.demo.DemoPresent;

/**
 * Demo screen listed in DemoActivity: each row opens one of the app's dialogs (the score note, the
 * intensive tutoring note and the loading dialog).
 */
public class DemoDialogActivity extends BaseActivity<DemoPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("DemoDialogActivity");
        View.OnClickListener show = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.comment_dialog:
                        // Both note dialogs get the dialog style, an empty string and null for
                        // their remaining arguments.
                        new CommentDialog(context, R.style.dialog, "", null).show();
                        break;
                    case R.id.concentration_dialog:
                        new ConcentrationDialog(context, R.style.dialog, "", null).show();
                        break;
                    case R.id.progress_dialog:
                        // Passes true as the third argument, where BaseLazyFragment.showDialog
                        // passes false for the same call.
                        CustomProgress.showProgress(context, "加载中...", true, null);
                        break;
                }
            }
        };
        // All three ids must exist in demo_dialog_layout; a missing one makes findViewById return
        // null and this call throw.
        findViewById(R.id.comment_dialog).setOnClickListener(show);
        findViewById(R.id.concentration_dialog).setOnClickListener(show);
        findViewById(R.id.progress_dialog).setOnClickListener(show);
    }

    @Override
    public void getNetData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_dialog_layout;
    }

    @Override
    public DemoPresent newP() {
        return new DemoPresent();
    }
}
