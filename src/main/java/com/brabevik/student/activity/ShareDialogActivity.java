/*
 * Shows a bottom-sheet dialog that shares a web link to WeChat or WeChat Moments through the Umeng
 * social SDK. initData reads the link, title and description from the launching intent and the
 * student's picture from preferences. onViewClicked, wired by the view binding, asks for storage
 * permissions and then builds and sends the share. Progress and outcome come back through
 * shareListener, which can only fire because onActivityResult forwards results to UMShareAPI.
 */
package com.brabevik.student.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.CommentTeacherDialog;
import com.brabevik.student.presenter.SharePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.CustomProgress;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogActivity extends BaseActivity<SharePresent> {

    private CommentTeacherDialog commentTeacherDialog;
    private int mCount = 0;
    private List<String> dataList;
    private UMWeb web;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String studentPic = "";

    private int resultCode = 11;
    private Intent tIntent;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Stretches the window to full width and pins it to the bottom so it slides up like a
        // sheet; the changed attributes only apply once set back on the window.
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.animationUp);
        ButterKnife.bind(this);

        tIntent = new Intent();
        // Appending "" keeps these fields non-null: a missing extra becomes the text "null" rather
        // than a null reference.
        shareUrl = getIntent().getStringExtra("shareUrl") + "";
        shareTitle = getIntent().getStringExtra("shareTitle") + "";
        shareContent = getIntent().getStringExtra("shareContent") + "";
        // With nothing stored under Constants.StudentPic the default "" comes back, and
        // String.valueOf gives the string that the thumbnail check compares.
        studentPic = String.valueOf(SpUtils.get(ShareDialogActivity.this, Constants.StudentPic, ""));
        L.i(studentPic + "studentPic");
        L.i(studentPic + "1");

        dataList = new ArrayList<>();
        commentTeacherDialog = new CommentTeacherDialog();
        initView();
    }

    public void initView() {
    }

    @Override
    public SharePresent newP() {
        return new SharePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.share_dialog;
    }

    @Override
    public void getNetData() {
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 as the enter animation leaves the screen below still while this one plays
        // pop_exit_anim.
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }

    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress from onStart is non-cancellable, so clearing it on every resume keeps it
        // from staying up once this activity is back in front.
        CustomProgress.dissmiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng receives the share target's result here; without this forwarding shareListener is
        // not called back.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Both share buttons run the same steps and differ only in platform: request read and write
     * storage permission, and on true build a UMWeb from the intent fields, pick the thumbnail and
     * share with shareListener. On false only a toast is shown and nothing is shared.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.weixin:
                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            L.i("tongyi");
                            web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            // An empty picture or the path static/head.png both fall back to the
                            // bundled share_holder_img; any other value goes to UMImage as a
                            // string image source, so "" gives the placeholder while a stored
                            // picture address gives that picture.
                            if (studentPic.equals("") || studentPic.equals("static/head.png")) {
                                web.setThumb(new UMImage(ShareDialogActivity.this, R.mipmap.share_holder_img));
                            } else {
                                web.setThumb(new UMImage(ShareDialogActivity.this, studentPic));
                            }
                            web.setDescription(shareContent);//描述
                            new ShareAction(ShareDialogActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform).setCallback(shareListener).share();
                        } else {
                            getRxPermissions();
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });

                break;
            case R.id.weixin_circle:

                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            L.i("tongyi");
                            web = new UMWeb(shareUrl);
                            web.setTitle(shareTitle);//标题
                            // Moments also maps "static/head.png" to the placeholder, as the
                            // WeChat branch does.
                            if (studentPic.equals("") || studentPic.equals("static/head.png")) {
                                web.setThumb(new UMImage(ShareDialogActivity.this, R.mipmap.share_holder_img));
                            } else {
                                web.setThumb(new UMImage(ShareDialogActivity.this, studentPic));
                            }
                            web.setDescription(shareContent);//描述
                            // Only SHARE_MEDIA.WEIXIN_CIRCLE differs from the WeChat branch,
                            // sending to Moments instead of a chat.
                            new ShareAction(ShareDialogActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform).setCallback(shareListener).share();
                        } else {
                            getRxPermissions();
                            getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                        }
                    }
                });

                break;
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * onStart shows a non-cancellable progress, and each of the three outcomes dismisses it and
     * shows a toast. The listener is built with the activity, so it exists before any click uses
     * it.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CustomProgress.showProgress(ShareDialogActivity.this, "分享中...", false, null);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ShareDialogActivity.this, "成功了", Toast.LENGTH_LONG).show();
            // Screens that reward a share pass its points "code" and "taskId".
            if (getIntent().hasExtra("code")) {
                // The student id comes from preferences with default "", the code defaults to 0 if
                // the extra holds no int, and taskId is passed as-is and may be null.
                getP().integral_add(String.valueOf(SpUtils.get(ShareDialogActivity.this, Constants.StudentId, "")), getIntent().getIntExtra("code", 0), getIntent().getStringExtra("taskId"));
            }
            CustomProgress.dissmiss();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            CustomProgress.dissmiss();
            Toast.makeText(ShareDialogActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            CustomProgress.dissmiss();
            Toast.makeText(ShareDialogActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };
}
