/*
 * Covers CommentPageFragment, opened as tab 4, and the two screens its rows open: the rating form
 * and the detail of an existing rating. In the list, row 0 is the header with the average, row 1
 * is a lesson waiting for a rating, and row 2 one already rated. The rating tests build
 * CommentTeacherDialogActivity from the captured intent and wait for its labels. The star value
 * chooses both the result text and the set of labels offered. Uploads are checked against the
 * request bodies the PlatformRule records, and both a submitted and a withdrawn rating leave
 * CApplication.commentNeedRefresh set.
 */
package com.brabevik.student.otherfragment;

import static com.brabevik.student.Screens.text;
import static com.brabevik.student.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.CommentTeacherDetailActivity;
import com.brabevik.student.activity.CommentTeacherDialogActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The comment tab 点评, rating a teacher, and viewing or withdrawing that rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class CommentPageTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private CommentPageFragment page;
    private RecyclerView list;

    @Before
    public void openCommentTab() {
        Screens.logIn(true);
        page = Screens.openTab(CommentPageFragment.class, 4);
        list = page.getView().findViewById(R.id.recycler_view);
        // Three children are the header plus the two comment rows the tests read.
        Run.until(() -> list.getChildCount() >= 3);
    }

    /** The average score and the lessons' comments, each waiting for a rating or rated. */
    @Test
    public void showsTheAverageAndTheComments() {
        View header = list.getChildAt(0);
        assertEquals("平均得分：4.5", text(header, R.id.average));
        assertEquals("评分记录：2", text(header, R.id.count));
        // The first request for the list asks for page 0.
        assertTrue(platform.calls("api/parent/comment/5201/course/student/list").get(0).url.endsWith("?page=0"));
        View waiting = list.getChildAt(1);
        assertEquals("[周老师, 素描周六A班 12月12日 09:00, 小满本节课专注认真，结构把握准确。, 优秀, 认真专注, 进步明显, 待点评]",
                texts(waiting).toString());
        // A delta of 0 demands exactly five stars.
        assertEquals(5f, ((RatingBar) waiting.findViewById(R.id.comment)).getRating(), 0f);
        assertEquals("[陈老师, 水彩周日B班 12月06日 14:00, 色彩感觉好，注意控制水分。, 良好, 色彩感好, 已点评]",
                texts(list.getChildAt(2)).toString());
    }

    /** Rate a teacher with stars, a label, a text, not anonymously. */
    @Test
    public void ratesATeacher() {
        list.getChildAt(1).findViewById(R.id.wait_commit).performClick();
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(CommentTeacherDialogActivity.class.getName(), intent.getComponent().getClassName());
        CommentTeacherDialogActivity rate = Robolectric.buildActivity(CommentTeacherDialogActivity.class, intent).setup().get();
        ViewGroup labels = rate.findViewById(R.id.id_flowlayout);
        // At the default five stars the form offers three labels, with the result text 非常满意.
        Run.until(() -> labels.getChildCount() == 3);
        View screen = rate.getWindow().getDecorView();
        assertEquals("评价周老师", text(screen, R.id.teacherName));
        assertEquals("非常满意", text(screen, R.id.comment_result));
        assertEquals("[示范精彩, 非常耐心, 孩子很喜欢]", texts(labels).toString());

        ((RatingBar) rate.findViewById(R.id.comment)).setRating(4f);
        assertEquals("满意", text(screen, R.id.comment_result));
        assertEquals("[讲解清楚, 耐心细致]", texts(labels).toString());
        // Selecting the first label of the four-star set is what sends commentLabelId 400 with
        // 讲解清楚 in the body.
        labels.getChildAt(0).performClick();
        ((EditText) rate.findViewById(R.id.comment_content)).setText("讲得很清楚");
        // After this tap the upload carries anonymous 0.
        Screens.tap(rate.findViewById(R.id.l_anonymous));
        Screens.tap(rate.findViewById(R.id.confirm));

        Run.until(rate::isFinishing);
        // Both sides are parsed before comparing, so field order and spacing in the recorded body
        // do not matter, only the values.
        assertEquals(Screens.json("{\"taskId\":8790,\"comment\":4,\"anonymous\":0,\"studentId\":5201,\"teacherId\":4101,"
                        + "\"comentInfo\":\"讲得很清楚\",\"commentTeacherLabels\":[{\"commentLabelId\":400,\"commentLabel\":\"讲解清楚\"}]}"),
                Screens.json(platform.calls("comment/course/teacher/upload").get(0).body));
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CApplication.commentNeedRefresh);
    }

    /** An empty text or one of only spaces is refused, and a text is kept to 200 characters. */
    @Test
    public void refusesAnEmptyOrOverlongText() {
        CommentTeacherDialogActivity rate = openRating();
        // With no text entered, confirm only shows the toast.
        Screens.tap(rate.findViewById(R.id.confirm));
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());

        EditText content = rate.findViewById(R.id.comment_content);
        content.setText("   ");
        // The toast record is cleared so the next assertion cannot pass on the first toast.
        ShadowToast.reset();
        Screens.tap(rate.findViewById(R.id.confirm));
        assertEquals("请输入点评内容", ShadowToast.getTextOfLatestToast());

        // new char[200] holds 200 '\0' characters; replacing them gives 200 copies of 好, which
        // fills the counter to 200/200.
        content.setText(new String(new char[200]).replace('\0', '好'));
        assertEquals("200/200", text(rate.getWindow().getDecorView(), R.id.nums));
        content.setSelection(content.length());
        // Inserting at the end attempts a 201st character. The form shows the limit toast and the
        // length stays at 200.
        content.getText().insert(content.getSelectionStart(), "!");
        assertEquals("你输入的字数已经超过了限制！", ShadowToast.getTextOfLatestToast());
        assertEquals(200, content.length());
        assertFalse(rate.isFinishing());
        // None of the refused attempts sent an upload, and the form is still open.
        assertEquals(0, platform.calls("comment/course/teacher/upload").size());
    }

    /** Labels picked under one star count are not sent once the star count changes. */
    @Test
    public void labelsOfAnEarlierStarCountAreNotSent() {
        CommentTeacherDialogActivity rate = openRating();
        ViewGroup labels = rate.findViewById(R.id.id_flowlayout);
        ((RatingBar) rate.findViewById(R.id.comment)).setRating(4f);
        labels.getChildAt(0).performClick();
        ((RatingBar) rate.findViewById(R.id.comment)).setRating(3f);
        ((EditText) rate.findViewById(R.id.comment_content)).setText("还可以");
        Screens.tap(rate.findViewById(R.id.confirm));
        Run.until(rate::isFinishing);
        String body = platform.calls("comment/course/teacher/upload").get(0).body;
        assertEquals(0, Screens.json(body).getAsJsonObject().getAsJsonArray("commentTeacherLabels").size());
    }

    /** My rating of a teacher, withdrawn. */
    @Test
    public void showsAndWithdrawsMyRating() {
        // The rated row's button opens the detail with commentDetailId 5501.
        list.getChildAt(2).findViewById(R.id.commented).performClick();
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(CommentTeacherDetailActivity.class.getName(), intent.getComponent().getClassName());
        CommentTeacherDetailActivity mine = Robolectric.buildActivity(CommentTeacherDetailActivity.class, intent).setup().get();
        ViewGroup labels = mine.findViewById(R.id.id_flowlayout);
        Run.until(() -> labels.getChildCount() == 2);
        assertTrue(platform.calls("comment/course/teacher/info").get(0).url.endsWith("?commentDetailId=5501"));
        View screen = mine.getWindow().getDecorView();
        assertEquals("陈老师", text(screen, R.id.teacherName));
        // The text is shown wrapped in double quotes.
        assertEquals("\"陈老师讲解细致，孩子很喜欢水彩课。\"", text(screen, R.id.comment_content));
        assertEquals("满意", text(screen, R.id.comment_result));
        assertEquals(4f, ((RatingBar) mine.findViewById(R.id.comment)).getRating(), 0f);
        assertEquals("[讲解清楚, 耐心细致]", texts(labels).toString());

        // On this screen confirm withdraws the rating, by a request to the path spelled "detele".
        Screens.tap(mine.findViewById(R.id.confirm));
        Run.until(mine::isFinishing);
        assertTrue(platform.calls("comment/course/teacher/detele").get(0).url.endsWith("?commentDetailId=5501"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertTrue(CApplication.commentNeedRefresh);
    }

    /** Opens the rating of the waiting lesson's teacher once its labels have arrived. */
    private CommentTeacherDialogActivity openRating() {
        // Row 1 is the lesson waiting for a rating; its form is ready once the three labels of the
        // default five-star set are shown.
        list.getChildAt(1).findViewById(R.id.wait_commit).performClick();
        CommentTeacherDialogActivity rate = Robolectric.buildActivity(CommentTeacherDialogActivity.class,
                Screens.nextStarted(page.getActivity())).setup().get();
        Run.until(() -> ((ViewGroup) rate.findViewById(R.id.id_flowlayout)).getChildCount() == 3);
        return rate;
    }
}
