/*
 * Edits the current student's photo, name, sex and birthday, reading the starting values, the
 * student id and the token through SpUtils. A picked photo is uploaded through the presenter, and
 * setImg sends the returned path at once as the avatar. sendPic then stores that path locally and
 * redraws the picture. The top bar's save builds a JSON map with the name and only the sex or
 * birthday the user picked. sendStudentInfo stores the new name, sets result 10 and closes. Both
 * success paths set the mine-refresh flag.
 */
package com.brabevik.student.activity;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.EditStudentActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Edits the current student's profile: a new photo is saved as soon as it is uploaded, name, sex
 * and birthday with the top bar's save button.
 */
public class EditStudentActivity extends BaseActivity<EditStudentActivityPresent> {

    /**
     * Request code matching the picture selector's result in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 188;

    ImageView pic;
    EditText nickName;
    TextView birthday;
    TextView sex;

    /**
     * Held between setImg and sendPic so sendPic stores and shows the same path that was sent.
     */
    private String picPath;
    /**
     * 0 girl, 1 boy, -1 unchanged.
     */
    private int sexValue = -1;
    /**
     * Midnight of the chosen day in epoch milliseconds; 0 means unchanged, and save then leaves
     * birthday out.
     */
    private long birthdayMillis;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_student;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("编辑资料");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addRightTextButton("保存", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Only the name and the photo are prefilled; the sex and birthday views are not filled
        // from stored values here.
        nickName.setText(String.valueOf(SpUtils.get(this, Constants.StudentName, "")));
        GlideUtils.loadCircleImageViewHolderAndErr(String.valueOf(SpUtils.get(this, Constants.StudentPic, "")), pic, R.mipmap.student_header, R.mipmap.student_header);
    }

    @Override
    public EditStudentActivityPresent newP() {
        return new EditStudentActivityPresent();
    }

    @Override
    public void getNetData() {
    }

    /**
     * Handles the photo, birthday and sex rows by view id; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pic:
                PictureSelector.create(this).openGallery(1).maxSelectNum(1).selectionMode(1).compress(true).forResult(REQUEST_PICTURE);
                break;
            case R.id.birthday:
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar chosen = Calendar.getInstance();
                        // Zeroing the time of day makes one day always map to one value; month
                        // stays zero-based, as the picker passes it.
                        chosen.set(year, month, dayOfMonth, 0, 0, 0);
                        chosen.set(Calendar.MILLISECOND, 0);
                        birthdayMillis = chosen.getTimeInMillis();
                        birthday.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(chosen.getTime()));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.sex:
                final String[] items = {"女", "男"};
                new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog index is the sex code: 0 for "女", 1 for "男".
                        sexValue = which;
                        sex.setText(items[which]);
                    }
                }).show();
                break;
        }
    }

    /**
     * Sends only what was changed besides the name; the name may not be empty.
     */
    private void save() {
        String name = nickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            L.showShort(this, "请填写姓名");
            return;
        }
        // Sex and birthday are added only when set, so with neither changed the request carries
        // just the student id and the name.
        Map<String, String> map = new HashMap<>();
        map.put("studentId", String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
        map.put("name", name);
        if (sexValue != -1) {
            map.put("sex", String.valueOf(sexValue));
        }
        if (birthdayMillis != 0) {
            map.put("birthday", String.valueOf(birthdayMillis));
        }
        // The stored token is passed alongside the JSON body.
        getP().sendStudentInfo(String.valueOf(SpUtils.get(this, Constants.Token, "")), ToJsonFactory.toJson(map));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            // Uses the compressed file when one was set, and otherwise the original path.
            getP().uploadImg(new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
        }
    }

    public void setImg(Image image) {
        // The new path goes out as the avatar right away, without waiting for the save button.
        picPath = image.getData().getPath();
        Map<String, String> map = new HashMap<>();
        map.put("studentId", String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
        map.put("avatar", picPath);
        getP().sendPic(String.valueOf(SpUtils.get(this, Constants.Token, "")), ToJsonFactory.toJson(map));
    }

    public void sendPic(SuccessItem item) {
        SpUtils.put(this, Constants.StudentPic, picPath);
        GlideUtils.loadCircleImageViewHolderAndErr(picPath, pic, R.mipmap.student_header, R.mipmap.student_header);
        CApplication.mineNeedRefresh = true;
        // The screen stays open after a photo change, but result 10 is already set for the caller.
        setResult(10);
    }

    public void sendStudentInfo(SuccessItem item) {
        // Stores the trimmed name under StudentName, the same key initData reads to prefill the
        // field.
        SpUtils.put(this, Constants.StudentName, nickName.getText().toString().trim());
        CApplication.mineNeedRefresh = true;
        setResult(10);
        finish();
    }
}
