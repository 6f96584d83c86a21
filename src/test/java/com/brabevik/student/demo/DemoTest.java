package com.brabevik.student.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** J71: the demo catalogue, the screens it opens and the demo update checker. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    @Rule
    public PlatformRule platform = new PlatformRule();


    @Test
    public void everyCatalogueEntryOpensAWorkingScreen() throws Exception {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        int[] buttons = {R.id.DemoUtils, R.id.DemoDialog, R.id.DemoGlide, R.id.DemoPopup, R.id.DemoRoundText,
                R.id.DemoUtilsPhotoVideo, R.id.DemoUtilsWheelYMD, R.id.DemoUtilsWeb, R.id.DemoRecyclerView,
                R.id.DemoMultiHeaderRecyclerView, R.id.DemoMultiHeaderRRecyclerView, R.id.DemoNoSRecyclerView,
                R.id.DemoNoSMultiHeaderRecyclerView, R.id.DemoNoSMultiHeaderRRecyclerView};
        Set<String> opened = new HashSet<>();
        for (int button : buttons) {
            demo.findViewById(button).performClick();
            Intent intent = shadowOf(demo).getNextStartedActivity();
            assertNotNull(demo.getResources().getResourceEntryName(button), intent);
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            ShadowLooper.idleMainLooper();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            opened.add(screen.getName());
        }
        assertEquals(14, opened.size());
    }

    @Test
    public void theUpdateCheckerOffersTheDemoVersionAndAnswersManualChecks() {
        DemoUpdateActivity update = Robolectric.buildActivity(DemoUpdateActivity.class).setup().get();
        Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v5.8.7", shadowOf(offer).getTitle().toString());
        Run.until(() -> platform.calls("client.waimai.baidu.com/message/updatetag?channel=yyb").size() == 1);

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://mobile.ac.qq.com/qqcomic_android.apk", download.getDataString());

        update.findViewById(R.id.check_update_no_newer).performClick();
        Run.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        update.findViewById(R.id.clean).performClick();
        assertEquals("cleared", ShadowToast.getTextOfLatestToast());
    }
}
