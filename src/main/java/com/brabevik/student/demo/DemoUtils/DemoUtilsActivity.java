/*
 * Shows several small input helpers on one screen and writes each chosen value back into a
 * TextView. initData wires a character counter and sets the score ring. onViewClicked opens the
 * picker or popup that matches the tapped view. The city choice comes back later through
 * onActivityResult under REQUEST_CITY. The view fields are used by all these methods and must
 * already be bound when initData runs.
 */
package com.brabevik.student.demo.DemoUtils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brabevik.student.R;
import com.brabevik.student.activity.CityPickerActivity;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoPresent;
import com.brabevik.student.widget.SportProgressView;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.youth.banner.Banner;

import java.util.Calendar;

/**
 * Demo of the app's small helpers: a counted text field, date, city and time pickers, the score
 * ring and an anchored popup.
 */
public class DemoUtilsActivity extends BaseActivity<DemoPresent> {

    /**
     * Request code for the city picker; onActivityResult only accepts an answer carrying this
     * code, so the launch and the check must use the same constant.
     */
    private static final int REQUEST_CITY = 10;

    EditText reason;
    TextView nums;
    Banner banner;
    TextView ymd;
    TextView location;
    TextView wheelTime;
    SportProgressView sportview;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("DemoUtilsActivity");
        reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including pastes and deletes, and shows the current
                // length over 200, e.g. 15 characters give "15/200"; the 200 is only part of the
                // label.
                nums.setText(s.length() + "/200");
            }
        });
        sportview.setProgress("80", "80");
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

    public void onViewClicked(View view) {
        // Read once per click; its fields give the date and time pickers their starting values.
        Calendar now = Calendar.getInstance();
        switch (view.getId()) {
            case R.id.ymd:
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker picker, int year, int month, int dayOfMonth) {
                        // The listener's month counts from 0, so 1 is added: January arrives as 0
                        // and shows as 1. Nothing is zero-padded, so day 5 shows as "5".
                        ymd.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                    }
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.location:
                startActivityForResult(new Intent(this, CityPickerActivity.class), REQUEST_CITY);
                break;
            case R.id.wheelTime:
                new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
                        // Pads both parts to two digits, so 9 and 5 give "09:05"; the dialog is
                        // opened in 24-hour mode (last argument true), so hourOfDay runs from 0 to
                        // 23.
                        wheelTime.setText(String.format("%02d:%02d", hourOfDay, minute));
                    }
                }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
                break;
            case R.id.showPopup:
                TextView text = new TextView(this);
                text.setText("DemoPopup");
                QMUIPopup popup = new QMUIPopup(this, QMUIPopup.DIRECTION_NONE);
                popup.setContentView(text);
                // The popup holds a plain TextView built in code and is shown against the tapped
                // view; ids with no case above do nothing.
                popup.show(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city picker answers with result code 10 and the chosen "city".
        if (requestCode == REQUEST_CITY && resultCode == 10) {
            // Replaces whatever city text was shown; data is read only when both the request and
            // result codes match.
            location.setText(data.getStringExtra("city"));
        }
    }
}
