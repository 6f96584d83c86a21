/*
 * Posts a growth record with text and a picked video through the upload screen, then checks the
 * requests the platform rule recorded. The flow logs in and opens tab 5 through Screens, and
 * starts the upload screen from the captured Intent. ScreenInput then picks and previews a video
 * inside a temporary folder. After the preview image shows, the post is submitted and the test
 * waits until the screen finishes.
 */
package com.brabevik.student.otherfragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.ScreenInput;
import com.brabevik.student.activity.UploadGrowRecordActivity;
import com.brabevik.stubs.PlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Post a growth record with a video, from the growth-record tab 成长. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class GrowRecordVideoTest {

    @Rule
    public PlatformRule platform = new PlatformRule();
    /**
     * Gives pickVideo a directory that JUnit deletes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The video goes to the object storage, its shot to the server, then the record with both addresses. */
    @Test
    public void postsARecordWithAVideo() throws Exception {
        Screens.logIn(true);
        GrowthRecordFragment page = Screens.openTab(GrowthRecordFragment.class, 5);
        Screens.tap(page.getView().findViewById(R.id.add_grow));
        Intent intent = Screens.nextStarted(page.getActivity());
        UploadGrowRecordActivity post = Robolectric.buildActivity(UploadGrowRecordActivity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.content)).setText("水彩课的调色练习");
        // The media grid's first row is tapped before the video is picked. The showImg wait
        // confirms that the screen accepted the preview.
        ScreenInput.tapRow((RecyclerView) post.findViewById(R.id.recycler), 0);
        ScreenInput.finishPreview(post, ScreenInput.pickVideo(post, folder.getRoot()));
        Run.until(() -> post.findViewById(R.id.showImg).getVisibility() == View.VISIBLE);

        post.findViewById(R.id.topbar_right_text_button).performClick();
        // Waits until the screen is finishing, so the upload and record requests checked below
        // have been recorded.
        Run.until(post::isFinishing);
        // The record body must carry the stored video address as view, taken from the recorded
        // PUT's own url. This way the assertion holds whatever path the upload used, and photo
        // stays an empty array.
        PlatformServer.Call put = platform.calls("oss-cn-shanghai.aliyuncs.com/video/").get(0);
        assertEquals("PUT", put.method);
        assertEquals(Screens.json("{\"studentId\":\"5201\",\"photo\":[],\"content\":\"水彩课的调色练习\",\"view\":\"" + put.url + "\","
                        + "\"viewPhoto\":\"http://images.example/upload/2026/12/a1c3e5.png\"}"),
                Screens.json(platform.calls("grow/student/record/add").get(0).body));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }
}
