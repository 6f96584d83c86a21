/*
 * Shows a full-width video player that streams the address passed in the launching intent under
 * "video_url", with a top bar whose back button closes the screen. onCreate binds the views first,
 * then initData sizes the player, gives it the address and a controller, and starts playback.
 * initView then sets up the top bar. Playback runs only from onCreate, so after onStop releases
 * the player, returning to the screen does not restart it. The back key is offered to the shared
 * NiceVideoPlayerManager before the activity handles it.
 */
package com.brabevik.student.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

public class NetVideoPlayActivity extends CompatHomeKeyActivity {

    private String videoPath = "";
    private int duration1 = 0;
    private int resultCode = 0x000d;
    QMUITopBar qmTopbar;
    NiceVideoPlayer niceVideoPlayer;


    private Intent tIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_edit_video_play);
        // Must run before initData and initView, because both dereference niceVideoPlayer and
        // qmTopbar, which stay null until the binding assigns them.
        ButterKnife.bind(this);
        tIntent = new Intent();
        initData();
        initView();
    }


    private void initData() {
        NiceVideoPlayer niceVideoPlayer = this.niceVideoPlayer;
        // The cast assumes the player's parent in the layout is a RelativeLayout; any other parent
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) niceVideoPlayer.getLayoutParams();
        layoutParams.width = Utils.getScreenWidth(NetVideoPlayActivity.this);
        // Height is two thirds of the screen width, with integer division after the multiply: a
        // 1080 px width gives 720 px.
        layoutParams.height = Utils.getScreenWidth(NetVideoPlayActivity.this) * 2 / 3;
        niceVideoPlayer.setLayoutParams(layoutParams);

        L.i(videoPath);
        // Read after the log call above, so the log shows the field's earlier value; a missing
        // extra leaves null, which is passed to setUp unchanged.
        videoPath = getIntent().getStringExtra("video_url");

        //设置视频地址
        niceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE); // IjkPlayer or MediaPlayer
        niceVideoPlayer.setUp(videoPath, null);
        //设置控制器
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle("");
        niceVideoPlayer.setController(controller);


        //开始播放
        niceVideoPlayer.start();

    }

    private void initView() {
        qmTopbar.setTitle("视频预览");
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();

                    }
                });
    }


    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the manager reports that it consumed the press, the activity stays open.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


}
