package com.brabevik.student.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Utils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * J69 and J70: play a video from the network, preview a local one, and compress a picked one.
 * This build has no video decoder or FFmpeg encoder: the player ends in its error state, and the
 * compressor hands back a copy of the video.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    /** J69. */
    @Test
    public void aNetworkVideoIsSetUpInAPlayerTwoThirdsAsHighAsWide() {
        NetVideoPlayActivity play = Robolectric.buildActivity(NetVideoPlayActivity.class,
                new Intent().putExtra("video_url", "http://media.example/homework/7001.mp4")).setup().get();
        NiceVideoPlayer player = play.findViewById(R.id.nice_video_player);
        assertEquals(Utils.getScreenWidth(play), player.getLayoutParams().width);
        assertEquals(Utils.getScreenWidth(play) * 2 / 3, player.getLayoutParams().height);
        Run.until(() -> texts(player).contains("播放错误"));

        play.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(play.isFinishing());
    }

    /** J70: the preview shows the video's length. */
    @Test
    public void aPreviewShowsTheLength() {
        VideoEditPlayActivity preview = Robolectric.buildActivity(VideoEditPlayActivity.class,
                new Intent().putExtra("video_url", "/sdcard/DCIM/clip.mp4").putExtra("duration", 65_000)).setup().get();
        assertTrue(texts(preview.findViewById(R.id.nice_video_player)).contains("1:05"));
    }

    /** J70: "完成" compresses the picked video and returns it; back returns -100. */
    @Test
    public void finishingReturnsTheCompressedVideo() throws Exception {
        File clip = File.createTempFile("clip", ".mp4");
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        Files.write(clip.toPath(), bytes);
        VideoPlayActivity play = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("video_url", clip.getPath()).putExtra("duration", 8_000)).setup().get();
        int before = clip.getParentFile().list().length;

        play.findViewById(R.id.topbar_right_text_button).performClick();
        Run.until(play::isFinishing);

        assertEquals(11, shadowOf(play).getResultCode());
        File compressed = new File(shadowOf(play).getResultIntent().getStringExtra("video_url"));
        assertFalse(compressed.equals(clip));
        assertArrayEquals(bytes, Files.readAllBytes(compressed.toPath()));
        assertTrue(clip.exists());
        assertEquals(before + 1, clip.getParentFile().list().length);

        VideoPlayActivity back = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("video_url", clip.getPath())).setup().get();
        back.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertEquals(-100, shadowOf(back).getResultCode());
        assertTrue(back.isFinishing());
        compressed.delete();
        clip.delete();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
