/*
 * Plays a video named by the intent's "video_url" extra in a full-width player. The controller is
 * given a length taken from the "duration" extra. onCreate binds the player before initData sizes
 * it, configures it and starts it, and onStop releases it through the shared
 * NiceVideoPlayerManager. getVideoPath builds a folder under the public DCIM directory. On ZTE
 * devices where DCIM does not exist, it switches the storage root instead.
 */
package com.brabevik.student.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mabeijianxi.smallvideorecord2.DeviceUtils;
import com.brabevik.student.R;
import com.brabevik.student.utils.Utils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.io.File;

public class VideoEditPlayActivity extends CompatHomeKeyActivity {
    private String videoPath = "";
    private int duration = 0;
    private int resultCode = 13;

    NiceVideoPlayer niceVideoPlayer;


    private Intent tIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView and precede initData, which dereferences
        // niceVideoPlayer.
        setContentView(R.layout.activity_edit_video_play);
        ButterKnife.bind(this);
        tIntent = new Intent();
        initData();
        initView();
    }


    private void initData() {
        NiceVideoPlayer niceVideoPlayer = this.niceVideoPlayer;
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) niceVideoPlayer.getLayoutParams();
        layoutParams.width = Utils.getScreenWidth(VideoEditPlayActivity.this);
        layoutParams.height = Utils.getScreenWidth(VideoEditPlayActivity.this) * 2 / 3;
        niceVideoPlayer.setLayoutParams(layoutParams);

        videoPath = getIntent().getStringExtra("video_url");
        // The extra is taken as milliseconds and truncated to whole seconds, so 12500 becomes 12
        // and a missing extra becomes 0.
        duration = getIntent().getIntExtra("duration", 0)/1000;

        //设置视频地址
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        // setUp and setController both happen before start, so playback begins with the address
        // and controller in place.
        niceVideoPlayer.setUp(videoPath, null);
        //设置控制器
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        controller.setLenght(duration);
        Glide.with(this)
                .load("")
                .into(controller.imageView());
        niceVideoPlayer.setController(controller);
        //开始播放
        niceVideoPlayer.start();
    }


    private void initView() {


    }


    /**
     * Returns DCIM plus "/brabevik/", always ending in a slash.
     */
    public String getVideoPath() {
        File videoPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String path = "";
        // Only ZTE devices get the existence check; all others use DCIM directly, even if it does
        // not exist.
        if (DeviceUtils.isZte()) {
            if (videoPath.exists()) {
                // Concatenating a File uses its path string.
                path = videoPath + "/brabevik/";
            } else {
                // The replacement only changes paths containing "/sdcard/": "/sdcard/DCIM" becomes
                // "/sdcard-ext/DCIM", and any other path passes through unchanged.
                String replacePath = videoPath.getPath()
                                .replace("/sdcard/", "/sdcard-ext/");
                path = replacePath + "/brabevik/";
            }
        } else {
            path = videoPath + "/brabevik/";
        }
        return path;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player tracked by the manager singleton is released whenever the activity leaves the
        // foreground.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // If the manager consumes the back press, the activity is not finished.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


}
