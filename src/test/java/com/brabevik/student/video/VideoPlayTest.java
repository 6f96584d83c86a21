/*
 * Exercises the video screens under Robolectric. NetVideoPlayActivity must size its player and
 * reach its error text. UploadHomeWorkActivity must take a picked video through
 * VideoPlayActivity's preview, show a shot, open VideoEditPlayActivity and delete the video.
 * ScreenInput supplies the picked file from a TemporaryFolder, and the local texts helper gathers
 * a view tree's strings for the assertions.
 */
package com.brabevik.student.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.ScreenInput;
import com.brabevik.student.activity.UploadHomeWorkActivity;
import com.brabevik.student.utils.Utils;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Play a video from the network; preview and compress a video picked on an upload
 * screen. This build has no video decoder or FFmpeg encoder: the player ends in its error state,
 * the compressor hands back a copy of the video with a placeholder shot, and lengths read 0.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aNetworkVideoIsSetUpInAPlayerTwoThirdsAsHighAsWide() {
        NetVideoPlayActivity play = Robolectric.buildActivity(NetVideoPlayActivity.class,
                new Intent().putExtra("video_url", "http://media.example/homework/7001.mp4")).setup().get();
        NiceVideoPlayer player = play.findViewById(R.id.nice_video_player);
        // On a screen 1080 wide, the player must be 1080 wide and 1080 * 2 / 3 = 720 high; integer
        // division rounds down, so a width of 1081 also gives 720.
        assertEquals(Utils.getScreenWidth(play), player.getLayoutParams().width);
        assertEquals(Utils.getScreenWidth(play) * 2 / 3, player.getLayoutParams().height);
        Run.until(() -> texts(player).contains("播放错误"));

        play.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(play.isFinishing());
    }

    /**
     * A video picked on an upload screen opens its preview; back keeps none, "完成" hands back
     * a compressed copy, whose shot the screen shows, plays with its length and drops.
     */
    @Test
    public void anUploadScreenTakesAVideoThroughItsPreview() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), UploadHomeWorkActivity.class).putExtra("taskId", "6601");
        UploadHomeWorkActivity upload = Robolectric.buildActivity(UploadHomeWorkActivity.class, start).setup().get();
        View block = upload.findViewById(R.id.showImg);
        upload.findViewById(R.id.chooseImg).performClick();
        Intent preview = ScreenInput.pickVideo(upload, folder.getRoot());
        VideoPlayActivity back = Robolectric.buildActivity(VideoPlayActivity.class, preview).setup().get();
        back.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        // Back from the preview must yield result code -100; once that result is passed to the
        // upload screen, the showImg block must stay hidden, so no video was kept.
        assertEquals(-100, shadowOf(back).getResultCode());
        shadowOf(upload).receiveResult(preview, shadowOf(back).getResultCode(), shadowOf(back).getResultIntent());
        assertEquals(View.GONE, block.getVisibility());

        upload.findViewById(R.id.chooseImg).performClick();
        // Finishing the preview this time hands back the compressed video. The wait requires the
        // block to show and the shot to differ from the drawable present beforehand, so the steps
        // below see the loaded shot.
        ScreenInput.finishPreview(upload, ScreenInput.pickVideo(upload, folder.getRoot()));
        ImageView shot = upload.findViewById(R.id.video);
        Drawable placeholder = shot.getDrawable();
        Run.until(() -> block.getVisibility() == View.VISIBLE && shot.getDrawable() != null && shot.getDrawable() != placeholder);

        upload.findViewById(R.id.play_video).performClick();
        Intent play = Screens.nextStarted(upload);
        assertEquals(VideoEditPlayActivity.class.getName(), play.getComponent().getClassName());
        // The play intent's video_url names the compressed file; it must have a different name
        // from clip.mp4 but the same bytes, so it is a copy rather than the picked file.
        File compressed = new File(play.getStringExtra("video_url"));
        assertNotEquals("clip.mp4", compressed.getName());
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), "clip.mp4").toPath()), Files.readAllBytes(compressed.toPath()));
        VideoEditPlayActivity player = Robolectric.buildActivity(VideoEditPlayActivity.class, play).setup().get();
        // The edit player's texts must include "0:00", the length this video reads as.
        assertTrue(texts(player.findViewById(R.id.nice_video_player)).contains("0:00"));

        upload.findViewById(R.id.delete_video).performClick();
        assertEquals(View.GONE, block.getVisibility());
    }

    /**
     * Collects the text of every TextView in the tree, depth first in child order; a view that is
     * neither a TextView nor a ViewGroup adds nothing.
     */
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
