/*
 * Drives a homework hand-in end to end under Robolectric. The main screen opens on the tab that
 * holds HomeWorkNaPageFragment, and the second row opens its detail. The detail's top-bar button
 * starts the upload screen for a result, and the upload screen goes through the picture selector
 * before sending. Each activity is built separately, so results are passed between them by hand
 * with receiveResult. Requests go to the platform that PlatformRule records, and each one is read
 * back by path to check how many calls were made, in what order, and with which bodies.
 */
package com.brabevik.student.activity;

import static com.brabevik.student.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.otherfragment.HomeWorkNaPageFragment;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Hand in a homework with a text and a picture, from the homework's detail. */
@RunWith(RobolectricTestRunner.class)
public class UploadHomeWorkTest {

    /**
     * Sets up the recorded platform with the "no-appointment" setting for each test. calls(path)
     * is read below to count and inspect the requests made to a path.
     */
    @Rule
    public PlatformRule platform = new PlatformRule("no-appointment");
    /**
     * Gives the picked picture a real file on disk, which JUnit removes after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Logs in before each test, because the homework tab and the upload screen are both opened as
     * a logged-in student.
     */
    @Before
    public void logIn() {
        Screens.logIn(false);
    }

    /**
     * 提交作业 on a homework's detail; the picture is uploaded first, then the homework with
     * the picture's address; back on the detail, it and the homework list load again.
     */
    @Test
    public void handsInTextAndPicture() throws Exception {
        // Index 2 in the intent opens MainActivity on the homework tab. setup() takes the activity
        // through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(CApplication.getInstance(), MainActivity.class).putExtra("index", 2)).setup();
        // A one-element array lets the lambda below store the fragment it finds, since a lambda
        // can only capture effectively final locals.
        HomeWorkNaPageFragment[] page = new HomeWorkNaPageFragment[1];
        // Polls until the fragment exists, has a view, and shows at least two rows, because the
        // rows arrive from the platform after setup.
        Run.until(() -> (page[0] = Screens.fragment(main.get().getSupportFragmentManager(), HomeWorkNaPageFragment.class)) != null
                && page[0].getView() != null && ((RecyclerView) page[0].getView().findViewById(R.id.recycler_view)).getChildCount() >= 2);
        // Taps the second row, index 1. The homework behind it has task id 6601, as asserted
        // below.
        Screens.tap(((RecyclerView) page[0].getView().findViewById(R.id.recycler_view)).getChildAt(1));
        // Pauses and stops main as leaving it would, so that the restart at the end can be checked
        // for a list reload.
        main.pause().stop();
        // Builds the detail from the intent main just started, instead of letting the system
        // launch it.
        HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, Screens.nextStarted(main.get())).setup().get();
        // Exactly one detail request is expected at this point. The second one, after the upload
        // returns, is what proves the detail reloads.
        Run.until(() -> platform.calls("course/student/detail").size() == 1);
        Screens.tap(detail.findViewById(R.id.topbar_right_text_button));
        // The upload screen is started for a result, and start is kept so the result can be routed
        // back to the detail later.
        ShadowActivity.IntentForResult start = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("6601", start.intent.getStringExtra("taskId"));
        UploadHomeWorkActivity upload = Robolectric.buildActivity(UploadHomeWorkActivity.class, start.intent).setup().get();
        // Sending with neither text nor a picture is refused with a toast.
        upload.findViewById(R.id.topbar_right_text_button).performClick();
        assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast());

        ((EditText) upload.findViewById(R.id.content)).setText("静物素描，苹果与陶罐");
        // The counter shows the typed length over the 800 limit. The ten-character text gives
        // 10/800.
        assertEquals("10/800", text(upload.getWindow().getDecorView(), R.id.nums));

        // chooseImg starts PictureSelectorActivity, which in turn asks for a file with
        // ACTION_GET_CONTENT.
        upload.findViewById(R.id.chooseImg).performClick();
        Intent choose = Screens.nextStarted(upload);
        assertEquals(PictureSelectorActivity.class.getName(), choose.getComponent().getClassName());
        Activity selector = Robolectric.buildActivity(PictureSelectorActivity.class, choose).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(selector).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A real file is created so the selector and the upload have something to read. Seven
        // bytes are written into it.
        File picture = folder.newFile("apple.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        // Answers the selector's request with the file's address, as a file picker would.
        shadowOf(selector).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The selector finishes once it has handled the pick and set its own result.
        Run.until(selector::isFinishing);
        // Forwards that result to the upload screen under the original choose intent.
        shadowOf(upload).receiveResult(choose, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        RecyclerView pictures = upload.findViewById(R.id.recycler);
        // Waits for the picture list to reach two items after the pick.
        Run.until(() -> pictures.getAdapter().getItemCount() == 2);

        // Sending now uploads the picture first and then the homework. The screen finishes once
        // both requests are done.
        upload.findViewById(R.id.topbar_right_text_button).performClick();
        Run.until(upload::isFinishing);
        assertTrue(platform.calls("api/parent/image/upload").get(0).body.contains("filename="));
        // Parsed JSON is compared so that key order and spacing do not matter. srcList carries the
        // address the picture upload answered with.
        assertEquals(Screens.json("{\"studentId\":\"5201\",\"taskId\":\"6601\",\"taskDetail\":\"静物素描，苹果与陶罐\","
                        + "\"srcList\":[\"http://images.example/upload/2026/12/a1c3e5.png\"]}"),
                Screens.json(platform.calls("api/parent/task/upload").get(0).body));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Routes the upload's result back to the detail, which then requests its data a second
        // time.
        shadowOf(detail).receiveResult(start.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        Run.until(() -> platform.calls("course/student/detail").size() == 2);
        // Counts the list requests so far. Bringing main back to the front must add exactly one
        // more.
        int lists = platform.calls("scheduletask/home/page").size();
        main.restart().start().resume();
        Run.until(() -> platform.calls("scheduletask/home/page").size() == lists + 1);
    }
}
