/*
 * Covers study plans against the default stub, with a login done in the @Before method.
 * DatePreviewActivity shows a plan and can finish, delete or edit it; finishing leads through the
 * completion card to a share screen that requests a picture, and EditDateActivity checks and saves
 * a plan. HistoryTaskActivity lists unfinished tasks and opens a plan preview or a lesson detail
 * depending on the row. The open helper waits until a plan's title has loaded before any tap, and
 * rows gathers history rows by walking the view tree for R.id.r_date.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.model.DateDetailItem;
import com.brabevik.stubs.PlatformServer;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Preview, finish, share, edit and delete a plan; the history of unfinished tasks. */
@RunWith(RobolectricTestRunner.class)
public class SchedulePlanTest {
    @Rule public PlatformRule platform = new PlatformRule();

    /**
     * Runs before every test, so each screen starts with a session in place.
     */
    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** Finishing a plan shows the completion card, whose share builds the picture for that plan. */
    @Test
    public void finishAPlanAndShareIt() {
        DatePreviewActivity preview = open("7701");
        assertEquals("19:30-19:50", ((TextView) preview.findViewById(R.id.time)).getText().toString());
        assertEquals("提前10分钟提醒", ((TextView) preview.findViewById(R.id.tip)).getText().toString());

        Screens.tap(preview.findViewById(R.id.finish));
        // The request count and the started card are checked only after the preview has started
        // finishing.
        Run.until(preview::isFinishing);
        assertEquals(1, platform.calls("api/parent/study/schedule/setToFinish/7701").size());
        Intent done = shadowOf(preview).getNextStartedActivity();
        assertEquals(DateCompleteDialogActivity.class.getName(), done.getComponent().getClassName());

        DateCompleteDialogActivity card = Robolectric.buildActivity(DateCompleteDialogActivity.class, done).setup().get();
        assertEquals("第12次学习完成", ((TextView) card.findViewById(R.id.time)).getText().toString());
        assertEquals("+3", ((TextView) card.findViewById(R.id.score)).getText().toString());
        Screens.tap(card.findViewById(R.id.share));
        Intent shareIntent = shadowOf(card).getNextStartedActivity();
        assertEquals(DateCompleteShareActivity.class.getName(), shareIntent.getComponent().getClassName());

        DateCompleteShareActivity share = Robolectric.buildActivity(DateCompleteShareActivity.class, shareIntent).setup().get();
        Run.until(() -> !platform.calls("api/parent/study/share/createPicture").isEmpty());
        PlatformServer.Call picture = platform.calls("api/parent/study/share/createPicture").get(0);
        // The picture request names the plan in bizId, the student in stuId and carries the plan
        // title in bizName.
        assertTrue(picture.body, picture.body.contains("\"bizId\":\"7701\"") && picture.body.contains("\"stuId\":\"5201\"")
                && picture.body.contains("\"bizName\":\"每日速写20分钟\""));
        ImageView shown = share.findViewById(R.id.show_img);
        // The share screen is done once the image view holds a bitmap, so the wait checks the
        // drawable's type.
        Run.until(() -> shown.getDrawable() instanceof BitmapDrawable);
    }

    /** Deleting a plan asks first, then removes it and leaves the preview. */
    @Test
    public void deleteAPlan() {
        DatePreviewActivity preview = open("7701");
        Screens.tap(preview.findViewById(R.id.delete));
        // The delete tap only shows a confirmation; the delete request comes after the positive
        // button.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Run.until(preview::isFinishing);
        assertEquals(1, platform.calls("api/parent/study/schedule/del/7701").size());
    }

    /** Modify on a plan's preview opens the editor filled with the plan; saving sends it back under its id. */
    @Test
    public void editAPlan() {
        DatePreviewActivity preview = open("7701");
        Screens.tap(preview.findViewById(R.id.modify));
        Intent editIntent = shadowOf(preview).getNextStartedActivity();
        assertEquals(EditDateActivity.class.getName(), editIntent.getComponent().getClassName());

        EditDateActivity edit = Robolectric.buildActivity(EditDateActivity.class, editIntent).setup().get();
        Run.until(() -> !platform.calls("api/parent/study/scheduletag/query/list/5201").isEmpty());
        RecyclerView rows = Screens.layOut(edit.findViewById(R.id.recycler_view));
        // The editor's list has six rows; in the next test the row at position 1 is the one that
        // opens the date picker.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertTrue(Screens.texts(rows).contains("每日速写20分钟"));
        Screens.tap(edit.findViewById(R.id.topbar_right_text_button));
        Run.until(edit::isFinishing);
        PlatformServer.Call upload = platform.calls("api/parent/study/scheduletask/addormodify").get(0);
        // The saved body keeps the plan's id 7701 and sends tag 11, a 10-minute alarm and a 19:30
        // start, the same values the preview showed as its time and reminder.
        assertTrue(upload.body, upload.body.contains("\"id\":\"7701\"") && upload.body.contains("\"tagId\":11")
                && upload.body.contains("\"alarmMinute\":10") && upload.body.contains("\"startTime\":\"19:30\""));
    }

    /** A plan stored without a start date or times opens with placeholders; saving asks for each and sends nothing. */
    @Test
    public void editAPlanWithoutStartDateOrTimes() {
        // startDate is 0 and the JSON has no start or end time, while the end date and tag are
        // set, so only the start fields are missing.
        DateDetailItem plan = new Gson().fromJson("{\"code\":200,\"data\":{\"id\":\"7701\",\"them\":\"每日速写20分钟\",\"target\":\"一个月完成30张人物速写\","
                + "\"tagId\":11,\"tagName\":\"速写\",\"startDate\":0,\"endDate\":1798646400000,\"alarmMinute\":10}}", DateDetailItem.class);
        EditDateActivity edit = Robolectric.buildActivity(EditDateActivity.class, new Intent().putExtra("data", plan)).setup().get();
        Run.until(() -> !platform.calls("api/parent/study/scheduletag/query/list/5201").isEmpty());
        View save = edit.findViewById(R.id.topbar_right_text_button);
        Screens.tap(save);
        assertEquals("请填写开始日期", ShadowToast.getTextOfLatestToast());

        RecyclerView rows = Screens.layOut(edit.findViewById(R.id.recycler_view));
        Screens.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title1));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picking a start date moves the first refusal on to the missing start time.
        picker.updateDate(2026, 10, 2);
        Screens.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.tap(save);
        assertEquals("请填写开始时间", ShadowToast.getTextOfLatestToast());
        // Neither refusal sends the plan.
        assertTrue(platform.calls("api/parent/study/scheduletask/addormodify").isEmpty());
    }

    /** The history lists the unfinished tasks by day; a plan's row opens its preview and a school lesson's row its detail. */
    @Test
    public void historyOfUnfinishedTasks() {
        HistoryTaskActivity history = Robolectric.buildActivity(HistoryTaskActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // Rows are found in the laid-out view tree rather than from the adapter, so the wait needs
        // both the item count and three views carrying R.id.r_date.
        Run.until(() -> Screens.layOut(list).getAdapter().getItemCount() >= 2 && rows(list).size() == 3);
        // The first load's request path for unfinished tasks ends in /0/10.
        assertTrue(platform.calls("api/parent/study/schedule/query/undeallist/5201/").get(0).url.endsWith("/0/10"));
        List<View> rows = rows(list);
        assertTrue(Screens.texts(rows.get(0)).contains("每日速写20分钟"));
        assertTrue(Screens.texts(rows.get(2)).contains("《素描基础班》"));

        // The row's kind decides where it goes: row 0 is a plan and opens its preview with id
        // 7690, row 2 is a school lesson and opens the course detail with id 8790.
        rows.get(0).performClick();
        Intent plan = shadowOf(history).getNextStartedActivity();
        assertEquals(DatePreviewActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("7690", plan.getStringExtra("id"));
        rows.get(2).performClick();
        Intent lesson = shadowOf(history).getNextStartedActivity();
        assertEquals(RecentlySCourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("8790", lesson.getStringExtra("id"));
    }

    /**
     * Builds the preview from the plan id with pushFlag 0 and returns once the title shows the
     * loaded plan, so callers can tap buttons with the data in place. Every caller here passes
     * 7701, whose title the wait expects.
     */
    private DatePreviewActivity open(String id) {
        Intent intent = new Intent().putExtra("id", id).putExtra("pushFlag", "0");
        DatePreviewActivity preview = Robolectric.buildActivity(DatePreviewActivity.class, intent).setup().get();
        Run.until(() -> "每日速写20分钟".equals(((TextView) preview.findViewById(R.id.title)).getText().toString()));
        assertNotNull(preview.findViewById(R.id.target));
        return preview;
    }

    private static List<View> rows(View root) {
        List<View> found = new ArrayList<>();
        collect(root, R.id.r_date, found);
        return found;
    }

    /**
     * Depth-first walk: a view that matches is still searched inside, so nested views with the
     * same id are all collected, in child order.
     */
    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
