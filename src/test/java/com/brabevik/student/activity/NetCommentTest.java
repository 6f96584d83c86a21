/*
 * Robolectric tests of writing a comment on a school, with a star rating, text and photos. open()
 * walks from the main activity's find tab to the school page, taps the second school, opens its
 * detail, and taps write_comment, returning the built NetCommentActivity. Photos are picked
 * through PictureSelectorActivity, with results passed back by hand using receiveResult. A tap on
 * the top bar button submits. On success, the photo is uploaded first and its URL is then sent in
 * the comment body. The other tests cover a failed upload, a double-tapped delete, and empty or
 * blank text. The row, child, text and data helpers come from FindYzTest and FindSchoolTest.
 */
package com.brabevik.student.activity;

import static com.brabevik.student.otherfragment.FindYzTest.child;
import static com.brabevik.student.otherfragment.FindYzTest.row;
import static com.brabevik.student.otherfragment.FindYzTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.mainfragment.FindCFragment;
import com.brabevik.student.otherfragment.FindSchoolFragment;
import com.brabevik.student.otherfragment.FindSchoolTest;
import com.brabevik.student.otherfragment.FindYzFragment;
import com.brabevik.student.otherfragment.FindYzTest;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Write a review of a school, from its detail's 写评价, with a star rating and a photo. */
@RunWith(RobolectricTestRunner.class)
public class NetCommentTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    @Before
    public void loggedIn() {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "501");
        // This name is expected back as comUser in the comment body.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.Name, "小明妈妈");
        // Storage permissions are granted before any screen is built, because the photo picking
        // and upload work with local files.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    @Test
    public void aRatedReviewWithAPhotoIsUploaded() throws Exception {
        NetCommentActivity comment = open();
        ((RatingBar) comment.findViewById(R.id.comment)).setRating(4);
        // A rating of 4 stars shows this label, and the number 4 is sent later as comGrade.
        assertEquals("满意", ((TextView) comment.findViewById(R.id.comment_result)).getText().toString());
        ((EditText) comment.findViewById(R.id.content)).setText("老师很耐心");
        // The counter shows the typed length over the limit: the five characters of "老师很耐心" give
        // 5/800.
        assertEquals("5/800", ((TextView) comment.findViewById(R.id.nums)).getText().toString());

        RecyclerView photos = comment.findViewById(R.id.recycler);
        // Row 0 starts out as the tile that opens the picker for a result, with request code 188.
        row(photos, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        // The picker starts its own activity, which the test answers with RESULT_OK and the temp
        // file's URI.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        // Three bytes give the upload some content.
        File photo = File.createTempFile("class", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // Robolectric does not pass results between separately built activities. The picker's
        // result code and intent are therefore handed to the comment screen by hand.
        Run.until(picker::isFinishing);
        shadowOf(comment).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked photo takes row 0 and the add tile follows it, giving 2 rows.
        assertEquals(2, photos.getAdapter().getItemCount());

        comment.findViewById(R.id.topbar_right_text_button).performClick();
        Run.until(comment::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // Exactly one image upload is made, and its returned URL is the only entry in comPics.
        assertEquals(1, platform.calls("api/parent/image/upload").size());
        String body = platform.calls("find/school/comment/add").get(0).body;
        // organId and organName come from the school that was opened. comGrade is sent as a
        // number, not a string.
        assertTrue(body, body.contains("\"organId\":\"9001\"") && body.contains("\"organName\":\"青禾美术学校\"")
                && body.contains("\"comUser\":\"小明妈妈\"") && body.contains("\"comContent\":\"老师很耐心\"")
                && body.contains("\"comGrade\":4")
                && body.contains("\"comPics\":[\"http://images.example/upload/2026/12/a1c3e5.png\"]"));
    }

    /** A photo that fails to upload closes the progress and says so; no review is sent. */
    @Test
    public void aFailedPhotoUploadClosesTheProgressAndSaysSo() throws Exception {
        NetCommentActivity comment = open();
        ((EditText) comment.findViewById(R.id.content)).setText("老师很耐心");
        row(comment.findViewById(R.id.recycler), 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        // Once deleted, the path points to no file, so uploading it fails. The list goes straight
        // into the comment screen as a picture.result extra, skipping the picker.
        File gone = File.createTempFile("class", ".jpg");
        gone.delete();
        shadowOf(comment).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("picture.result",
                new ArrayList<>(Arrays.asList(new LocalMedia(gone.getPath(), gone.getPath())))));

        comment.findViewById(R.id.topbar_right_text_button).performClick();
        Run.until(() -> "上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is closed, the screen stays open, and no comment request is sent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(comment.isFinishing());
        assertTrue(platform.calls("comment/add").isEmpty());
    }

    /** Two quick taps on a picked photo's delete take it away once. */
    @Test
    public void aPhotoDeletedWithTwoQuickTapsIsRemovedOnce() throws Exception {
        NetCommentActivity comment = open();
        RecyclerView photos = comment.findViewById(R.id.recycler);
        row(photos, 0).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(comment).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("class", ".jpg"))));
        Run.until(picker::isFinishing);
        shadowOf(comment).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // This is row 0's delete button now that the photo holds that row. Both clicks run without
        // idling in between.
        View delete = row(photos, 0).findViewById(R.id.del);
        delete.performClick();
        delete.performClick();
        // Only one removal happens, so just the add tile remains.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyOrBlankReviewIsRefused() throws Exception {
        NetCommentActivity comment = open();
        // Empty content is refused with a toast before any request is made.
        comment.findViewById(R.id.topbar_right_text_button).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());

        ((EditText) comment.findViewById(R.id.content)).setText("   ");
        // Cleared so the next assertion sees a toast from the second tap and not the one left over
        // from the first.
        ShadowToast.reset();
        // Three spaces are refused the same way, so text made only of spaces counts as empty.
        comment.findViewById(R.id.topbar_right_text_button).performClick();
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        assertTrue(platform.calls("comment/add").isEmpty());
    }

    /** From the main screen's 发现 tab, 学校, the first school's detail and its 写评价. */
    private NetCommentActivity open() {
        // Marks the coach marks as seen before MainActivity is built, so no overlay covers the
        // find tab.
        FindYzTest.seenCoachMarks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_ticket);
        // FindCFragment is reached as the parent of FindYzFragment. Page 1 of its pager holds
        // FindSchoolFragment.
        Fragment find = child(main, FindCFragment.class, FindYzFragment.class).getParentFragment();
        ((ViewPager) find.getView().findViewById(R.id.work_viewpager)).setCurrentItem(1);
        RecyclerView schools = child(main, FindCFragment.class, FindSchoolFragment.class).getView().findViewById(R.id.recycler_view);
        // Waits for three schools. Row 1 is tapped, and the detail is built from the intent that
        // the main activity started.
        Run.until(() -> FindSchoolTest.data(schools) == 3);
        Screens.tap(row(schools, 1));
        FindSchoolDetailActivity detail = Robolectric.buildActivity(FindSchoolDetailActivity.class, Screens.nextStarted(main)).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // The detail's first row shows the school name that later comes back as organName in the
        // comment body.
        Run.until(() -> list.getChildCount() > 0 && text(row(list, 0), R.id.organName).equals("青禾美术学校"));
        // write_comment starts the comment screen with that school. Its id, 9001, later appears as
        // organId.
        Screens.tap(row(list, 0).findViewById(R.id.write_comment));
        Intent comment = Screens.nextStarted(detail);
        assertEquals(NetCommentActivity.class.getName(), comment.getComponent().getClassName());
        return Robolectric.buildActivity(NetCommentActivity.class, comment).setup().get();
    }
}
