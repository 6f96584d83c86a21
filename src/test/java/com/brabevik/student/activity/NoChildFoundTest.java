/*
 * Runs PhoneGetInfoVercodeActivity, the code screen for searching a child by phone, against the
 * "no-children" stub and checks that an empty result brings up an alert naming the number
 * searched. Confirming the alert starts PhoneGetInfoActivity and finishes the code screen.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** No child is bound to the phone; the dialog offers to search again. */
@RunWith(RobolectricTestRunner.class)
public class NoChildFoundTest {

    @Rule
    public PlatformRule platform = new PlatformRule("no-children");

    @Test
    public void emptyResultOffersToSearchAgain() {
        // A user id is stored before the screen is built, so the search runs as for a parent who
        // is already logged in.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "80231");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneGetInfoVercodeActivity.class).putExtra("value", "13812345678");
        PhoneGetInfoVercodeActivity vercode = Robolectric.buildActivity(PhoneGetInfoVercodeActivity.class, intent).setup().get();
        // The code is typed only after the stub has recorded the code request and the send button
        // has been disabled, so the search runs from the state after a code was sent.
        Run.until(() -> !platform.calls("verify/code/").isEmpty());
        Run.until(() -> !vercode.findViewById(com.brabevik.student.R.id.send_verifycode).isEnabled());
        ScreenInput.typeCode(vercode, "123456");

        // The alert appears only after the search reply arrives, so the wait needs both an
        // AlertDialog and that it is showing.
        Run.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().contains("13812345678"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, so the started activity and
        // the finish are in place for the asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(PhoneGetInfoActivity.class.getName(), shadowOf(vercode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(vercode.isFinishing());
    }
}
