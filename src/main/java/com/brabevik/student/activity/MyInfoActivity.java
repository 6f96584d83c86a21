/*
 * Loads the parent's profile with the stored token and UserId and fills the avatar, name, phone,
 * e-mail and sex views. A new avatar takes three steps: picking the image, uploading the file
 * (whose reply reaches setImg), then sending its server path as the avatar (whose reply reaches
 * sendPic). Only the last step stores it locally. Name and sex go out together through save, and
 * uploadMyInfo stores the name after the server accepts it. Before opening a code screen, the
 * phone and e-mail binding flows register this activity with CApplication.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.MyInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.MyInfoActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.RegexUtils;
import com.brabevik.student.utils.SpUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The parent's own profile. A new photo is saved as soon as it is uploaded; name and sex with the
 * top bar's save button. From here the parent binds a phone or an e-mail, whose code screens come
 * back to a fresh copy of this screen, or changes the password.
 */
public class MyInfoActivity extends BaseActivity<MyInfoActivityPresent> {

    /**
     * Request code for the picker's result, checked in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 188;

    ImageView pic;
    EditText nickName;
    TextView phone;
    TextView email;
    TextView sex;
    RelativeLayout modifyPassword;

    /**
     * Server path of the uploaded image, held from setImg until sendPic confirms the avatar
     * change.
     */
    private String picPath;
    /**
     * 0 female, 1 male, as the server sends it.
     */
    private int sexValue;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("个人资料");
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
        getNetData();
    }

    @Override
    public MyInfoActivityPresent newP() {
        return new MyInfoActivityPresent();
    }

    /**
     * The request takes the token header first, then the parent id.
     */
    @Override
    public void getNetData() {
        getP().getMyInfoInfo(getToken(), String.valueOf(SpUtils.get(this, Constants.UserId, "")));
    }

    public void getMyInfoInfo(MyInfoItem myInfoItem) {
        MyInfoItem.DataBean data = myInfoItem.getData();
        // The same circle drawable serves as both placeholder and error image.
        GlideUtils.loadCircleImageViewHolderAndErr(data.getAvatar(), pic, R.drawable.image_general_circle, R.drawable.image_general_circle);
        nickName.setText(data.getName());
        // TextUtils.isEmpty covers null and "", so a missing phone or e-mail shows "未绑定".
        phone.setText(TextUtils.isEmpty(data.getPhone()) ? "未绑定" : data.getPhone());
        email.setText(TextUtils.isEmpty(data.getEmail()) ? "未绑定" : data.getEmail());
        sexValue = data.getSex();
        // sexValue keeps the raw server value, so save sends it back unchanged unless the parent
        // picks again. 0 shows 女 and any other value shows 男.
        sex.setText(sexValue == 0 ? "女" : "男");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pic:
                // One picture, single choice, compressed; the result comes back to
                // onActivityResult under REQUEST_PICTURE.
                PictureSelector.create(this).openGallery(1).maxSelectNum(1).selectionMode(1).compress(true).forResult(REQUEST_PICTURE);
                break;
            case R.id.sex:
                final String[] items = {"女", "男"};
                new AlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The items are ordered female, male, so the tapped index is the sex code:
                        // tapping 男 gives which = 1.
                        sexValue = which;
                        sex.setText(items[which]);
                    }
                }).show();
                break;
            case R.id.modify_password:
                Router.newIntent(this).to(ResetPasswordActivity.class).launch();
                break;
            case R.id.go_bind_phone:
                showPhoneDialog();
                break;
            case R.id.go_bind_email:
                // The e-mail code screen closes this copy and opens a fresh one.
                CApplication.addActivity(this);
                Router.newIntent(this).to(BindEmailActivity.class).launch();
                break;
        }
    }

    private void showPhoneDialog() {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("绑定手机号")
                .setPlaceholder("请输入手机号")
                .setInputType(InputType.TYPE_CLASS_PHONE)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("获取验证码", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        String number = builder.getEditText().getText().toString().trim();
                        // return comes before dismiss, so on a bad number the dialog stays open
                        // with the number still typed.
                        if (!RegexUtils.isMobileSimple(number)) {
                            L.showShort(MyInfoActivity.this, "请输入正确的手机号");
                            return;
                        }
                        dialog.dismiss();
                        // The phone code screen closes this copy and opens a fresh one.
                        CApplication.addActivity(MyInfoActivity.this);
                        // The checked, trimmed number goes to the code screen as "value".
                        Router.newIntent(MyInfoActivity.this).to(PhoneVercodeActivity.class).putString("value", number).launch();
                    }
                })
                .create(R.style.DialogTheme2).show();
    }

    private void save() {
        String name = nickName.getText().toString().trim();
        // An empty name blocks saving, so a sex change cannot be saved while the name field is
        // empty.
        if (TextUtils.isEmpty(name)) {
            L.showShort(this, "请填写昵称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("parentId", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
        map.put("name", name);
        // Sent as "0" or "1" as chosen, or as the raw server value if the parent did not pick.
        map.put("sex", String.valueOf(sexValue));
        getP().uploadMyInfo(getToken(), ToJsonFactory.toJson(map));
    }

    private String getToken() {
        return String.valueOf(SpUtils.get(this, Constants.Token, ""));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            // Only the first chosen item is used. The compressed file is preferred, and the
            // original path is used when compression left no path.
            LocalMedia media = PictureSelector.obtainMultipleResult(data).get(0);
            getP().uploadImg(new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
        }
    }

    public void setImg(Image image) {
        // The uploaded file's server path becomes the avatar value for the profile update.
        picPath = image.getData().getPath();
        Map<String, String> map = new HashMap<>();
        map.put("parentId", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
        map.put("avatar", picPath);
        getP().sendPic(getToken(), ToJsonFactory.toJson(map));
    }

    public void sendPic(SuccessItem item) {
        // The path is stored locally only after the server accepted it. mineNeedRefresh is set so
        // that another screen reading it can reload.
        SpUtils.put(this, Constants.UserPic, picPath);
        GlideUtils.loadCircleImageViewHolderAndErr(picPath, pic, R.drawable.image_general_circle, R.drawable.image_general_circle);
        CApplication.mineNeedRefresh = true;
    }

    public void uploadMyInfo(SuccessItem item) {
        // Only the name is stored locally; the sex is not kept in SpUtils.
        SpUtils.put(this, Constants.Name, nickName.getText().toString().trim());
        CApplication.mineNeedRefresh = true;
    }
}
