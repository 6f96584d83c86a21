/*
 * Lets the user write up to 800 characters and pick pictures from a gallery that also shows
 * videos. Each picked video is split off to a player screen, which returns the video's path, shot
 * and duration. Publishing runs a chain of asynchronous steps that share fields. The video step
 * fills videoUri and viewPhoto, and the picture step fills photos, in reply order; uploadRecord
 * reads all three. One progress dialog spans the chain and is closed on a video upload failure or
 * when the record is accepted.
 */
package com.brabevik.student.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.NetCommentImageAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.UploadGrowRecordActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.video.VideoEditPlayActivity;
import com.brabevik.student.video.VideoPlayActivity;
import com.brabevik.student.widget.FullyGridLayoutManager;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Posts a growth record of the current student: a text, up to nine pictures and a video. The video
 * goes to the object storage and its shot to the server first, then the pictures one by one; the
 * record goes out when the last upload has answered.
 */
public class UploadGrowRecordActivity extends BaseActivity<UploadGrowRecordActivityPresent> {

    /**
     * Separate request codes keep the picker's result apart from the player's.
     */
    private static final int REQUEST_PICTURE = 188;
    private static final int REQUEST_VIDEO = 189;
    private static final int MAX_PICTURES = 9;
    private static final int MAX_TEXT = 800;

    EditText content;
    TextView nums;
    RecyclerView recyclerView;
    ImageView video;
    View showImg;

    private NetCommentImageAdapter adapter;
    /**
     * Replaced, not appended, on each picker return, and passed back to the picker as the
     * preselection so earlier picks stay ticked.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server paths of the uploaded pictures, in the order the uploads answered.
     */
    private List<String> photos = new ArrayList<>();
    /**
     * Server path of the uploaded video shot. It is non-null only when this publish uploaded a
     * video, and uploadRecord uses that to add the video fields.
     */
    private String viewPhoto;
    private ProgressDialog progressDialog;
    private String videoPath;
    private String videoShot;
    private String videoDuration;

    private OSS oss;
    String endpoint = "oss-cn-shanghai.aliyuncs.com";
    String bucket = "student-video";
    private PutObjectRequest put;
    /**
     * Object key of the video in the bucket; videoUri holds the signed public URL built from it
     * after the put succeeds.
     */
    private String ossUri;
    private String videoUri = "";
    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "");

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_grow_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("发布成长记录");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addRightTextButton("发布", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        content = findViewById(R.id.content);
        nums = findViewById(R.id.nums);
        recyclerView = findViewById(R.id.recycler);
        video = findViewById(R.id.video);
        showImg = findViewById(R.id.showImg);
        // Hidden until the player screen returns a video.
        showImg.setVisibility(View.GONE);
        findViewById(R.id.play_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The duration came back as a string extra and is parsed to int here.
                startActivity(new Intent(UploadGrowRecordActivity.this, VideoEditPlayActivity.class)
                        .putExtra("video_url", videoPath).putExtra("duration", Integer.parseInt(videoDuration)));
            }
        });
        findViewById(R.id.delete_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing videoPath alone drops the video from publishing; the old shot and
                // duration are not read again until a new video replaces them.
                videoPath = null;
                showImg.setVisibility(View.GONE);
            }
        });
        initOss();
        nums.setText("0/" + MAX_TEXT);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting re-runs afterTextChanged, and the second pass finds the length within
                // the cap. A paste that reaches 805 characters is cut to 800 and shows "800/800".
                if (s.length() > MAX_TEXT) {
                    s.delete(MAX_TEXT, s.length());
                }
                nums.setText(s.length() + "/" + MAX_TEXT);
            }
        });
        recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4, 1, false));
        adapter = new NetCommentImageAdapter(this, new NetCommentImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                // ofAll lets videos be picked too; onActivityResult takes them out of the picture
                // list.
                PictureSelector.create(UploadGrowRecordActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(MAX_PICTURES)
                        .selectionMode(2)
                        .compress(true)
                        .selectionMedia(selectList)
                        .forResult(REQUEST_PICTURE);
            }
        }, new NetCommentImageAdapter.onDeletePicClickListener() {
            @Override
            public void onDeletePicClick(int position) {
            }
        });
        adapter.setList(selectList);
        adapter.setSelectMax(MAX_PICTURES);
        adapter.setOnItemClickListener(new NetCommentImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview opens at the tapped picture.
                PictureSelector.create(UploadGrowRecordActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public UploadGrowRecordActivityPresent newP() {
        return new UploadGrowRecordActivityPresent();
    }

    @Override
    public void getNetData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // The iterator's remove takes each video out while looping; every video found opens
            // the player screen under REQUEST_VIDEO.
            for (Iterator<LocalMedia> it = selectList.iterator(); it.hasNext(); ) {
                LocalMedia media = it.next();
                if (PictureMimeType.isVideo(media.getPictureType())) {
                    it.remove();
                    startActivityForResult(new Intent(this, VideoPlayActivity.class).putExtra("video_url", media.getPath()), REQUEST_VIDEO);
                }
            }
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        } else if (requestCode == REQUEST_VIDEO && resultCode == 11) {
            videoPath = data.getStringExtra("video_url");
            videoShot = data.getStringExtra("video_shot");
            videoDuration = data.getStringExtra("video_duration");
            Glide.with(this).load(videoShot).into(video);
            showImg.setVisibility(View.VISIBLE);
        }
    }

    public void initOss() {
        OSSLog.enableLog();
        // One client per screen, used by every video upload from it.
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    private void publish() {
        // Publishing is refused only when the trimmed text, the picture list and the video are all
        // empty.
        if (TextUtils.isEmpty(content.getText().toString().trim()) && selectList.isEmpty() && videoPath == null) {
            L.showShort(this, "请输入内容或选择图片");
            return;
        }
        // Cleared so a retry does not carry paths from an earlier attempt.
        photos.clear();
        viewPhoto = null;
        if (videoPath != null) {
            uploadVideo();
        } else {
            uploadImages();
        }
    }

    /**
     * Puts the video into the object storage, then uploads its shot (see setVideoImg).
     */
    private void uploadVideo() {
        showProgress("上传视频中...");
        // The object key is the current time in milliseconds under "video/", e.g.
        // video/1700000000000.mp4.
        ossUri = "video/" + System.currentTimeMillis() + ".mp4";
        put = new PutObjectRequest(bucket, ossUri, videoPath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // After the put succeeds, the public URL is kept for the record and the shot goes
                // to the server. The presenter's reply reaches setVideoImg.
                videoUri = oss.presignPublicObjectURL(bucket, ossUri);
                getP().uploadVideoImg(new File(videoShot));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The failure callback moves to the UI thread before closing the dialog and
                // showing the toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        L.showShort(UploadGrowRecordActivity.this, "上传失败，请稍后重试");
                    }
                });
            }
        });
    }

    private void uploadImages() {
        // With no pictures the dialog says publishing and the record goes out at once. Otherwise
        // it says pictures are uploading.
        showProgress(selectList.isEmpty() ? "发布中..." : "上传图片中...");
        if (selectList.isEmpty()) {
            uploadRecord();
        } else {
            // All picture uploads start together. Replies can arrive in any order, so photos
            // follows reply order, not selection order.
            for (LocalMedia media : selectList) {
                getP().uploadImg(new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
            }
        }
    }

    private void uploadRecord() {
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
        map.put("content", content.getText().toString().trim());
        // With no pictures, photos is sent as an empty list.
        map.put("photo", photos);
        // The shot and the video URL are added only when a video was uploaded in this publish.
        if (viewPhoto != null) {
            map.put("viewPhoto", viewPhoto);
            map.put("view", videoUri);
        }
        getP().uploadGrowRecordInfo(ToJsonFactory.toJson(map));
    }

    public void setImg(Image image) {
        photos.add(image.getData().getPath());
        // With 3 pictures, the third reply brings photos to size 3 and sends the record. The
        // dialog already exists because uploadImages showed it.
        if (photos.size() == selectList.size()) {
            progressDialog.setMessage("发布中...");
            uploadRecord();
        }
    }

    public void setVideoImg(Image image) {
        viewPhoto = image.getData().getPath();
        // The shot is uploaded; the chain goes on to the pictures, or straight to the record when
        // there are none.
        uploadImages();
    }

    public void uploadGrowRecordInfo(SuccessItem item) {
        hideProgress();
        // The dialog is dismissed before finishing; growNeedRefresh is set so that a screen
        // reading it can reload.
        CApplication.growNeedRefresh = true;
        finish();
    }

    private void showProgress(String message) {
        // The dialog is created on first use and reused, so later steps only change its message.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        // Guarded because the dialog does not exist until showProgress has run once.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
