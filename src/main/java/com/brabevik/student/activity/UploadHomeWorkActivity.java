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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.NetCommentImageAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.JsonToRequestBodyFactory;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.UploadHomeWorkItem;
import com.brabevik.student.presenter.UploadHomeWorkActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.FullyGridLayoutManager;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands in the homework of a task (the "taskId" extra): a text and up to nine pictures. The
 * pictures are uploaded one by one first; the homework goes out when the last upload has answered.
 */
public class UploadHomeWorkActivity extends BaseActivity<UploadHomeWorkActivityPresent> {

    private static final int REQUEST_PICTURE = 188;
    private static final int MAX_PICTURES = 9;
    private static final int MAX_TEXT = 800;

    EditText content;
    TextView nums;
    RecyclerView recyclerView;
    ImageView chooseImg;
    ImageView video;
    ImageView deleteVideo;
    ImageView playVideo;
    RelativeLayout showImg;

    private NetCommentImageAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    private UploadHomeWorkItem uploadHomeWorkItem;
    private ProgressDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_home_work;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("提交作业");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.addRightTextButton("提交", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Only pictures are handed in here, so the video block stays hidden.
        showImg.setVisibility(View.GONE);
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
                pickPictures();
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
                PictureSelector.create(UploadHomeWorkActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
            }
        });
        recyclerView.setAdapter(adapter);
        chooseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPictures();
            }
        });
    }

    private void pickPictures() {
        PictureSelector.create(this)
                .openGallery(1)
                .maxSelectNum(MAX_PICTURES)
                .selectionMode(2)
                .compress(true)
                .selectionMedia(selectList)
                .forResult(REQUEST_PICTURE);
    }

    @Override
    public UploadHomeWorkActivityPresent newP() {
        return new UploadHomeWorkActivityPresent();
    }

    @Override
    public void getNetData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK) {
            selectList = PictureSelector.obtainMultipleResult(data);
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
        }
    }

    private void submit() {
        if (TextUtils.isEmpty(content.getText().toString().trim()) && selectList.isEmpty()) {
            L.showShort(this, "请输入内容或选择图片");
            return;
        }
        uploadHomeWorkItem = new UploadHomeWorkItem();
        uploadHomeWorkItem.setStudentId(String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
        uploadHomeWorkItem.setTaskId(getIntent().getStringExtra("taskId"));
        uploadHomeWorkItem.setTaskDetail(content.getText().toString().trim());
        showProgress(selectList.isEmpty() ? "提交中..." : "上传图片中...");
        if (selectList.isEmpty()) {
            uploadHomeWork();
        } else {
            for (LocalMedia media : selectList) {
                getP().uploadImg(new File(TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath()));
            }
        }
    }

    private void uploadHomeWork() {
        getP().uploadHomeWorkInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(uploadHomeWorkItem)));
    }

    public void setImg(Image image) {
        uploadHomeWorkItem.getSrcList().add(image.getData().getPath());
        if (uploadHomeWorkItem.getSrcList().size() == selectList.size()) {
            progressDialog.setMessage("提交中...");
            uploadHomeWork();
        }
    }

    public void setVideoImg(Image image) {
        uploadHomeWorkItem.setViewPicture(image.getData().getPath());
    }

    public void uploadHomeWorkInfo(SuccessItem item) {
        hideProgress();
        CApplication.homeworkPageNeedRefresh = true;
        setResult(RESULT_OK);
        finish();
    }

    private void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
