/*
 * Builds a shareable achievement picture and lets the student share it to WeChat or save it.
 * initData reads the schedule and the stored avatar, then initView calls getNetData. getNetData
 * sends the student name, the avatar and the medal details from the intent as JSON to the
 * presenter's createPicture. The picture data passed to createPicture(SuccessItem) is decoded from
 * base64 into imageBitmap and shown. Each button then works on that bitmap, after first asking for
 * storage permission. After a successful share, shareListener asks the presenter to award points.
 * onActivityResult forwards results to UMShareAPI so the share flow can finish.
 */
package com.brabevik.student.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.CommentTeacherDialog;
import com.brabevik.student.model.DateFinishSchedule;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.MedalCompleteShareActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.CustomProgress;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：分享界面
 */
public class MedalCompleteShareActivity extends BaseActivity<MedalCompleteShareActivityPresent> {
    /**
     * Assigned by MedalCompleteShareActivity_ViewBinding; createPicture draws the generated
     * picture into it.
     */
    ImageView showImg;
    private List<String> dataList;
    private CommentTeacherDialog commentTeacherDialog;
    private UMWeb web;
    private int mCount = 0;
    private DateFinishSchedule dateFinishSchedule;
    /**
     * Null until createPicture runs; both WeChat buttons return without sharing while it is still
     * null.
     */
    private Bitmap imageBitmap;
    private Intent tIntent;
    private int resultCode = 11;

    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String studentPic = "";

    private String taskId = "1";

    @Override
    public void initData(Bundle savedInstanceState) {
        tIntent = new Intent();
        dateFinishSchedule = (DateFinishSchedule) getIntent().getSerializableExtra("data");
        // String.valueOf never returns null, whatever SpUtils.get yields.
        studentPic = String.valueOf(SpUtils.get(this, Constants.StudentPic, ""));
        dataList = new ArrayList<>();
        commentTeacherDialog = new CommentTeacherDialog();
        initView();
    }

    public void initData() {

    }

    @Override
    public MedalCompleteShareActivityPresent newP() {
        return new MedalCompleteShareActivityPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_complete_share_dialog;
    }

    public void initView() {
        // The picture is requested as soon as the view is set up, so the buttons have no image
        // until createPicture runs.
        getNetData();

    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish so the pop-exit animation replaces the default transition.
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }


    /**
     * desc :UM分享监听器
     */
    private UMShareListener shareListener = new UMShareListener() {
        // The terminal callbacks below each dismiss this progress dialog. onResume dismisses it
        // too, which covers a return from the share target with no callback.
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
            CustomProgress.showProgress(MedalCompleteShareActivity.this, "分享中...", false, null);

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MedalCompleteShareActivity.this, "成功了", Toast.LENGTH_LONG).show();
            //增加小红花
            getP().integral_add(SpUtils.get(MedalCompleteShareActivity.this, Constants.StudentId, "").toString(), 11, System.currentTimeMillis() + getIntent().getStringExtra("taskId"));
            CustomProgress.dissmiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomProgress.dissmiss();
            // getMessage may be null, in which case the toast reads the failure prefix followed by
            // "null".
            Toast.makeText(MedalCompleteShareActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomProgress.dissmiss();
            Toast.makeText(MedalCompleteShareActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };

    @Override
    public void getNetData() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("stuName", String.valueOf(SpUtils.get(this, Constants.StudentName, "")));
        // The stored picture path is compared, ignoring case, with the placeholder
        // static/head.png. That placeholder is replaced by a fixed absolute avatar URL, and any
        // other value is sent as stored.
        if (String.valueOf(SpUtils.get(this, Constants.StudentPic, "")).equalsIgnoreCase("static/head.png")) {
            map.put("avatar", "https://avatars.example/image/853bb05176e64ff78dc6d148f9bed684.jpg");
        } else {
            map.put("avatar", String.valueOf(SpUtils.get(this, Constants.StudentPic, "")));
        }
        // The remaining fields come straight from the launching intent, so a missing extra puts
        // null into the map.
        map.put("bizName", getIntent().getStringExtra("bizName"));
        map.put("timeStr", getIntent().getStringExtra("timeStr"));
        map.put("medalUrl", getIntent().getStringExtra("medalUrl"));
        map.put("awardData", getIntent().getStringExtra("awardDate"));
        L.i(ToJsonFactory.toJson(map) + "");
        // The map is serialised twice: once for the log and once as the body of the presenter's
        // picture request.
        getP().createPicture(ToJsonFactory.toJson(map));
    }

    //生成出来的图，放到imageView上
    public void createPicture(SuccessItem data) {
        L.i(data.getData());
        // The decoded bitmap is the single image used by every share and save button below.
        imageBitmap = Utils.base64ToBitmap(data.getData());
        showImg.setImageBitmap(imageBitmap);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Closes any share progress dialog that is still open when the user returns from the share
        // target.
        CustomProgress.dissmiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the share target's activity result to finish the share and call
        // shareListener.
        UMShareAPI.get(MedalCompleteShareActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin:
                // Both WeChat buttons first need read and write storage permission. The bitmap is
                // saved to the gallery and then shared with itself as its thumbnail.
                getRxPermissions()
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    if (imageBitmap == null) {
                                        return;
                                    }
                                    UMImage image = new UMImage(MedalCompleteShareActivity.this, imageBitmap);
                                    image.setThumb(image);
                                    Utils.saveImageToGallery(MedalCompleteShareActivity.this, imageBitmap);
                                    new ShareAction(MedalCompleteShareActivity.this).withMedia(image)
                                            .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform).setCallback(shareListener).share();
                                } else {
                                    getRxPermissions();
                                    // A refusal only shows a toast; the share is not started again
                                    // after this.
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
                break;
            // Same flow as the WeChat button, but the target is WeChat Moments, and the image is
            // saved before the share media is built.
            case R.id.weixin_circle:
                getRxPermissions()
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    if (imageBitmap == null) {
                                        return;
                                    }
                                    Utils.saveImageToGallery(MedalCompleteShareActivity.this, imageBitmap);
                                    UMImage image = new UMImage(MedalCompleteShareActivity.this, imageBitmap);
                                    image.setThumb(image);
                                    new ShareAction(MedalCompleteShareActivity.this).withMedia(image)
                                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                                            .setCallback(shareListener).share();
                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
                break;
            case R.id.cancel:
                // Goes through the overridden finish, so the pop-exit animation plays.
                finish();
                break;
            case R.id.local_img:
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    // The toast is chosen only by the boolean that
                                    // saveImageToGallery returns.
                                    if (Utils.saveImageToGallery(MedalCompleteShareActivity.this, imageBitmap)) {
                                        L.showToast("图片已保存至本地相册，请选择分享");
                                    } else {
                                        L.showToast("图片保存失败，请重试");
                                    }
                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });

                break;
        }
    }
}
