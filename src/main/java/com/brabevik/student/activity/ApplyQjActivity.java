/*
 * Shows the lesson's name, date and time from the extras and keeps the reason at 200 characters or
 * fewer, with a live counter. It sends studentId, taskId and the trimmed reason as JSON through
 * the presenter. The success reply comes back in doApplyQj, which marks the home and date pages
 * for reload and closes the grouped screens and this one.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.ApplyQjActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Leave request (请假) for one school lesson. The lesson comes from the extras name, courseDate,
 * time and taskId; the parent writes a reason and submits it.
 */
public class ApplyQjActivity extends BaseActivity<ApplyQjActivityPresent> {

    /**
     * Longest allowed reason. Both the trimming and the counter text use it.
     */
    private static final int MAX_REASON = 200;

    EditText reason;
    TextView nums;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_qj;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("请假");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.courseDate)).setText(getIntent().getStringExtra("courseDate"));
        ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra("time"));
        reason = findViewById(R.id.reason);
        nums = findViewById(R.id.nums);
        // The counter starts at zero because the field starts empty.
        nums.setText("0/" + MAX_REASON);
        reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting text that brings the field to 250 characters deletes characters 200 to
                // 249, leaving 200. The delete changes the same Editable, so this method runs
                // again with length 200 and only updates the counter.
                if (s.length() > MAX_REASON) {
                    s.delete(MAX_REASON, s.length());
                }
                nums.setText(s.length() + "/" + MAX_REASON);
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that a reason of only spaces counts as empty and is refused below.
                String text = reason.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    L.showShort(ApplyQjActivity.this, "请填写请假原因");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The student id comes from SpUtils, or "" when none is stored. The taskId extra
                // is read at submit time.
                map.put("studentId", String.valueOf(SpUtils.get(ApplyQjActivity.this, Constants.StudentId, "")));
                map.put("taskId", getIntent().getStringExtra("taskId"));
                map.put("reason", text);
                getP().doApplyQj(ToJsonFactory.toJson(map));
            }
        });
    }

    @Override
    public ApplyQjActivityPresent newP() {
        return new ApplyQjActivityPresent();
    }

    @Override
    public void getNetData() {
    }

    /**
     * The lesson screen that opened this one was added to CApplication's group, so both close and
     * the lists behind them reload.
     */
    public void doApplyQj(SuccessItem item) {
        // The flags are set before anything closes, so they are in place when those pages next
        // show.
        CApplication.homePageNeedRefresh = true;
        CApplication.datePageNeedRefresh = true;
        CApplication.exitActivity();
        finish();
    }
}
