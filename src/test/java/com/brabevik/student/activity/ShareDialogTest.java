/*
 * Opens the share screen with a link, title and content in its intent, then taps the WeChat and
 * Moments targets in turn and waits for a toast after each. Both targets end in the same failure
 * toast, and cancel closes the screen.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.brabevik.student.R;
import com.brabevik.student.Run;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Share a web link to WeChat. The Umeng stand-in acts as a device without WeChat, so the
 * share ends in the app's failure toast.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper once the test ends.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sharingToWeChatOrMomentsReportsTheOutcomeAndCancelCloses() {
        // Storage permissions are granted before the activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareDialogActivity share = Robolectric.buildActivity(ShareDialogActivity.class, new Intent()
                .putExtra("shareUrl", "http://share.example/apk//school.html?organId=9001&userId=501")
                .putExtra("shareTitle", "我在青禾美术学校学习")
                .putExtra("shareContent", "这里的老师都超好，快来和我一起学习哦～")).setup().get();

        share.findViewById(R.id.weixin).performClick();
        Run.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("失败未安装微信", ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the wait below only ends on a toast from the Moments tap.
        ShadowToast.reset();
        share.findViewById(R.id.weixin_circle).performClick();
        Run.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("失败未安装微信", ShadowToast.getTextOfLatestToast());

        share.findViewById(R.id.cancel).performClick();
        assertTrue(share.isFinishing());
    }
}
