/*
 * Runs two flows from the Mine tab under the rule's "no-children" setting. The first creates a
 * learning archive through the phone search and code screens when no child is found. The second
 * edits the current child's profile through the student info and edit screens. @Before logs in and
 * stores a picture URL for the current child, and mine() selects the Mine tab and waits for its
 * fragment view. Each next activity is built from the intent its predecessor started, and the
 * photo, sex and date pickers are driven through ScreenInput.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.mainfragment.MineFragment;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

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

import java.text.SimpleDateFormat;

/** Create a new learning archive when none is found; edit the current child's profile. */
@RunWith(RobolectricTestRunner.class)
public class ChildProfileEditTest {

    @Rule
    public PlatformRule platform = new PlatformRule("no-children");

    /**
     * The application context SpUtils reads and writes, so values the screens store can be checked
     * here.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        Screens.logIn(false);
        // A stored picture URL for the current child, which lets the edit test see it replaced by
        // the uploaded one.
        SpUtils.put(app, Constants.StudentPic, "http://images.example/avatar/student-5201.png");
    }

    /**
     * From Mine's 切换孩子 and 添加学员, a phone with no archive offers 创建学习档案; the new archive is
     * sent with its name, sex, birthday and uploaded photo, then home.
     */
    @Test
    public void newArchiveIsCreatedAndTheAppReturnsHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(mine(main).getView().findViewById(R.id.trans_child));
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class, Screens.nextStarted(main)).setup().get();
        Screens.tap(choose.findViewById(R.id.topbar_right_text_button));
        PhoneGetInfoActivity phone = Robolectric.buildActivity(PhoneGetInfoActivity.class, Screens.nextStarted(choose)).setup().get();
        ((EditText) phone.findViewById(R.id.phone)).setText("13812345678");
        Screens.tap(phone.findViewById(R.id.getVercode));
        PhoneGetInfoVercodeActivity vercode = Robolectric.buildActivity(PhoneGetInfoVercodeActivity.class, Screens.nextStarted(phone)).setup().get();
        // The code button becoming disabled means the code was sent and its countdown started, so
        // typing the code is the next step.
        Run.until(() -> !vercode.findViewById(R.id.send_verifycode).isEnabled());
        ScreenInput.typeCode(vercode, "123456");
        // Typing the code submits it. The AlertDialog can exist before it is shown, so the wait
        // checks both its type and isShowing.
        Run.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The negative button is the path that leads to creating an archive.
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        Intent intent = shadowOf(vercode).getNextStartedActivity();
        assertEquals(CreateArchivesActivity.class.getName(), intent.getComponent().getClassName());
        CreateArchivesActivity archives = Robolectric.buildActivity(CreateArchivesActivity.class, intent).setup().get();
        assertTrue(((TextView) archives.findViewById(R.id.tip_tv)).getText().toString().contains("13812345678"));
        archives.findViewById(R.id.create_btn).performClick();
        Intent next = shadowOf(archives).getNextStartedActivity();
        CreatePortfolioActivity create = Robolectric.buildActivity(CreatePortfolioActivity.class, next).setup().get();

        create.findViewById(R.id.save).performClick();
        // Saving without a name is refused by a toast before any archive request is sent.
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ScreenInput.pickPicture(create, R.id.head_img);
        // Waits until the upload is recorded and its loading dialog has closed, so the form is
        // filled after the returned URL is in place.
        Run.until(() -> !platform.calls("image/upload").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) create.findViewById(R.id.name)).setText("林小树");
        // Idling the main looper between steps lets each picker dialog close before the next row
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.r_sex).performClick();
        // Item 1 shows as 男 and is sent as sex "1" in the body below.
        ScreenInput.chooseItem(1);
        assertEquals("男", ((TextView) create.findViewById(R.id.choose_sex)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.r_date).performClick();
        // The month argument is zero-based, so 4 is shown as 05.
        ScreenInput.chooseDate(2019, 4, 20);
        assertEquals("2019-05-20", ((TextView) create.findViewById(R.id.date)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.save).performClick();

        // The success toast marks that the save request was answered.
        Run.until(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = platform.calls("student/record/addormodify").get(0).body;
        assertTrue(body, body.contains("\"name\":\"林小树\"") && body.contains("\"sex\":\"1\"") && body.contains("\"parentId\":\"80231\"")
                && body.contains("\"imge\":\"http://images.example/upload/2026/12/a1c3e5.png\""));
        // The birthday is sent as the chosen day's epoch milliseconds in the default time zone.
        // The expected value is parsed here the same way, so both sides agree.
        assertTrue(body, body.contains("\"birthday\":\"" + new SimpleDateFormat("yyyy-MM-dd").parse("2019-05-20").getTime() + "\""));
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * From Mine, the profile's picture opens the editor; a new photo, name, sex and birthday are saved
     * for the current child and stored for the other screens, and the profile loads again.
     */
    @Test
    public void childProfileChangesAreSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(mine(main).getView().findViewById(R.id.imge));
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class, Screens.nextStarted(main)).setup().get();
        // The info screen loads the profile once when it opens; a second load is the reload
        // checked at the end of the test.
        Run.until(() -> platform.calls("myself/file?").size() == 1);
        // The list is laid out first so its row views exist and can be tapped.
        Screens.tap(Screens.layOut(info.findViewById(R.id.recycler_view)).findViewById(R.id.imge));
        // The editor is started for a result, so the info screen can react when it returns.
        ShadowActivity.IntentForResult editor = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(EditStudentActivity.class.getName(), editor.intent.getComponent().getClassName());
        EditStudentActivity edit = Robolectric.buildActivity(EditStudentActivity.class, editor.intent).setup().get();
        EditText name = edit.findViewById(R.id.nick_name);
        assertEquals("林小满", name.getText().toString());

        ScreenInput.pickPicture(edit, R.id.pic);
        // The photo is saved through its own request as soon as it is picked, before the form is
        // saved.
        Run.until(() -> !platform.calls("self/save/photo").isEmpty());
        // The URL returned for the photo replaces the stored student picture that other screens
        // read.
        Run.until(() -> "http://images.example/upload/2026/12/a1c3e5.png".equals(SpUtils.get(app, Constants.StudentPic, "")));
        assertTrue(platform.calls("self/save/photo").get(0).body.contains("\"studentId\":\"5201\""));

        name.setText("林满满");
        edit.findViewById(R.id.sex).performClick();
        // Item 0 is sent as sex "0" in the update body.
        ScreenInput.chooseItem(0);
        edit.findViewById(R.id.birthday).performClick();
        ScreenInput.chooseDate(2019, 4, 20);
        edit.findViewById(R.id.topbar_right_text_button).performClick();

        // The editor finishes itself once the update is answered.
        Run.until(edit::isFinishing);
        String body = platform.calls("myself/file/update").get(0).body;
        assertTrue(body, body.contains("\"studentId\":\"5201\"") && body.contains("\"name\":\"林满满\"") && body.contains("\"sex\":\"0\""));
        assertTrue(body, body.contains("\"birthday\":\"" + new SimpleDateFormat("yyyy-MM-dd").parse("2019-05-20").getTime() + "\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The new name is also stored for the other screens.
        assertEquals("林满满", SpUtils.get(app, Constants.StudentName, ""));
        // Robolectric does not deliver activity results by itself. The editor's result code and
        // intent are handed to the info screen, which then fetches the profile again.
        shadowOf(info).receiveResult(editor.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Run.until(() -> platform.calls("myself/file?").size() == 2);
    }

    /** Mine, the main screen's last tab, once it is built. */
    private static MineFragment mine(MainActivity main) {
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_mine);
        // Lays out the whole window so the newly selected tab's fragment is attached and gets its
        // view.
        Screens.layOut(main.getWindow().getDecorView());
        // A one-element array lets the lambda keep the fragment it found for the return below.
        MineFragment[] mine = new MineFragment[1];
        Run.until(() -> (mine[0] = Screens.fragment(main.getSupportFragmentManager(), MineFragment.class)) != null && mine[0].getView() != null);
        return mine[0];
    }
}
