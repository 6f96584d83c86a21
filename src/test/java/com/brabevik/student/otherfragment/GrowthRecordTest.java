/*
 * Exercises the growth-record tab. A shared @Before logs in, opens tab 5, waits for at least two
 * attached rows, and keeps the fragment and its list in fields that each test reads. Tests click
 * rows and their inner views and capture the started Intent. For the detail and share screens they
 * build those activities from that Intent. Request bodies are compared after passing both sides
 * through Screens.json. The h3000dp qualifier gives a tall screen, and rows are read with
 * getChildAt, which only reaches rows that are attached.
 */
package com.brabevik.student.otherfragment;

import static com.brabevik.student.Screens.text;
import static com.brabevik.student.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.GrowRecordDetailActivity;
import com.brabevik.student.activity.ShareDialogActivity;
import com.brabevik.student.activity.UploadGrowRecordActivity;
import com.brabevik.student.activity.ViewPagerActivity;
import com.brabevik.student.video.NetVideoPlayActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The growth-record tab 成长: feed, comments, sharing, detail and posting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class GrowthRecordTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Both fields are set before each test; list is the feed's RecyclerView inside page.
     */
    private GrowthRecordFragment page;
    private RecyclerView list;

    @Before
    public void openGrowthTab() {
        Screens.logIn(true);
        page = Screens.openTab(GrowthRecordFragment.class, 5);
        list = page.getView().findViewById(R.id.recycler_view);
        // Waits for attached child views rather than adapter data, because the tests index rows
        // with getChildAt.
        Run.until(() -> list.getChildCount() >= 2);
    }

    /** The records with their photos and video. */
    @Test
    public void showsTheRecordsWithPhotosAndVideo() {
        // The first list request must end with the logged-in student's id 5201 and page 0.
        assertTrue(platform.calls("grow/student/record/list").get(0).url.endsWith("studentId=5201&page=0"));
        View first = list.getChildAt(0);
        assertEquals("青禾美术学校", text(first, R.id.school_name));
        assertEquals("周老师", text(first, R.id.name));
        assertEquals("小满这周完成了第一幅完整的静物素描，明暗关系处理得很好！", text(first, R.id.content));
        RecyclerView photos = first.findViewById(R.id.recycler_view);
        assertEquals(2, photos.getChildCount());
        // Clicking the first record's second photo passes its index as the string "1".
        photos.getChildAt(1).performClick();
        Intent photo = Screens.nextStarted(page.getActivity());
        assertEquals(ViewPagerActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("1", photo.getStringExtra("page"));

        ((RecyclerView) list.getChildAt(1).findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent video = Screens.nextStarted(page.getActivity());
        assertEquals(NetVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://images.example/video/grow-4402.mp4", video.getStringExtra("video_url"));
    }

    /** A comment on a record is sent in my name, and the feed is loaded again. */
    @Test
    public void commentsOnARecord() {
        list.getChildAt(0).findViewById(R.id.comment).performClick();
        // The comment button shows a DialogFragment tagged dig through the page's fragment
        // manager. Its Dialog's decor view is then searched for the send button by its label.
        Run.until(() -> page.getFragmentManager().findFragmentByTag("dig") != null);
        Dialog bar = ((DialogFragment) page.getFragmentManager().findFragmentByTag("dig")).getDialog();
        View send = find(bar.getWindow().getDecorView(), "发送");
        send.performClick();
        // Sending with an empty input must only show a prompt toast. The input is the first
        // EditText in the dialog's view tree.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        EditText input = firstEditText(bar.getWindow().getDecorView());
        input.setText("画得真棒");
        send.performClick();
        // A successful comment loads the feed again, so a second list request marks that the
        // comment call has been made.
        Run.until(() -> platform.calls("grow/student/record/list").size() == 2);
        assertEquals(Screens.json("{\"studentGrowId\":\"4401\",\"reviewerName\":\"周老师\",\"reviewer\":\"80231\",\"commentContent\":\"画得真棒\"}"),
                Screens.json(platform.calls("record/comment/add").get(0).body));
    }

    /** Sharing a record is recorded for points and opens the share sheet; WeChat is not here. */
    @Test
    public void sharesARecord() {
        // One share click must both post a points record, with type 8 and the record id, and start
        // the share screen.
        list.getChildAt(0).findViewById(R.id.share).performClick();
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(Screens.json("{\"configTypeEnum\":\"8\",\"stuId\":\"5201\",\"bizId\":\"4401\",\"memo\":\"分享成长记录\"}"),
                Screens.json(platform.calls("myself/learn/handler").get(0).body));
        assertEquals(ShareDialogActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://parent.example/apk//record.html?studentGrowId=4401", intent.getStringExtra("shareUrl"));
        assertEquals("林小满刚获得老师的成长评语，快来围观吧！!", intent.getStringExtra("shareTitle"));
        assertEquals(12, intent.getIntExtra("code", 0));
        assertEquals("4401", intent.getStringExtra("taskId"));

        // Storage permissions are granted on the application before the share screen is built. The
        // tap must then only show a toast and must make no integral/add request.
        shadowOf(CApplication.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareDialogActivity share = Robolectric.buildActivity(ShareDialogActivity.class, intent).setup().get();
        Screens.tap(share.findViewById(R.id.weixin));
        Run.until(() -> "失败未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, platform.calls("integral/add").size());
    }

    /** A record's detail with its comments; sharing it from there. */
    @Test
    public void opensTheDetailOfARecord() {
        // Clicking a row outside its buttons opens the detail screen with the record id as a
        // string.
        list.getChildAt(0).performClick();
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(GrowRecordDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("4401", intent.getStringExtra("studentGrowId"));
        GrowRecordDetailActivity detail = Robolectric.buildActivity(GrowRecordDetailActivity.class, intent).setup().get();
        View screen = detail.getWindow().getDecorView();
        // Waiting for the comment line 周老师:继续加油～ ensures the comments are drawn before all the
        // screen texts are checked.
        Run.until(() -> texts(screen).contains("周老师:继续加油～"));
        assertTrue(platform.calls("grow/student/record/detail").get(0).url.endsWith("studentGrowId=4401"));
        assertTrue(texts(screen).containsAll(java.util.Arrays.asList("青禾美术学校", "周老师",
                "小满这周完成了第一幅完整的静物素描，明暗关系处理得很好！", "林家长:谢谢周老师！")));

        Screens.tap(detail.findViewById(R.id.share));
        Intent share = Screens.nextStarted(detail);
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        // This host differs from the one in sharesARecord, so the feed and the detail screen build
        // their share addresses from different bases.
        assertEquals("http://share.example/apk//record.html?studentGrowId=4401", share.getStringExtra("shareUrl"));
    }

    /** Post a growth record. */
    @Test
    public void postsARecord() {
        Screens.tap(page.getView().findViewById(R.id.add_grow));
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(UploadGrowRecordActivity.class.getName(), intent.getComponent().getClassName());
        UploadGrowRecordActivity post = Robolectric.buildActivity(UploadGrowRecordActivity.class, intent).setup().get();
        ((EditText) post.findViewById(R.id.content)).setText("今天画了一只猫");
        post.findViewById(R.id.topbar_right_text_button).performClick();
        Run.until(post::isFinishing);
        // A post with only text must send an empty photo array, and afterwards the static
        // growNeedRefresh flag must be set.
        assertEquals(Screens.json("{\"studentId\":\"5201\",\"photo\":[],\"content\":\"今天画了一只猫\"}"),
                Screens.json(platform.calls("grow/student/record/add").get(0).body));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CApplication.growNeedRefresh);
    }

    /**
     * Collects views whose text matches, using findViewsWithText, and returns the first. Throws
     * IndexOutOfBoundsException when none matches.
     */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /**
     * Depth-first search through children in index order. Returns null when the tree has no
     * EditText.
     */
    private static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
