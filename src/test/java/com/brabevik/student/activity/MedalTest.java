/*
 * Robolectric tests that follow a medal from the medal list to its levels screen, and then to the
 * share screen that builds and saves a share card. The @Before step stores a logged-in parent and
 * a chosen child, 5201, with its name and picture. The card request later carries that same name.
 * The first test moves from screen to screen by building each activity from the Intent the
 * previous one started, read with shadowOf(...).getNextStartedActivity(). The second test opens
 * the levels screen directly and pages back to an earlier level to check that the share follows
 * the page shown.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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

/** The medals, one medal's levels, and sharing an earned level. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        // This name must match the stuName expected later in the createMedalPicture body.
        SpUtils.put(app, Constants.StudentName, "林小满");
        SpUtils.put(app, Constants.StudentPic, "http://images.example/avatar/student-5201.png");
    }

    /** A medal opens on its newest earned level, whose share card is made and saved; WeChat is not there. */
    @Test
    public void earnedMedalLevelIsMadeIntoAShareCard() {
        MyMedalActivity medals = Robolectric.buildActivity(MyMedalActivity.class).setup().get();
        RecyclerView list = medals.findViewById(R.id.recyclerView);
        // The medal list holds four rows. Tapping row 1 starts the levels screen with that medal's
        // type "1" and its name as extras.
        Run.until(() -> list.getAdapter().getItemCount() == 4);
        ScreenInput.tapRow(list, 1);
        Intent levelsIntent = shadowOf(medals).getNextStartedActivity();
        assertEquals("1", levelsIntent.getStringExtra("type"));
        assertEquals("勤学之星", levelsIntent.getStringExtra("name"));

        MedalListActivity levels = Robolectric.buildActivity(MedalListActivity.class, levelsIntent).setup().get();
        // The levels screen opens on Lv.2, the newest earned level, not on its first page.
        Run.until(() -> "勤学之星Lv.2".equals(((TextView) levels.findViewById(R.id.name)).getText().toString()));
        assertEquals(View.VISIBLE, levels.findViewById(R.id.share).getVisibility());
        // The level query is made for student 5201 and adds the medal type from the intent as
        // ?type=1.
        assertTrue(platform.calls("medal/query/select/medal/5201").get(0).url.endsWith("?type=1"));
        levels.findViewById(R.id.share).performClick();
        Intent shareIntent = shadowOf(levels).getNextStartedActivity();
        assertEquals("http://media.example/medal/qinxue-2.png", shareIntent.getStringExtra("medalUrl"));
        // The share intent carries Lv.2's picture URL and taskId "2", which tie the share to the
        // level on screen.
        assertEquals("2", shareIntent.getStringExtra("taskId"));

        // Granted before the share screen is built, because that screen saves the card to the
        // album.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MedalCompleteShareActivity share = Robolectric.buildActivity(MedalCompleteShareActivity.class, shareIntent).setup().get();
        ImageView card = share.findViewById(R.id.show_img);
        // The stand-in's card is an 8 by 8 picture; the layout's placeholder is 48 by 48.
        Run.until(() -> card.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) card.getDrawable()).getBitmap().getWidth() == 8);
        // The card request's JSON names the level, the child stored in @Before, and the award
        // date.
        String body = platform.calls("createMedalPicture").get(0).body;
        assertTrue(body, body.contains("\"bizName\":\"勤学之星Lv.2\"") && body.contains("\"stuName\":\"林小满\"") && body.contains("\"awardData\":\"2026-12-12\""));

        share.findViewById(R.id.local_img).performClick();
        Run.until(() -> "图片已保存至本地相册，请选择分享".equals(ShadowToast.getTextOfLatestToast()));
        // Runs work that the save posted to the main looper, so the next toast checked is the one
        // caused by the WeChat tap.
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.weixin).performClick();
        // WeChat is absent, so the share ends with a toast starting "失败".
        Run.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("失败"));
        // No integral/add request is sent when the share fails.
        assertTrue(platform.calls("integral/add").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        share.findViewById(R.id.cancel).performClick();
        assertTrue(share.isFinishing());
    }

    /** Sharing an earlier earned level makes the card of that level. */
    @Test
    public void anEarlierLevelIsSharedWithItsOwnLevel() {
        // Built directly from the same type and name extras that the medal list puts in its
        // intent.
        MedalListActivity levels = Robolectric.buildActivity(MedalListActivity.class,
                new Intent().putExtra("type", "1").putExtra("name", "勤学之星")).setup().get();
        Run.until(() -> "勤学之星Lv.2".equals(((TextView) levels.findViewById(R.id.name)).getText().toString()));
        ((ViewPager) levels.findViewById(R.id.vp_loop)).setCurrentItem(0);
        // Moving the pager to page 0 changes the shown name at once; it is asserted without
        // waiting.
        assertEquals("勤学之星Lv.1", ((TextView) levels.findViewById(R.id.name)).getText().toString());
        levels.findViewById(R.id.share).performClick();
        Intent shareIntent = shadowOf(levels).getNextStartedActivity();
        // The share intent follows the page shown, so it carries Lv.1's URL and bizName.
        assertEquals("http://media.example/medal/qinxue-1.png", shareIntent.getStringExtra("medalUrl"));
        assertEquals("勤学之星Lv.1", shareIntent.getStringExtra("bizName"));
    }
}
