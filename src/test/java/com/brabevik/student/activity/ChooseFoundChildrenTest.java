/*
 * Checks binding found children for a newly logged-in parent. QueryStudyArchivesActivity is opened
 * with a LoginItem parsed from the stub server's login JSON. A tap on row 0 leaves no child
 * picked, as the refusal shows, and a tap on row 1 picks one. ChooseIdentityActivity then binds
 * with the relationship at index 1. The test checks the bind body, the stored current student and
 * the restart of MainActivity.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** A new user picks the children found for the account and the relationship. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFoundChildrenTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    @Test
    public void pickedChildrenAreBoundWithTheChosenRelationship() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Id, token and user name are stored as a logged-in parent before any screen is built.
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.UserName, "13812345678");
        // Gson parses the stub login answer into the LoginItem that the query screen takes as its
        // loginInfo extra.
        LoginItem login = new Gson().fromJson(new String(Files.readAllBytes(
                Paths.get("stubs/server/data/api/parent/login.json")), StandardCharsets.UTF_8), LoginItem.class);
        Intent intent = new Intent(app, QueryStudyArchivesActivity.class).putExtra("loginInfo", login).putExtra("phone", "13812345678");
        QueryStudyArchivesActivity query = Robolectric.buildActivity(QueryStudyArchivesActivity.class, intent).setup().get();
        RecyclerView rows = query.findViewById(R.id.query_recycle);

        ScreenInput.tapRow(rows, 0);
        query.findViewById(R.id.choose_identity).performClick();
        assertEquals("请选择要绑定的学员", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the refusal stopped the flow.
        assertNull(shadowOf(query).getNextStartedActivity());

        ScreenInput.tapRow(rows, 1);
        query.findViewById(R.id.choose_identity).performClick();
        Intent next = shadowOf(query).getNextStartedActivity();
        assertEquals(ChooseIdentityActivity.class.getName(), next.getComponent().getClassName());

        ChooseIdentityActivity identity = Robolectric.buildActivity(ChooseIdentityActivity.class, next).setup().get();
        RecyclerView grid = identity.findViewById(R.id.identity_recycle);
        // Eight relationship choices are offered; index 1 is tapped.
        assertEquals(8, grid.getAdapter().getItemCount());
        ScreenInput.tapRow(grid, 1);
        identity.findViewById(R.id.bind_btn).performClick();

        Run.until(() -> shadowOf(identity).peekNextStartedActivity() != null);
        String body = platform.calls("binding/v1").get(0).body;
        // Both children appear in the bind list, and only the picked one has bindStatus 1.
        assertTrue(body, body.contains("\"studentId\":5201,\"type\":0,\"bindStatus\":0") && body.contains("\"studentId\":5203,\"type\":0,\"bindStatus\":1"));
        // The body names the relationship tapped at index 1, and 妈妈 must not appear, so no other
        // choice was sent along with it.
        assertTrue(body, body.contains("\"parentId\":80231") && body.contains("\"relationship\":\"爸爸\"") && !body.contains("妈妈"));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The bound child becomes the stored current student.
        assertEquals("5203", SpUtils.get(app, Constants.StudentId, ""));
        Intent main = shadowOf(identity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK makes the main screen start fresh instead of stacking on the
        // binding screens.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
