/*
 * Exercises the article reader through the helper open(), which builds the detail screen for
 * article 3001 and waits for its title. The tests cover four cases: like, collect and share while
 * logged in; a like while logged out; a like before the page finishes; and share and back while
 * the article for id 3999 fails to load. A fifth test follows a link to an app that is not
 * installed. Tests that need a reader call Screens.logIn(false) before open().
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.stubs.PlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Read an article, like, collect and share it. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {
    @Rule public PlatformRule platform = new PlatformRule("details-down");

    /** The article loads into the web view; like and collect go to the server for the reader, share opens the share sheet. */
    @Test
    public void likeCollectAndShareAnArticle() {
        Screens.logIn(false);
        ArtcleDetailActivity article = open();
        WebView web = Screens.find(article.findViewById(R.id.web_layout), WebView.class);
        assertEquals("http://app.example/apk/article/3001.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("1.3k", ((TextView) article.findViewById(R.id.pageviews)).getText().toString());
        // The first detail request carries the reader's user id, which Screens.logIn stored.
        assertTrue(platform.calls("api/parent/find/artstep/id").get(0).url.contains("userId=80231"));

        Screens.tap(article.findViewById(R.id.ifLike));
        // After each like or collect the screen fetches the detail again. The count of detail
        // calls rising from 1 to 2, and then to 3 below, marks each action as answered.
        Run.until(() -> platform.calls("api/parent/find/artstep/id").size() == 2);
        assertTrue(platform.calls("api/parent/find/likes").get(0).url.contains("articleId=3001"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        Screens.tap(article.findViewById(R.id.ifCollect));
        Run.until(() -> platform.calls("api/parent/find/artstep/id").size() == 3);
        PlatformServer.Call collect = platform.calls("api/parent/find/collect").get(0);
        assertEquals("POST", collect.method);
        // Collect is a POST whose JSON body names the article as collectId, with type "2" and the
        // reader's userId.
        assertTrue(collect.body, collect.body.contains("\"collectId\":\"3001\"") && collect.body.contains("\"type\":\"2\"")
                && collect.body.contains("\"userId\":\"80231\""));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        Screens.tap(article.findViewById(R.id.share_r));
        Intent share = shadowOf(article).getNextStartedActivity();
        // Share opens ShareDialogActivity and passes the URL and title as extras.
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("http://app.example/apk//article.html?id=3001", share.getStringExtra("shareUrl"));
        assertEquals("孩子学素描，从观察开始", share.getStringExtra("shareTitle"));
    }

    /** A reader who is not logged in is sent to register instead of liking. */
    @Test
    public void likeWhenLoggedOutAsksToRegister() {
        ArtcleDetailActivity article = open();
        Screens.tap(article.findViewById(R.id.ifLike));
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(article).getNextStartedActivity().getComponent().getClassName());
        // No like request is recorded, so the redirect to register replaces the server call.
        assertTrue(platform.calls("api/parent/find/likes").isEmpty());
    }

    /** A like before the page has finished loading refreshes the counts in the one web view. */
    @Test
    public void likeBeforeThePageFinishesKeepsOneWebView() {
        Screens.logIn(false);
        ArtcleDetailActivity article = open();
        Screens.tap(article.findViewById(R.id.ifLike));
        Run.until(() -> platform.calls("api/parent/find/artstep/id").size() == 2);
        // A single child in the web layout shows that the refresh after the like reused the
        // existing web view instead of adding a second one.
        assertEquals(1, ((ViewGroup) article.findViewById(R.id.web_layout)).getChildCount());
    }

    /** Share, the back key and the back icon before the article has arrived (here it fails) neither crash nor share. */
    @Test
    public void shareAndBackBeforeTheArticleArrives() {
        Screens.logIn(false);
        ArtcleDetailActivity article = Robolectric.buildActivity(ArtcleDetailActivity.class, new Intent().putExtra("id", "3999")).setup().get();
        // The wait only lasts until the detail request has been made. That request fails here, so
        // the title and share data never arrive.
        Run.until(() -> !platform.calls("api/parent/find/artstep/id").isEmpty());
        Screens.tap(article.findViewById(R.id.share_r));
        assertNull(shadowOf(article).getNextStartedActivity());
        article.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // While the article is missing, the back key does not finish the activity.
        assertFalse(article.isFinishing());
        Screens.tap(article.findViewById(R.id.back));
        // Only the back icon finishes the screen in this state.
        assertTrue(article.isFinishing());
    }

    /** A link to another app that is not installed leaves the reader on the article. */
    @Test
    public void linkToAMissingAppStaysOnTheArticle() {
        // With checkActivities(true), startActivity throws when no activity matches the intent, as
        // on a device, so the target app is really absent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ArtcleDetailActivity article = open();
        WebView web = Screens.find(article.findViewById(R.id.web_layout), WebView.class);
        // A false return means the web view keeps the URL itself. The activity stays open after
        // the launch finds no app.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "scheme://article?id=3001"));
        assertFalse(article.isFinishing());
    }

    /**
     * Waits for the article title, so every caller starts after the article has loaded. Callers
     * that need a logged-in reader must log in before calling this.
     */
    private ArtcleDetailActivity open() {
        ArtcleDetailActivity article = Robolectric.buildActivity(ArtcleDetailActivity.class, new Intent().putExtra("id", "3001")).setup().get();
        Run.until(() -> "孩子学素描，从观察开始".equals(((TextView) article.findViewById(R.id.textview)).getText().toString()));
        return article;
    }
}
