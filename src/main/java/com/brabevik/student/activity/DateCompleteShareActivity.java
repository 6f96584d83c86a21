/*
 * Turns a finished study session into a shareable picture and offers to send it to the WEIXIN or
 * WEIXIN_CIRCLE platform, or to save it to the gallery. initData reads the DateFinishSchedule from
 * the "data" extra, and initView calls getNetData, which sends the session and student details as
 * JSON to the presenter's createPicture. createPicture(SuccessItem) decodes base64 text into
 * imageBitmap and shows it, and every share or save button works on that bitmap. Share progress
 * opens from the Umeng listener and is closed by its callbacks or by onResume.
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
import com.brabevik.student.presenter.DateCompleteShareActivityPresent;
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

public class DateCompleteShareActivity extends BaseActivity<DateCompleteShareActivityPresent> {
    private int mCount = 0;
    private int resultCode = 11;
    private String shareContent;
    private String shareTitle;
    private String shareUrl;
    private DateFinishSchedule dateFinishSchedule;
    private List<String> dataList;
    private CommentTeacherDialog commentTeacherDialog;
    private Intent tIntent;
    /**
     * Filled from SpUtils in initData and only logged; getNetData reads the avatar from SpUtils
     * again on its own.
     */
    private String studentPic = "";
    private UMWeb web;
    /**
     * Holds the picture decoded in createPicture, which the share and save buttons use; it stays
     * null until createPicture runs.
     */
    private Bitmap imageBitmap;

    /**
     * Set by DateCompleteShareActivity_ViewBinding.
     */
    ImageView showImg;

    /**
     * Receives Umeng events for both share buttons: onStart shows a progress dialog, and each of
     * the three ending callbacks closes it and shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CustomProgress.showProgress(DateCompleteShareActivity.this, "分享中...", false, null);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(DateCompleteShareActivity.this, "成功了", Toast.LENGTH_LONG).show();
            CustomProgress.dissmiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomProgress.dissmiss();
            // The error message is appended straight to the text, so a throwable with no message
            // shows "null".
            Toast.makeText(DateCompleteShareActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomProgress.dissmiss();
            Toast.makeText(DateCompleteShareActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.date_complete_share_dialog;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tIntent = new Intent();
        dateFinishSchedule = (DateFinishSchedule) getIntent().getSerializableExtra("data");
        studentPic = String.valueOf(SpUtils.get(this, Constants.StudentPic, ""));
        L.i(studentPic + "studentPic");
        L.i(studentPic + "1");
        dataList = new ArrayList<>();
        commentTeacherDialog = new CommentTeacherDialog();
        // initView requests the picture at once, so dateFinishSchedule must already be set; a
        // missing "data" extra fails there when getData() is called.
        initView();
    }

    @Override
    public DateCompleteShareActivityPresent newP() {
        return new DateCompleteShareActivityPresent();
    }

    public void initView() {
        getNetData();
    }

    public void initData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(); this screen leaves with pop_exit_anim, the counterpart of
        // the pop_enter_anim that DateCompleteDialogActivity plays when it opens this screen.
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }

    @Override
    public void getNetData() {
        // Request body for createPicture. Student fields come from SpUtils with a "" default, and
        // the schedule fields come from the "data" extra. A getter that returns null is sent as
        // the text "null". bizId is null when the "bizId" extra is absent.
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        stringStringHashMap.put("stuId", String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
        stringStringHashMap.put("stuName", String.valueOf(SpUtils.get(this, Constants.StudentName, "")));
        stringStringHashMap.put("avatar", String.valueOf(SpUtils.get(this, Constants.StudentPic, "")));
        stringStringHashMap.put("bizId", getIntent().getStringExtra("bizId"));
        stringStringHashMap.put("bizName", dateFinishSchedule.getData().getName());
        stringStringHashMap.put("minute", String.valueOf(dateFinishSchedule.getData().getMinute()));
        stringStringHashMap.put("finish", String.valueOf(dateFinishSchedule.getData().getFinish()));
        stringStringHashMap.put("total", String.valueOf(dateFinishSchedule.getData().getTotal()));
        stringStringHashMap.put("score", String.valueOf(dateFinishSchedule.getData().getScore()));
        stringStringHashMap.put("time", String.valueOf(dateFinishSchedule.getData().getTime()));
        // The map is converted twice, once for the log and once for the request, and both calls
        // see the same contents.
        L.i(String.valueOf(ToJsonFactory.toJson(stringStringHashMap)));
        getP().createPicture(ToJsonFactory.toJson(stringStringHashMap));
    }

    /**
     * 合成图片
     */
    public void createPicture(SuccessItem successItem) {
        L.i(successItem.getData());
        // Treats getData() as base64 image text; the decoded bitmap is both shown and kept for the
        // share and save buttons.
        imageBitmap = Utils.base64ToBitmap(successItem.getData());
        showImg.setImageBitmap(imageBitmap);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any progress dialog left open by shareListener.onStart when the user returns to
        // this screen, for example from the share target, even if no ending callback has fired.
        CustomProgress.dissmiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng SDK, which needs it to complete share flows
        // started here.
        UMShareAPI.get(DateCompleteShareActivity.this).onActivityResult(requestCode, resultCode, data);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin:
                // The request emits a single Boolean that is true only when both storage
                // permissions are granted, and the share runs only in that case.
                getRxPermissions()
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    L.i("tongyi");
                                    // The result of the gallery save is ignored here, and the
                                    // share goes ahead with the same in-memory bitmap either way.
                                    Utils.saveImageToGallery(DateCompleteShareActivity.this, imageBitmap);
                                    UMImage image = new UMImage(DateCompleteShareActivity.this, imageBitmap);
                                    image.setThumb(image);
                                    new ShareAction(DateCompleteShareActivity.this)
                                            .withMedia(image)
                                            .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                                            .setCallback(shareListener).share();
                                } else {
                                    getRxPermissions();
                                    // Without permission nothing is saved or shared; only a short
                                    // toast appears.
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
                break;
            // Same steps as the weixin case, differing only in the target platform.
            case R.id.weixin_circle:
                getRxPermissions()
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Utils.saveImageToGallery(DateCompleteShareActivity.this, imageBitmap);
                                    UMImage image = new UMImage(DateCompleteShareActivity.this, imageBitmap);
                                    image.setThumb(image);
                                    L.i("tongyi");
                                    new ShareAction(DateCompleteShareActivity.this)
                                            .withMedia(image)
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
                // Closes through the overridden finish so the exit animation plays.
                finish();
                break;
            case R.id.local_img:
                // Saves without sharing and reports the outcome from saveImageToGallery's return
                // value; the permissions are listed in a different order than in the share cases,
                // but the single combined result does not depend on that order.
                getRxPermissions()
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    L.i("tongyi");
                                    if (Utils.saveImageToGallery(DateCompleteShareActivity.this, imageBitmap)) {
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
