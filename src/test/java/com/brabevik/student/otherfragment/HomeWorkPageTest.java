/*
 * Covers the homework tab, with the platform rule given the scenario name no-appointment. Before
 * each test, the tab is opened as tab 2 and four attached rows are waited for: one header with the
 * month and status filters, then the homework rows. The month test derives the expected query
 * strings from the current date, then drives the status filter and the month picker dialog. The
 * detail test builds the detail screen and the comment screen from captured Intents. Helpers
 * decode a request's query, collect views of a type, click by text, and pick the homework rows out
 * of the list.
 */
package com.brabevik.student.otherfragment;

import static com.brabevik.student.Screens.text;
import static com.brabevik.student.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.HomeWorkCommentDetailDialogActivity;
import com.brabevik.student.activity.HomeWorkDetailActivity;
import com.brabevik.student.activity.ShareDialogActivity;
import com.brabevik.student.activity.ViewPagerActivity;
import com.brabevik.student.video.NetVideoPlayActivity;
import com.brabevik.student.wheel.WheelItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The homework tab 作业 by month and status, and a homework's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeWorkPageTest {

    @Rule
    public PlatformRule platform = new PlatformRule("no-appointment");

    private HomeWorkNaPageFragment page;
    private RecyclerView list;

    @Before
    public void openHomeworkTab() {
        Screens.logIn(false);
        page = Screens.openTab(HomeWorkNaPageFragment.class, 2);
        list = page.getView().findViewById(R.id.recycler_view);
        // Four attached children means the header plus the three homework rows for the current
        // month.
        Run.until(() -> list.getChildCount() >= 4);
    }

    /** This month's homework with its counts, then only the finished, then another month. */
    @Test
    public void listsHomeworkByMonthAndStatus() {
        Calendar month = Calendar.getInstance();
        // The range runs from the first of this month to the first of next month. A run in 2026-12
        // expects fromTime 2026-12-01 00:00:00 and toTime 2027-01-01 00:00:00, because
        // Calendar.add rolls the year over.
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        month.add(Calendar.MONTH, 1);
        String nextMonth = new SimpleDateFormat("yyyy-MM").format(month.getTime());
        // The first load sends type=2, and the finish filter below sends type=1.
        assertEquals("studentId=5201&fromTime=" + thisMonth + "-01 00:00:00&toTime=" + nextMonth
                + "-01 00:00:00&page=0&type=2", query(platform.calls("scheduletask/home/page").get(0).url));
        View header = list.getChildAt(0);
        assertEquals(thisMonth + "月", text(header, R.id.tv_mouth));
        // The counts row is read from the all button's parent, in pairs of count and label: 3 in
        // all, 2 finished, 1 unfinished.
        assertEquals("[3, 全部, 2, 已完成, 1, 未完成]", texts((View) header.findViewById(R.id.all).getParent()).toString());
        assertEquals("[素描基础班, 12月12日 09:00 周六, 完成一幅静物素描（苹果与陶罐）, 未完成]", texts(list.getChildAt(1)).toString());
        assertEquals(3, rows().size());

        header.findViewById(R.id.finish).performClick();
        // Waits for the second request and for two homework rows. Indexes 0 and 3 of a row's texts
        // are its course title and its status.
        Run.until(() -> platform.calls("scheduletask/home/page").size() == 2 && rows().size() == 2);
        assertTrue(platform.calls("scheduletask/home/page").get(1).url.endsWith("page=0&type=1"));
        assertEquals("[水彩入门, 已完成]", "[" + rows().get(0).get(0) + ", " + rows().get(0).get(3) + "]");

        header.findViewById(R.id.mouth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<WheelItemView> wheels = new ArrayList<>();
        find(picker.getWindow().getDecorView(), WheelItemView.class, wheels);
        // Wheel indexes count from each wheel's first value: 2026 - 1990 = 36 picks 2026 and 11 -
        // 1 = 10 picks November. The test therefore relies on the wheels starting at 1990 and at
        // month 1.
        wheels.get(0).setSelectedIndex(2026 - 1990);
        wheels.get(1).setSelectedIndex(11 - 1);
        // The confirm button is found by its label. The resulting third request keeps type=1 from
        // the finished filter chosen before.
        click(picker.getWindow().getDecorView(), "确定");
        Run.until(() -> platform.calls("scheduletask/home/page").size() == 3);
        assertEquals("studentId=5201&fromTime=2026-11-01 00:00:00&toTime=2026-12-01 00:00:00&page=0&type=1",
                query(platform.calls("scheduletask/home/page").get(2).url));
        assertEquals("2026-11月", text(header, R.id.tv_mouth));
    }

    /** A homework row opens its detail: the handed-in work, the teacher's comment and sharing. */
    @Test
    public void opensTheDetailOfAHomework() {
        list.getChildAt(1).performClick();
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(HomeWorkDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The first homework row passes its task id 6601 as a string.
        assertEquals("6601", intent.getStringExtra("taskId"));

        HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, intent).setup().get();
        RecyclerView entries = detail.findViewById(R.id.recycler_view);
        // Three entries: the homework itself, a handed-in piece with a comment, and one still
        // waiting for a comment.
        Run.until(() -> entries.getChildCount() >= 3);
        assertTrue(platform.calls("api/parent/task/5201/course/student/detail").get(0).url.endsWith("?taskId=6601"));
        assertEquals("[素描基础班, 12月12日 09:00 周六, 完成一幅静物素描（苹果与陶罐）, 未完成]", texts(entries.getChildAt(0)).toString());
        View commented = entries.getChildAt(1);
        assertEquals("[完成一幅静物素描，注意明暗交界线。, 良好, 查看详情, 分享]", texts(commented).toString());
        // The commented entry's rating must be exactly 4, since the delta is 0.
        assertEquals(4f, ((RatingBar) commented.findViewById(R.id.comment)).getRating(), 0f);
        View waiting = entries.getChildAt(2);
        assertEquals("[补交：几何体结构素描。, 待点评, 分享]", texts(waiting).toString());

        RecyclerView photos = commented.findViewById(R.id.recycler_view);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        Intent photo = Screens.nextStarted(detail);
        assertEquals(ViewPagerActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals("1", photo.getStringExtra("page"));
        // The photo viewer receives all of the entry's photos plus the clicked index as a string.
        assertEquals(2, photo.getStringArrayListExtra("imgList").size());
        ((RecyclerView) waiting.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        Intent video = Screens.nextStarted(detail);
        assertEquals(NetVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://images.example/video/6802.mp4", video.getStringExtra("video_url"));

        commented.findViewById(R.id.show_detail).performClick();
        Intent comment = Screens.nextStarted(detail);
        assertEquals(HomeWorkCommentDetailDialogActivity.class.getName(), comment.getComponent().getClassName());
        assertEquals("6801", comment.getStringExtra("taskDetailId"));
        View sheet = Robolectric.buildActivity(HomeWorkCommentDetailDialogActivity.class, comment).setup().get().getWindow().getDecorView();
        Run.until(() -> "良好".equals(text(sheet, R.id.comment_result)));
        List<String> labels = new ArrayList<>();
        // The five score views are read through their label field by reflection, so renaming that
        // field breaks this test.
        for (int id : new int[]{R.id.d_fi, R.id.d_tw, R.id.d_th, R.id.d_fo, R.id.d_fiv}) {
            labels.add(ReflectionHelpers.getField(sheet.findViewById(id), "label"));
        }
        assertEquals("[3分, 4分, 5分, 4分, 3分]", labels.toString());
        assertEquals("构图完整，暗部层次还可以再丰富。", text(sheet, R.id.comment_info));

        // Sharing the waiting entry posts its own id 6802 as bizId, not the task id 6601.
        waiting.findViewById(R.id.share).performClick();
        Intent share = Screens.nextStarted(detail);
        assertEquals(Screens.json("{\"configTypeEnum\":\"8\",\"stuId\":\"5201\",\"bizId\":\"6802\",\"memo\":\"分享作业\"}"),
                Screens.json(platform.calls("myself/learn/handler").get(0).body));
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://share.example/apk//homework.html?id=6802", share.getStringExtra("shareUrl"));
        assertEquals("林小满完成了作业，快来看看吧！", share.getStringExtra("shareTitle"));
    }

    /**
     * Skips child 0, the header, and keeps only children that contain a takeInfo view, each as its
     * list of texts.
     */
    private List<List<String>> rows() {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            List<String> texts = texts(list.getChildAt(i));
            if (list.getChildAt(i).findViewById(R.id.takeInfo) != null) {
                rows.add(texts);
            }
        }
        return rows;
    }

    /**
     * Decodes everything after the first ?, so escaped spaces and colons compare as plain text.
     * With no ? in the url, indexOf gives -1 and the whole url is decoded.
     */
    private static String query(String url) {
        try {
            return URLDecoder.decode(url.substring(url.indexOf('?') + 1), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth-first collection with each parent before its children; instances of subclasses of type
     * are included.
     */
    private static <T> void find(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /**
     * Clicks the first view whose text matches. Throws IndexOutOfBoundsException when none does.
     */
    private static void click(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        out.get(0).performClick();
    }
}
