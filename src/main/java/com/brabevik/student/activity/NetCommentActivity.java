/*
 * Lets a user write a text review of the organization passed in the "data" intent extra, give it a
 * star grade, attach up to nine pictures and submit it through the presenter. The confirm button
 * builds an UploadNetCommentItem. With no pictures the item is sent at once; otherwise each
 * compressed image path in imgPath is uploaded, and setImg collects the returned server paths and
 * sends the review only when their count reaches the number of pictures. imgPath, imgSend, num and
 * uploadNetCommentItem are shared by the confirm handler and setImg, so the handler must run
 * first. On success the screen closes with result code 10.
 */
package com.brabevik.student.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.brabevik.student.R;
import com.brabevik.student.adapter.NetCommentImageAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.JsonToRequestBodyFactory;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.SchoolDetailInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.UploadNetCommentItem;
import com.brabevik.student.presenter.UploadNetCommentActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.StringUtils;
import com.brabevik.student.widget.FullyGridLayoutManager;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NetCommentActivity extends BaseActivity<UploadNetCommentActivityPresent> {

    private final static String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.nums)
    TextView nums;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.comment)
    RatingBar comment;
    @BindView(R.id.comment_result)
    TextView commentResult;

    /**
     * Media chosen in the picker, shown by the adapter and handed back to the picker as the
     * preselection. onActivityResult replaces this list rather than refilling it, so the adapter
     * must be given the new list each time.
     */
    private List<LocalMedia> imageSelectList = new ArrayList<>();
    private NetCommentImageAdapter adapter;
    /**
     * Limit passed to both the adapter and the picker, so at most nine images can be attached.
     */
    private int maxSelectNum = 9;
    private int themeId;

    private String classId;
    private String ossUri;
    private String videoUri = "";
    private String videoScreenshot = "";
    private int duration = 0;
    private String video_duration;

    private OSS oss;
    String endpoint = "oss-cn-shanghai.aliyuncs.com";
    private PutObjectRequest put;
    private int percent = 0;
    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET", "");

    /**
     * Compressed local paths of the chosen images, one per picture. These are the files uploaded,
     * and their count is the target that setImg waits for.
     */
    private List<String> imgPath = new ArrayList<>();
    /**
     * Server paths from the image uploads, appended in the order setImg is called; it becomes the
     * review's picture list.
     */
    private List<String> imgSend = new ArrayList<>();
    /**
     * Number of image uploads finished in the current submit; reset to 0 on every confirm tap.
     */
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.net_comment;
    }

    @Override

    public void initData(Bundle bundle) {
        // Read first because the title and the submitted item both take the organization's name
        // and id from it; a missing extra gives null and the title line then throws a
        // NullPointerException.
        schoolDetailInfoItem = (SchoolDetailInfoItem) getIntent().getSerializableExtra("data");
        themeId = R.style.picture_default_style;

        topBar.setTitle(schoolDetailInfoItem.getData().getSchoolFindVo().getOrganName());
        topBar.addRightTextButton("确定", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is on trimmed text, so whitespace-only input is rejected here, and the
                // text is sent trimmed.
                if (content.getText().toString().trim().equals("")) {
                    L.showShort(NetCommentActivity.this, "请输入评价内容");
                } else {
                    uploadNetCommentItem = new UploadNetCommentItem();
                    uploadNetCommentItem.setOrganName(schoolDetailInfoItem.getData().getSchoolFindVo().getOrganName());
                    uploadNetCommentItem.setOrganId(schoolDetailInfoItem.getData().getSchoolFindVo().getOrganId());
                    // User name and avatar come from saved preferences; an absent key falls back
                    // to the empty-string default.
                    uploadNetCommentItem.setComUser(String.valueOf(SpUtils.get(NetCommentActivity.this, Constants.Name, "")));
                    uploadNetCommentItem.setComUservia(String.valueOf(SpUtils.get(NetCommentActivity.this, Constants.UserPic, "")));
                    uploadNetCommentItem.setComContent(content.getText().toString().trim());
                    // The float rating is truncated, so 4.5 would be sent as grade 4.
                    uploadNetCommentItem.setComGrade((int) comment.getRating());
                    // Counter and result list are reset on every tap, so a second confirm counts
                    // from zero instead of adding to an earlier attempt's results.
                    num = 0;
                    imgSend.clear();
                    // With no pictures the review goes out at once with an empty picture list, and
                    // setImg plays no part.
                    if (imgPath.size() == 0) {
                        showProgress("", "上传评价中...", -1);
                        uploadNetCommentItem.setComPics(imgSend);
                        getP().uploadNetCommentInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(uploadNetCommentItem)));
                    } else {
                        showProgress("", "上传图片中...", -1);
                        // One upload per picture; the review itself is sent from setImg once that
                        // method has been called as many times as there are pictures.
                        for (int i = 0; i < imgPath.size(); i++){
                            getP().uploadImg(new File(imgPath.get(i)));
                        }
                    }
                }

            }
        });
        initView();
        comment.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so 3.5 shows the label for 3; a rating below 1 matches no
                // case and leaves the previous label in place.
                switch ((int) rating) {
                    case 1:
                        commentResult.setText("很差");
                        break;
                    case 2:
                        commentResult.setText("有点差");
                        break;
                    case 3:
                        commentResult.setText("一般");
                        break;
                    case 4:
                        commentResult.setText("满意");
                        break;
                    case 5:
                        commentResult.setText("非常满意");
                        break;
                }
            }
        });
    }

    @Override
    public void getNetData() {
    }


    @Override
    public UploadNetCommentActivityPresent newP() {
        return new UploadNetCommentActivityPresent();
    }

    private SchoolDetailInfoItem schoolDetailInfoItem;
    private UploadNetCommentItem uploadNetCommentItem;
    private List<Long> studentIds = new ArrayList<>();

    public void initView() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, 1, false);
        recyclerView.setLayoutManager(manager);
        adapter = new NetCommentImageAdapter(this, onAddPicClickListener, onDeletePicClickListener);
        adapter.setList(imageSelectList);
        adapter.setSelectMax(maxSelectNum);
        recyclerView.setAdapter(adapter);
        // Tapping a thumbnail opens the picker's full-screen preview at that position, over the
        // whole selection.
        adapter.setOnItemClickListener(new NetCommentImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (imageSelectList.size() > 0) {
                    PictureSelector.create(NetCommentActivity.this).themeStyle(themeId).openExternalPreview(position, imageSelectList);
                }
            }

        });

        // Storage permission is requested for the picker. When granted, the picker's cache
        // directory is emptied; when refused, only a toast is shown.
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(NetCommentActivity.this);
                } else {
                    getRxPermissions();
                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                }
            }
        });
        // Drives the 800-character counter and limit below.
        content.addTextChangedListener(mTextWatcher);
        initOss();

    }

    /**
     * Opens the gallery with request code 188, the code onActivityResult checks. Passing
     * imageSelectList preselects the current pictures, so reopening edits the selection instead of
     * adding to it. compress(true) is what gives each result the compressed path that imgPath
     * stores.
     */
    private NetCommentImageAdapter.onAddPicClickListener onAddPicClickListener = new NetCommentImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // 进入相册
            PictureSelector.create(NetCommentActivity.this)
                    .openGallery(1)
                    .maxSelectNum(maxSelectNum)
                    .minSelectNum(1)
                    .selectionMode(2)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(1, 1)// 裁剪比例
                    .hideBottomControls(false)
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(true)// 是否显示裁剪矩形网格
                    .openClickSound(true)// 是否开启点击声音
                    .selectionMedia(imageSelectList)
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }


    };
    /**
     * Keeps the counter in nums in step with the text and cuts input that goes past 800
     * characters.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;
        private CharSequence temp;


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the latest full text so afterTextChanged can read its length.
            temp = s;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Cursor positions are read before editing so the selection can be set again after the
            // text is reset.
            editStart = content.getSelectionStart();
            editEnd = content.getSelectionEnd();
            nums.setText(temp.length() + "/800");

            // Over the limit, the character before the cursor is removed. For example, typing an
            // 801st character at the end deletes the range 800 to 801, bringing the length back to
            // 800.
            if (temp.length() > 800) {
                L.showShort(NetCommentActivity.this, "你输入的字数已经超过了限制！");
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                content.setText(s);
                content.setSelection(tempSelection);
            }

        }
    };
    /**
     * Removes the path at the tapped position from imgPath. This relies on imgPath having the same
     * order as the adapter's list, which onActivityResult builds in step.
     */
    private NetCommentImageAdapter.onDeletePicClickListener onDeletePicClickListener = new NetCommentImageAdapter.onDeletePicClickListener() {
        @Override
        public void onDeletePicClick(int position) {
            L.i(position + "pos");
            imgPath.remove(position);
        }
    };

    private int chooseMode = PictureMimeType.ofAll();

    /**
     * Builds the OSS client for the endpoint and credential provider; it runs once, from initView.
     */
    public void initOss() {

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次。
        OSSLog.enableLog();
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider);
    }

    /**
     * Created during field initialization on the main thread, so its messages run there. Message 2
     * switches the progress text from image upload to review upload.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://图片上传完成，开始上传评价
                    mProgressDialog.setMessage("上传评价中...");
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Only a successful pick with request code 188 is handled; a canceled or different
            // result leaves the selection unchanged.
            case RESULT_OK:
                if (requestCode == 188) {
                    // The old list is cleared before the reference is replaced, so the adapter,
                    // which still holds the old list, is given the new one below.
                    imageSelectList.clear();
                    // 图片选择结果回调
                    imageSelectList = PictureSelector.obtainMultipleResult(data);
                    // imgPath is rebuilt from the compressed paths in the same order as
                    // imageSelectList, which keeps delete positions aligned.
                    imgPath.clear();
                    for (LocalMedia localMedia : imageSelectList) {
                        Log.i("TAG", localMedia.getPath());
                        imgPath.add(localMedia.getCompressPath());
                    }
                    Log.i("TAG", imageSelectList.get(0).getCompressPath());
                    adapter.setList(imageSelectList);
                    adapter.notifyDataSetChanged();


                }
                break;
        }
    }

    /**
     * Each call adds one uploaded image path and counts it. When the count equals the number of
     * chosen pictures (for example the third call for three pictures), the path list is attached
     * and the review is sent. Calls past that count never send again, and sending needs the
     * uploadNetCommentItem built by the confirm handler.
     */
    public void setImg(Image img) {
        imgSend.add(img.getData().getPath());
        num = num + 1;

        if (num == imgPath.size()) {
            L.i("complete");
            uploadNetCommentItem.setComPics(imgSend);
            Message msg = new Message();
            msg.what = 2;//图片上传完成
            // The dialog text is changed through the handler rather than directly.
            handler.sendMessage(msg);
            getP().uploadNetCommentInfo(JsonToRequestBodyFactory.toJson(new Gson().toJson(uploadNetCommentItem)));
            L.i("test" + new Gson().toJson(uploadNetCommentItem));
        }
    }

    // 创建并显示进度对话框
    private void showProgress(String title, String message, int theme) {
        if (null == mProgressDialog) {
            if (theme > 0) {
                mProgressDialog = new ProgressDialog(this, theme);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(true);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }

        if (!StringUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }

        mProgressDialog.setMessage(message);

        mProgressDialog.show();
    }

    private ProgressDialog mProgressDialog;

    /**
     * Does nothing if showProgress has never run.
     */
    public void hideProgress() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 获取视频文件截图
     *
     * @param path 视频文件的路径
     * @return Bitmap 返回获取的Bitmap
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                Log.w(TAG, e);
            }
        }
    }


    //评论发送成功后返回上一页
    public void uploadNetCommentInfo(SuccessItem item) {
        L.showShort(this, "上传成功");
        Router.newIntent(NetCommentActivity.this)
                .resultCode(10)
                .finish();
    }
}
