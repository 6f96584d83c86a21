package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

/** J20, J23: create a new learning archive; edit the current child's profile. */
@RunWith(RobolectricTestRunner.class)
public class ChildProfileEditTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, Constants.StudentName, "林小满");
        SpUtils.put(app, Constants.StudentPic, "http://images.example/avatar/student-5201.png");
    }

    /** J20: the new archive is sent with its name, sex, birthday and uploaded photo, then home. */
    @Test
    public void newArchiveIsCreatedAndTheAppReturnsHome() throws Exception {
        Intent intent = new Intent(app, CreateArchivesActivity.class).putExtra("phone", "13812345678");
        CreateArchivesActivity archives = Robolectric.buildActivity(CreateArchivesActivity.class, intent).setup().get();
        assertTrue(((TextView) archives.findViewById(R.id.tip_tv)).getText().toString().contains("13812345678"));
        archives.findViewById(R.id.create_btn).performClick();
        Intent next = shadowOf(archives).getNextStartedActivity();
        CreatePortfolioActivity create = Robolectric.buildActivity(CreatePortfolioActivity.class, next).setup().get();

        create.findViewById(R.id.save).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());

        ScreenInput.pickPicture(create, R.id.head_img);
        Run.until(() -> !platform.calls("image/upload").isEmpty());
        ((EditText) create.findViewById(R.id.name)).setText("林小树");
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.r_sex).performClick();
        ScreenInput.chooseItem(1);
        assertEquals("男", ((TextView) create.findViewById(R.id.choose_sex)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.r_date).performClick();
        ScreenInput.chooseDate(2019, 4, 20);
        assertEquals("2019-05-20", ((TextView) create.findViewById(R.id.date)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        create.findViewById(R.id.save).performClick();

        Run.until(() -> "创建成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = platform.calls("student/record/addormodify").get(0).body;
        assertTrue(body, body.contains("\"name\":\"林小树\"") && body.contains("\"sex\":\"1\"") && body.contains("\"parentId\":\"80231\"")
                && body.contains("\"imge\":\"http://images.example/upload/2026/12/a1c3e5.png\""));
        assertTrue(body, body.contains("\"birthday\":\"" + new SimpleDateFormat("yyyy-MM-dd").parse("2019-05-20").getTime() + "\""));
        assertEquals(MainActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
    }

    /** J23: a new photo, name and sex are saved for the current child and stored for the other screens. */
    @Test
    public void childProfileChangesAreSaved() throws Exception {
        EditStudentActivity edit = Robolectric.buildActivity(EditStudentActivity.class).setup().get();
        EditText name = edit.findViewById(R.id.nick_name);
        assertEquals("林小满", name.getText().toString());

        ScreenInput.pickPicture(edit, R.id.pic);
        Run.until(() -> !platform.calls("self/save/photo").isEmpty());
        Run.until(() -> "http://images.example/upload/2026/12/a1c3e5.png".equals(SpUtils.get(app, Constants.StudentPic, "")));
        assertTrue(platform.calls("self/save/photo").get(0).body.contains("\"studentId\":\"5201\""));

        name.setText("林满满");
        edit.findViewById(R.id.sex).performClick();
        ScreenInput.chooseItem(0);
        edit.findViewById(R.id.birthday).performClick();
        ScreenInput.chooseDate(2019, 4, 20);
        edit.findViewById(R.id.topbar_right_text_button).performClick();

        Run.until(edit::isFinishing);
        String body = platform.calls("myself/file/update").get(0).body;
        assertTrue(body, body.contains("\"studentId\":\"5201\"") && body.contains("\"name\":\"林满满\"") && body.contains("\"sex\":\"0\""));
        assertTrue(body, body.contains("\"birthday\":\"" + new SimpleDateFormat("yyyy-MM-dd").parse("2019-05-20").getTime() + "\""));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("林满满", SpUtils.get(app, Constants.StudentName, ""));
    }
}
