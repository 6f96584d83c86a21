/*
 * Fills in a schedule plan through a ChatKeyboardLayout input bar under a phone-sized config and
 * saves it. Text sent from the bar becomes the title and then the target. Date rows use
 * DatePickerDialogs, while the time, tag and reminder come from panels in the bar. The row list
 * grows as values are added: 3 items after the two sends, 5 after the time and tag, 6 after the
 * reminder. assertRoom checks that a control is shown with nonzero width and height, and pickDate
 * opens a row's date dialog, sets a date and confirms it.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.chatDemo.ChatKeyboardLayout;
import com.brabevik.student.chatDemo.EditDateLikeLayout;
import com.brabevik.student.chatDemo.EditDateTimeLayout;
import com.brabevik.stubs.PlatformServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add a schedule plan. */
@RunWith(RobolectricTestRunner.class)
public class EditDateTest {
    @Rule public PlatformRule platform = new PlatformRule();

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** At phone size the input bar and the seven reminder choices have room; title and target from the input bar, dates, time and tag from their pickers (a one-value row shows one value); saving uploads the plan. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void addAPlan() {
        EditDateActivity edit = Robolectric.buildActivity(EditDateActivity.class).setup().get();
        ChatKeyboardLayout bar = edit.findViewById(R.id.kv_bar);
        // The input bar takes sends once the tag list has come and filled its panels.
        Run.until(() -> ((ViewGroup) bar.findViewById(R.id.view_keyboard_bottom)).getChildCount() > 0);
        // The window is laid out at phone size, so the widths and heights checked next are real.
        View window = Screens.onPhone(edit.getWindow().getDecorView());
        for (int id : new int[]{R.id.et_chat, R.id.send, R.id.l_date, R.id.l_time, R.id.l_like, R.id.l_click}) {
            assertRoom(window.findViewById(id));
        }
        View save = edit.findViewById(R.id.topbar_right_text_button);
        // Saving before any title is given is refused.
        Screens.tap(save);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        EditText input = bar.findViewById(R.id.et_chat);
        // Sending with an empty input is refused.
        Screens.tap(bar.findViewById(R.id.send));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        input.setText("每日速写");
        // The first send becomes the title, uploaded as "them".
        Screens.tap(bar.findViewById(R.id.send));
        input.setText("一个月画三十张速写");
        // The second send becomes the target.
        Screens.tap(bar.findViewById(R.id.send));

        RecyclerView rows = Screens.layOut(edit.findViewById(R.id.recycler_view));
        assertEquals(3, rows.getAdapter().getItemCount());
        View dates = rows.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 holds the two dates; title1 is the first, set here with month 0, which DatePicker
        // counts as January.
        pickDate(dates.findViewById(R.id.title1), 2027, 0, 4);
        // The row is fetched again after layout, because the pick may rebind it, before its second
        // date is set.
        Screens.layOut(rows);
        pickDate(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title2), 2027, 1, 4);

        // The title row opens the bar's panels.
        Screens.tap(Screens.layOut(rows).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title1));
        Screens.tap(bar.findViewById(R.id.l_time));
        // Confirms the time panel with its current value.
        Screens.tap(Screens.withText(Screens.find(bar, EditDateTimeLayout.class), "确定"));
        Screens.tap(bar.findViewById(R.id.l_like));
        RecyclerView tags = Screens.layOut(Screens.find(Screens.find(bar, EditDateLikeLayout.class), RecyclerView.class));
        // The first tag is expected to upload as "tagId":11.
        Screens.tap(tags.findViewHolderForAdapterPosition(0).itemView);
        Run.until(() -> rows.getAdapter().getItemCount() == 5);
        // Row 2 must show exactly the target text and its label.
        assertEquals("[一个月画三十张速写, 目标]", Screens.texts(Screens.layOut(rows).findViewHolderForAdapterPosition(2).itemView).toString());
        Screens.tap(bar.findViewById(R.id.l_click));
        // The reminder panel has just opened, so the window is laid out again before its seven
        // choices are measured.
        Screens.onPhone(edit.getWindow().getDecorView());
        int[] choices = {R.id.click1, R.id.click2, R.id.click3, R.id.click4, R.id.click5, R.id.click6, R.id.click7};
        for (int id : choices) {
            assertRoom(bar.findViewById(id));
        }
        // click7 is expected to add the row reading "提前1天提醒".
        Screens.tap(bar.findViewById(R.id.click7));
        Run.until(() -> rows.getAdapter().getItemCount() == 6);
        assertTrue(Screens.texts(Screens.layOut(rows)).contains("提前1天提醒"));

        Screens.tap(save);
        Run.until(edit::isFinishing);
        PlatformServer.Call upload = platform.calls("api/parent/study/scheduletask/addormodify").get(0);
        assertEquals("POST", upload.method);
        assertTrue(upload.body, upload.body.contains("\"them\":\"每日速写\"") && upload.body.contains("\"target\":\"一个月画三十张速写\"")
                && upload.body.contains("\"tagId\":11") && upload.body.contains("\"stuId\":5201"));
        // showedToast passes if this toast was shown at any point, not only as the latest one.
        assertTrue(ShadowToast.showedToast("添加日程成功"));
    }

    /** The view has room to be seen and tapped. */
    private static void assertRoom(View view) {
        // The failure message gives the view's id name and size, e.g. "send is 0x0".
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " is " + view.getWidth() + "x" + view.getHeight(),
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    private static void pickDate(View row, int year, int month, int day) {
        Screens.tap(row);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based, as DatePickerDialog expects.
        picker.updateDate(year, month, day);
        Screens.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
