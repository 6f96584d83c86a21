/*
 * Checks WebActivity, opened both from the settings links and from a bare intent. open() builds
 * the activity, and webView() takes the WebView the activity adds to its web_layout container.
 * Robolectric's WebView shadow then reports the loaded URLs and the history, and returns the
 * installed WebViewClient. One test walks back through history: a second back at the start page
 * clears the history and reloads the start address instead of closing. Another test calls the
 * client directly for an error and for a link to a scheme no app handles.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agreement, privacy and service-introduction pages open in WebActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Records requests, although these pages are checked only through the WebView shadow.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Each settings link starts WebActivity with its own title and address. Only the first page is
     * closed with back, since its history is empty.
     */
    @Test
    public void settingsLinksOpenTheirPages() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();

        settings.findViewById(R.id.agreeTv).performClick();
        WebActivity agreement = open(shadowOf(settings).getNextStartedActivity());
        assertTrue(shows(agreement.findViewById(R.id.qm_topbar), "示例用户协议"));
        // The address is compared exactly, including the doubled slash.
        assertEquals("http://parent.app.example/apk//protocol2021.html", shadowOf(webView(agreement)).getLastLoadedUrl());
        // With no history to go back through, back finishes the page.
        agreement.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(agreement.isFinishing());

        settings.findViewById(R.id.privacyTv).performClick();
        WebActivity privacy = open(shadowOf(settings).getNextStartedActivity());
        assertTrue(shows(privacy.findViewById(R.id.qm_topbar), "隐私政策"));
        assertEquals("http://parent.app.example/apk//privacy2021.html", shadowOf(webView(privacy)).getLastLoadedUrl());

        settings.findViewById(R.id.learn_more).performClick();
        WebActivity intro = open(shadowOf(settings).getNextStartedActivity());
        assertTrue(shows(intro.findViewById(R.id.qm_topbar), "示例服务介绍"));
        assertEquals("http://parent.app.example/apk//produce.html", shadowOf(webView(intro)).getLastLoadedUrl());
    }

    @Test
    public void backWalksThePagesAndAQuickSecondBackReloadsTheStart() {
        // The intent has no component, and open() accepts it as aimed at WebActivity.
        WebActivity web = open(new Intent().putExtra("title", "隐私政策")
                .putExtra("src", "http://cparent.example/apk//privacy2021.html"));
        WebView view = webView(web);
        // The reader follows a link on the page.
        shadowOf(view).pushEntryToHistory("http://cparent.example/apk//privacy2021.html");
        shadowOf(view).pushEntryToHistory("http://cparent.example/apk//privacy2021.html#contact");
        assertTrue(view.canGoBack());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back returns to the previous entry and keeps the activity open.
        web.dispatchKeyEvent(back);
        assertFalse(web.isFinishing());
        assertEquals("http://cparent.example/apk//privacy2021.html", view.getUrl());
        // The second back, at the start page, clears the history and reloads the start address
        // instead of finishing.
        web.dispatchKeyEvent(back);
        assertFalse(web.isFinishing());
        assertTrue(shadowOf(view).wasClearHistoryCalled());
        assertEquals("http://cparent.example/apk//privacy2021.html", shadowOf(view).getLastLoadedUrl());

        WebViewClient client = shadowOf(view).getWebViewClient();
        // A host-lookup error reported to the client shows the failure toast.
        client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", view.getUrl());
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }

    /** A link to another app that is not installed leaves the reader on the page. */
    @Test
    public void linkToAMissingAppStaysOnThePage() {
        // With activity checking on, starting an intent that nothing resolves throws, as it would
        // on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebActivity web = open(new Intent().putExtra("title", "隐私政策")
                .putExtra("src", "http://cparent.example/apk//privacy2021.html"));
        WebView view = webView(web);
        // false means the client does not take over the unknown-scheme link, and the page stays
        // open.
        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "scheme://open?page=privacy"));
        assertFalse(web.isFinishing());
    }

    private static WebActivity open(Intent intent) {
        // An intent without a component passes. Otherwise the component must name WebActivity.
        assertEquals(WebActivity.class.getName(), intent.getComponent() == null
                ? WebActivity.class.getName() : intent.getComponent().getClassName());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Run.until(() -> true);
        return web;
    }

    private static WebView webView(WebActivity web) {
        // The WebView is the first child of web_layout.
        return (WebView) ((ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0);
    }

    /**
     * A depth-first search for a TextView whose text equals the given text. contentEquals compares
     * the CharSequence, so spans do not get in the way. Leaves that are not TextViews give false.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
