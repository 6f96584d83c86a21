/*
 * Collects a child's photo, name, sex and birthday and sends them as one JSON record for the
 * logged-in parent. Clicks are routed through onViewClicked. The photo row opens the picture
 * selector, and the picked file is handed to the presenter for upload. setImg then receives the
 * uploaded image and keeps its server path. The sex and date rows open dialogs that fill the
 * fields, and save checks the fields in order before asking the presenter to upload the record.
 * uploadInfo then marks the home and mine screens for refresh and restarts MainActivity.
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
import com.brabevik.student.presenter.CreatePortfolioActivityPresent;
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
 * Creates a learning archive for a new child: photo, name, sex and birthday.
 */
public class CreatePortfolioActivity extends BaseActivity<CreatePortfolioActivityPresent> {

    /**
     * Request code that ties the picture selector's result to onActivityResult.
     */
    private static final int REQUEST_PICTURE = 188;

    ImageView headImg;
    TextView chooseSex;
    TextView date;
    EditText name;

    /**
     * Server path of the uploaded photo, "" until one is uploaded.
     */
    private String imgPath = "";
    /**
     * 0 girl, 1 boy, -1 not chosen yet.
     */
    private int sex = -1;
    /**
     * Midnight of the chosen day in local time, in epoch milliseconds; 0 means no date has been
     * picked, which save rejects.
     */
    private long birthday;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_portfolio;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("创建学习档案");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public CreatePortfolioActivityPresent newP() {
        return new CreatePortfolioActivityPresent();
    }

    @Override
    public void getNetData() {
    }

    /**
     * Dispatches the layout's rows by view id; any id not listed falls through and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_img:
                // maxSelectNum(1) limits the choice to one picture, which is why onActivityResult
                // reads only element 0.
                PictureSelector.create(this).openGallery(1).maxSelectNum(1).selectionMode(1).compress(true).forResult(REQUEST_PICTURE);
                break;
            case R.id.r_sex:
                chooseSex();
                break;
            case R.id.r_date:
                chooseDate();
                break;
            case R.id.save:
                save();
                break;
        }
    }

    private void chooseSex() {
        final String[] items = {"女", "男"};
        new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The list index doubles as the sex code, so tapping "女" stores 0 and "男" stores
                // 1.
                sex = which;
                chooseSex.setText(items[which]);
            }
        }).show();
    }

    private void chooseDate() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar chosen = Calendar.getInstance();
                // Zeroing the time of day makes one chosen day always give the same value; month
                // stays zero-based, as both the picker and Calendar use it.
                chosen.set(year, month, dayOfMonth, 0, 0, 0);
                chosen.set(Calendar.MILLISECOND, 0);
                birthday = chosen.getTimeInMillis();
                date.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(chosen.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void save() {
        // Checks run in the order name, sex, birthday, and only the first missing field is
        // reported.
        String nameText = name.getText().toString().trim();
        if (TextUtils.isEmpty(nameText)) {
            L.showShort(this, "请填写姓名");
        } else if (sex == -1) {
            L.showShort(this, "请选择性别");
        } else if (birthday == 0) {
            L.showShort(this, "请选择出生日期");
        } else {
            Map<String, String> map = new HashMap<>();
            // The archive belongs to the parent whose id is read through SpUtils.
            map.put("parentId", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
            map.put("name", nameText);
            map.put("sex", String.valueOf(sex));
            map.put("birthday", String.valueOf(birthday));
            // The photo is optional: without an upload, imgPath is still its initial value when
            // the record is sent.
            map.put("imge", imgPath);
            getP().uploadInfo(ToJsonFactory.toJson(map));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a different result code and is ignored.
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            // Prefers the compressed file and falls back to the original path when no compressed
            // path was set.
            getP().uploadImg(new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
        }
    }

    public void setImg(Image image) {
        // Keeps the server path for save and shows the photo as a circular avatar, with the
        // default header as placeholder and error image.
        imgPath = image.getData().getPath();
        GlideUtils.loadCircleImageViewHolderAndErr(imgPath, headImg, R.mipmap.student_header, R.mipmap.student_header);
    }

    /**
     * The new archive changes every student-dependent screen, so they reload and the app returns
     * to its home on a cleared task.
     */
    public void uploadInfo(SuccessItem item) {
        CApplication.homeNaNeedRefresh = true;
        CApplication.homeNeedRefresh = true;
        CApplication.mineNeedRefresh = true;
        // CLEAR_TASK together with NEW_TASK removes this form and everything beneath it, so back
        // cannot return to it.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
