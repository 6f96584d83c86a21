/*
 * Checks a video hand-in on the upload screen, started directly with task 6601 so the detail
 * screen is skipped. ScreenInput picks the video and finishes its preview. Sending then makes
 * three recorded requests: a PUT of the video to object storage, a multipart upload of its frame
 * image, and the homework upload carrying both resulting addresses. The test ends on the static
 * flag the upload leaves set for the homework page.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.stubs.PlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hand in a homework with a video. */
@RunWith(RobolectricTestRunner.class)
public class UploadHomeWorkVideoTest {

    /**
     * The platform uses its default setting here. Its recorded calls are read after sending.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The video goes to the object storage, its shot to the server, then the homework with both addresses. */
    @Test
    public void handsInAVideo() throws Exception {
        // Logs in inside the test, because this class has no @Before.
        Screens.logIn(false);
        Intent start = new Intent(CApplication.getInstance(), UploadHomeWorkActivity.class).putExtra("taskId", "6601");
        UploadHomeWorkActivity upload = Robolectric.buildActivity(UploadHomeWorkActivity.class, start).setup().get();
        upload.findViewById(R.id.chooseImg).performClick();
        ScreenInput.finishPreview(upload, ScreenInput.pickVideo(upload, folder.getRoot()));
        // showImg becomes visible once the preview is finished and the video is attached.
        Run.until(() -> upload.findViewById(R.id.showImg).getVisibility() == View.VISIBLE);

        upload.findViewById(R.id.topbar_right_text_button).performClick();
        Run.until(upload::isFinishing);
        // Takes the first storage call. Its url is reused below as the expected view value.
        PlatformServer.Call put = platform.calls("oss-cn-shanghai.aliyuncs.com/video/").get(0);
        assertEquals("PUT", put.method);
        // The PUT body is compared verbatim with the expected bytes.
        assertEquals("\0\0\0\u0018ftyp", put.body);
        // The frame image is sent under a file name that contains .jpg.png.
        assertTrue(platform.calls("api/parent/image/upload").get(0).body.contains(".jpg.png"));
        // taskDetail is empty because no text was typed. view must equal the exact address the
        // video was PUT to.
        assertEquals(Screens.json("{\"studentId\":\"5201\",\"taskId\":\"6601\",\"taskDetail\":\"\",\"view\":\"" + put.url + "\","
                        + "\"viewPicture\":\"http://images.example/upload/2026/12/a1c3e5.png\",\"viewSize\":\"0\"}"),
                Screens.json(platform.calls("api/parent/task/upload").get(0).body));
        assertTrue(CApplication.homeworkPageNeedRefresh);
    }
}
