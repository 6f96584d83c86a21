/*
 * Checks the child's name and age and a phone number, then sends them as JSON to the presenter,
 * along with the package ids from the extras and the stored user id. On success,
 * doAppointmentCourse shows a toast and closes the screen. The checks run in order, and only the
 * first failure is reported.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.AppointCoursePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.RegexUtils;
import com.brabevik.student.utils.SpUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.HashMap;
import java.util.Map;

/**
 * Trial booking for a course package. The package comes from the extras organId,
 * organDiscountsId and comboTitle; the parent enters the child's name and age and a phone number.
 */
public class AppointCourseActivity extends BaseActivity<AppointCoursePresent> {

    EditText phone;
    EditText name;
    EditText age;
    QMUIRoundButton confirm;
    TextView comboTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_appoint_course;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("预约试听");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the package title is shown. The two ids stay in the extras and are read at submit
        // time.
        comboTitle.setText(getIntent().getStringExtra("comboTitle"));
    }

    @Override
    public AppointCoursePresent newP() {
        return new AppointCoursePresent();
    }

    @Override
    public void getNetData() {
    }

    public void onViewClicked() {
        String nameText = name.getText().toString().trim();
        String ageText = age.getText().toString().trim();
        String phoneText = phone.getText().toString().trim();
        // The name and age need only be non-empty after trimming. The age is sent as typed, with
        // no numeric check.
        if (TextUtils.isEmpty(nameText)) {
            L.showShort(this, "请输入孩子姓名");
        } else if (TextUtils.isEmpty(ageText)) {
            L.showShort(this, "请输入孩子年龄");
        } else if (!RegexUtils.isMobileSimple(phoneText)) {
            L.showShort(this, "请输入正确的手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("organId", getIntent().getStringExtra("organId"));
            map.put("organDiscountsId", getIntent().getStringExtra("organDiscountsId"));
            // userId comes from SpUtils, or "" when none is stored.
            map.put("userId", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
            map.put("name", nameText);
            map.put("age", ageText);
            map.put("phone", phoneText);
            getP().doAppointment(ToJsonFactory.toJson(map));
        }
    }

    public void doAppointmentCourse(SuccessItem item) {
        // Unlike the leave request, this sets no refresh flag and closes no other screen.
        L.showShort(this, "预约成功");
        finish();
    }
}
