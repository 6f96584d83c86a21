/*
 * Shows a chosen video in an inline player under a top bar. On the Done button it copies the file
 * to a timestamped name, compresses it with FFmpeg H.264 on a background thread, and returns the
 * compressed path, thumbnail and duration to the caller. onCreate goes through ScreenAspect's
 * around advice, which runs onCreateAroundBody to bind views and then call initData and initView
 * in that order. During compression a Timer keeps calling into FFmpegBridge, the registered
 * progress listener turns values into percentages, and a Handler shows them in a ProgressDialog.
 * The duration and currentProgress fields are shared by these callbacks and are reset once
 * compression ends.
 */
package com.brabevik.student.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.StringUtils;
import com.mabeijianxi.smallvideorecord2.jniinterface.FFmpegBridge;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class VideoPlayActivity extends CompatHomeKeyActivity {

    /**
     * Static description of the onCreate execution join point, built once by initJoinPoints in the
     * static initializer and reused by every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    NiceVideoPlayer niceVideoPlayer;
    QMUITopBar qmTopbar;
    private String videoPath = "";
    /**
     * Starts as the intent's duration divided by 1000 for the controller. zipVideo then overwrites
     * it with the file length times 1000 as the divisor for progress percentages, and it is reset
     * to 0 after compression.
     */
    private int duration = 0;
    /**
     * Highest progress value seen so far; the listener ignores any value not above it.
     */
    private int currentProgress = 0;
    private ProgressDialog mProgressDialog;
    private Timer mTimer;
    private TimerTask mTimerTask = null;
    /**
     * Result code sent with the compressed video; the back arrow uses -100 instead.
     */
    private int resultCode = 11;
    private Intent tIntent;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("VideoPlayActivity.java", VideoPlayActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.video.VideoPlayActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 68);
    }

    /**
     * Runs the actual onCreate steps when the advice proceeds. super.onCreate must come first, and
     * ButterKnife.bind must precede initData and initView because both use the bound
     * niceVideoPlayer and qmTopbar fields.
     */
    static final void onCreateAroundBody(VideoPlayActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_video_play);
        ButterKnife.bind(activity);
        activity.tIntent = new Intent();
        activity.initData();
        activity.initView();
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Any Throwable from the advice, checked or not, is rethrown unchanged by rethrow.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // The order here (activity, bundle, join point) is the order
            // VideoPlayActivityOnCreateClosure reads back.
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new VideoPlayActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void initData() {
        //设置video view 宽高；
        RelativeLayout.LayoutParams
                layoutParams = (RelativeLayout.LayoutParams) niceVideoPlayer.getLayoutParams();
        // The player spans the screen width at a 3:2 ratio, e.g. a 1080 px wide screen gives a
        // height of 1080 * 2 / 3 = 720.
        layoutParams.width = Utils.getScreenWidth(this);
        layoutParams.height = Utils.getScreenWidth(this) * 2 / 3;

        niceVideoPlayer.setLayoutParams(layoutParams);
        videoPath = getIntent().getStringExtra("video_url");
        // Integer division by 1000, so an extra of 45500 becomes 45; a missing extra gives 0.
        duration = getIntent().getIntExtra("duration", 0) / 1000;
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        niceVideoPlayer.setUp(videoPath, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        controller.setLenght(duration);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(this)
                .load("")
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(options)
                .into(controller.imageView());

        niceVideoPlayer.setController(controller);
        niceVideoPlayer.start();
    }

    /**
     * 各种拷贝或备份，在这里是复制文件
     */
    public boolean copyFile(String oldPath, String newPath) {
        try {
            int byteread = 0;
            File oldfile = new File(oldPath);
            if (oldfile.exists() && oldfile.isFile() && oldfile.canRead()) {
                try (FileInputStream inStream = new FileInputStream(oldPath); //读入原文件
                     FileOutputStream fs = new FileOutputStream(newPath)) {
                    byte[] buffer = new byte[1024];
                    while ((byteread = inStream.read(buffer)) != -1) {
                        fs.write(buffer, 0, byteread);
                    }
                    fs.flush();
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private void initView() {
        qmTopbar.setTitle("视频预览");
        // The back arrow ends the activity with result code -100 and an empty intent, so the
        // caller gets no video.
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("fffffinsh");
                Intent intent = new Intent();
                setResult(-100,intent);
                finish();
            }
        });
        qmTopbar.addRightTextButton("完成",R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i(videoPath);//原视频
                L.i("1");
                String orVideoPath = Utils.getPathFromFilepath(videoPath);
                // The copy goes in the original's directory, named from Utils.getTime() with an
                // .mp4 extension.
                String newPath = orVideoPath + "/" + Utils.getTime() + ".mp4";
                // After a successful copy, the preferences record the flag and both paths so the
                // copy can be deleted once compression finishes. If copying fails, the original is
                // compressed and no flag is written.
                if (copyFile(videoPath, newPath)) {
                    SpUtils.put(VideoPlayActivity.this, Constants.isReName, "1");
                    SpUtils.put(VideoPlayActivity.this, Constants.videoPath, videoPath);
                    SpUtils.put(VideoPlayActivity.this, Constants.reVideoPath, newPath);
                    zipVideo(newPath);
                } else {
                    zipVideo(videoPath);
                }
            }
        });
        FFmpegBridge.registFFmpegProgressListener(new FFmpegBridge.FFmpegProgressListener() {
            @Override
            public void getProgress(int progress) {
                // Only a larger progress value is used. It is divided by duration to give a
                // percentage, e.g. progress 15000 with duration 30000 gives 50. Percentages over
                // 100 are dropped, and the rest go to the handler to update the dialog.
                if (currentProgress < progress) {
                    currentProgress = progress;
                    float i = (Float.parseFloat(String.valueOf(progress)) / duration) * 100;
                    L.i("progress" +(int)i + "%");
                    if (((int)i) <=100){
                        Message tMessage = new Message();
                        tMessage.obj =(int)i;
                        tMessage.what = 1;
                        handler.sendMessage(tMessage);
                    }
                    }
                }
        });
    }
    /**
     * Built during field initialization with the default constructor, so it runs on the thread
     * that created the activity. Message code 1 updates the dialog text; other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what ==1){
                mProgressDialog.setMessage("压缩中..." +  (int)msg.obj + "%");
                L.i((int)msg.obj+ "%");
            }

        }
    };
    @Override
    protected void onStop() {
        super.onStop();
        // Releases the active player whenever the activity stops, so playback does not continue in
        // the background.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the player manager reports that it handled back, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * 压缩视频
     */
    public void zipVideo(String path) {
        L.i(path);
        // The decoded length times 1000 becomes the progress divisor, e.g. a length of "30" gives
        // 30000. A non-numeric length throws NumberFormatException here, before the worker thread
        // starts.
        duration = Integer.parseInt(new MediaDecoder(path).getVedioFileLength()) * 1000;
        float scale = 1;
        int frameRate = 20; // 可以自定义帧数
        AutoVBRMode mode = new AutoVBRMode();
        final LocalMediaConfig config = new LocalMediaConfig.Buidler()
                .setVideoPath(path)
                .captureThumbnailsTime(1)
                .doH264Compress(mode)
                .setFramerate(frameRate)
                .setScale(scale)
                .build();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The dialog and timer start on the main thread while this worker thread blocks in
                // compression.
                runOnUiThread(new Runnable() { //调用主线程
                    @Override
                    public void run() {
                        showProgress("", "压缩中...0%", -1);
                        startTimer();
                    }
                });
                OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
                // Captured before the posted reset to 0, so the result intent keeps the length.
                final int videoDuration = duration;
                runOnUiThread(new Runnable() { //调用主线程
                    @Override
                    public void run() {
                        currentProgress = 0;
                        duration = 0;
                        mProgressDialog.setMessage("压缩中...100%");
                        hideProgress();
                        stopTimer();

                    }
                });

                // Deletes the timestamped copy made by the Done button. The flag returns to 0 only
                // if the deletion succeeds, so a failed delete leaves it set.
                if (SpUtils.get(VideoPlayActivity.this, Constants.isReName, "").equals("1")) {
                    File tFile = new File(String.valueOf(SpUtils.get(VideoPlayActivity.this, Constants.reVideoPath, "")));
                    if (tFile.delete()) {
                        SpUtils.put(VideoPlayActivity.this, Constants.isReName, "0");
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("video_url", onlyCompressOverBean.getVideoPath());
                intent.putExtra("video_shot", onlyCompressOverBean.getPicPath());
                // The duration travels as a string, next to the compressed video and thumbnail
                // paths.
                intent.putExtra("video_duration", String.valueOf(videoDuration));
                L.i(onlyCompressOverBean.getPicPath());
                setResult(resultCode, intent);
                finish();
            }
        }).start();

    }


    private void startTimer() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    FFmpegBridge.callbackZipProgress();
                }
            };
        }

        if (mTimer != null && mTimerTask != null) {
            // Calls FFmpegBridge.callbackZipProgress every 100 ms after a 200 ms delay, until
            // stopTimer cancels it.
            mTimer.schedule(mTimerTask, 200, 100);
        }
    }

    private void stopTimer() {
        // Both are nulled after cancel because a cancelled Timer or TimerTask cannot be scheduled
        // again; the next startTimer builds fresh ones.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * Creates the dialog once and reuses it. A positive styleID selects a themed dialog, otherwise
     * the default is used, and touch or back cannot dismiss it. The title is set only when
     * non-empty, while the message is always replaced.
     */
    private void showProgress(String title, String msg, int styleID) {
        if (mProgressDialog == null) {
            if (styleID > 0) {
                mProgressDialog = new ProgressDialog(this, styleID);
            } else {
                mProgressDialog = new ProgressDialog(this);
            }
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏原Title
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setIndeterminate(true);
        }

        if (!StringUtils.isEmpty(title)) {
            mProgressDialog.setTitle(title);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static around body reach Activity's onCreate for this instance, which a static
     * method cannot call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
