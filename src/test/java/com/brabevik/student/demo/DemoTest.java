/*
 * Opens every entry of the demo catalogue and checks that each screen starts and shows its
 * subject, then drives the demo update checker. The first test clicks each of the fourteen
 * catalogue buttons in turn and builds the started activity from the class name in the intent.
 * Each activity is kept by its simple name, so later steps can open its dialogs, popup, picture
 * and picker. Picker results are fed back with receiveResult. The update check's request is read
 * from PlatformRule's recorded calls.
 */
package com.brabevik.student.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.ScreenInput;
import com.brabevik.student.video.NetVideoPlayActivity;
import com.brabevik.student.widget.SingletonPopWindow;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The demo catalogue, the screens it opens and the demo update checker. */
@RunWith(RobolectricTestRunner.class)
public class DemoTest {

    /**
     * Records the requests the demo screens make, such as the update check.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();


    @Test
    public void everyCatalogueEntryOpensAWorkingScreen() throws Exception {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        // Fourteen buttons, which matches the size check below. A button whose click starts
        // nothing fails assertNotNull with its resource name.
        int[] buttons = {R.id.DemoUtils, R.id.DemoDialog, R.id.DemoGlide, R.id.DemoPopup, R.id.DemoRoundText,
                R.id.DemoUtilsPhotoVideo, R.id.DemoUtilsWheelYMD, R.id.DemoUtilsWeb, R.id.DemoRecyclerView,
                R.id.DemoMultiHeaderRecyclerView, R.id.DemoMultiHeaderRRecyclerView, R.id.DemoNoSRecyclerView,
                R.id.DemoNoSMultiHeaderRecyclerView, R.id.DemoNoSMultiHeaderRRecyclerView};
        // Keyed by simple class name. If two buttons opened the same activity they would share a
        // key, and the size check would fail.
        Map<String, Activity> opened = new HashMap<>();
        for (int button : buttons) {
            demo.findViewById(button).performClick();
            Intent intent = shadowOf(demo).getNextStartedActivity();
            assertNotNull(demo.getResources().getResourceEntryName(button), intent);
            // The class is loaded from the intent's component name, so a new catalogue entry needs
            // no change to this loop.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Runs queued main-thread work, so a screen that finishes while starting up shows as
            // finishing.
            ShadowLooper.idleMainLooper();
            assertFalse(screen.getSimpleName(), activity.isFinishing());
            opened.put(screen.getSimpleName(), activity);
        }
        assertEquals(14, opened.size());

        // each demo shows its subject: the dialogs, a picture, the tip popup, round widgets, picked pictures and a video
        Activity dialogs = opened.get("DemoDialogActivity");
        // Each dialog row opens a dialog whose first text equals the row's own label.
        for (int row : new int[]{R.id.comment_dialog, R.id.concentration_dialog, R.id.progress_dialog}) {
            dialogs.findViewById(row).performClick();
            assertEquals(((TextView) dialogs.findViewById(row)).getText().toString(),
                    Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).get(0));
        }
        ImageView picture = opened.get("DemoGlideActivity").findViewById(R.id.picture);
        // Waits for the loaded picture to arrive as a bitmap exactly as wide as the view.
        Run.until(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == picture.getWidth());
        Activity popup = opened.get("DemoPopupActivity");
        popup.findViewById(R.id.showPopup).performClick();
        // Fetches the popup instance for this activity. It must be showing after the click.
        PopupWindow tip = SingletonPopWindow.Companion.getInstance(popup);
        assertTrue(tip.isShowing());
        // texts() lists the strings under a view, and toString gives the bracketed list compared
        // here.
        assertEquals("[请在上课前24小时预约，上课前12小时内不能取消预约]", Screens.texts(tip.getContentView()).toString());
        Activity round = opened.get("DemoRoundTextActivity");
        // The content holds exactly these three texts, in this order.
        assertEquals("[DemoRoundTextActivity, 圆角按钮, 圆角文字]", Screens.texts(round.findViewById(android.R.id.content)).toString());
        assertTrue(round.findViewById(R.id.round_text).getBackground() instanceof QMUIRoundButtonDrawable);

        Activity media = opened.get("DemoUtilsPhotoVideoActivity");
        RecyclerView pictures = media.findViewById(R.id.recycler_view);
        // Tapping row 0 opens the picker for a result.
        ScreenInput.tapRow(pictures, 0);
        Intent pick = shadowOf(media).getNextStartedActivityForResult().intent;
        // The picture row passes mime_type 1, and the video button below passes 2.
        assertEquals(1, pick.getIntExtra("picture.mime_type", -1));
        shadowOf(media).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture.result",
                new ArrayList<>(Arrays.asList(new LocalMedia("/sdcard/a.jpg", ""), new LocalMedia("/sdcard/b.jpg", "")))));
        // Two picked pictures leave the adapter with three items.
        assertEquals(3, pictures.getAdapter().getItemCount());
        media.findViewById(R.id.choose_video).performClick();
        pick = shadowOf(media).getNextStartedActivityForResult().intent;
        assertEquals(2, pick.getIntExtra("picture.mime_type", -1));
        shadowOf(media).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("picture.result",
                new ArrayList<>(Arrays.asList(new LocalMedia("/sdcard/v.mp4", "")))));
        // Picking a video starts the player at once, with the file path as video_url.
        Intent video = shadowOf(media).getNextStartedActivity();
        assertEquals(NetVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("/sdcard/v.mp4", video.getStringExtra("video_url"));
    }

    @Test
    public void theUpdateCheckerOffersTheDemoVersionAndAnswersManualChecks() {
        DemoUpdateActivity update = Robolectric.buildActivity(DemoUpdateActivity.class).setup().get();
        // The offer dialog appears on start, without any click.
        Run.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 v5.8.7", shadowOf(offer).getTitle().toString());
        // Exactly one request is made to the update address.
        Run.until(() -> platform.calls("client.waimai.baidu.com/message/updatetag?channel=yyb").size() == 1);

        // Accepting the offer starts an ACTION_VIEW intent for the download address.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent download = shadowOf(update).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://mobile.ac.qq.com/qqcomic_android.apk", download.getDataString());

        // A manual check that finds no newer version answers with a toast, which may arrive later,
        // so it is polled for.
        update.findViewById(R.id.check_update_no_newer).performClick();
        Run.until(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // clean shows its toast at once, without waiting.
        update.findViewById(R.id.clean).performClick();
        assertEquals("cleared", ShadowToast.getTextOfLatestToast());
    }
}
