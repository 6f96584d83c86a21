/*
 * Drives the search screen against the platform data set named "search-pages", typing a query,
 * tapping the search button and reading the article or school result lists. The history is kept
 * across activities: a second instance built after a search shows what the first one saved, so
 * several tests read history from a fresh instance. Results are awaited with Run.until on
 * FindSchoolTest.data, and the rule's recorded calls show which URLs were requested, with the
 * query percent-encoded. The helpers search and targetSchools are how every test types text and
 * switches the search target.
 */
package com.brabevik.student.activity;

import static com.brabevik.student.otherfragment.FindYzTest.row;
import static com.brabevik.student.otherfragment.FindYzTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.otherfragment.FindSchoolTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Search articles and schools, with the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryListTest {

    @Rule
    public PlatformRule platform = new PlatformRule("search-pages");

    @Test
    public void searchesArticlesThenSchoolsFromTheHistory() {
        SearchHistoryListActivity search = Robolectric.buildActivity(SearchHistoryListActivity.class).setup().get();
        // The spaces around the text are dropped: the request below carries only the two encoded
        // characters, and the history row later reads "素描".
        search(search, " 素描 ");
        RecyclerView articles = search.findViewById(R.id.article_recycler_view);
        Run.until(() -> FindSchoolTest.data(articles) == 1);
        // page=0 with pageSize=10 is the first page of ten.
        assertEquals(1, platform.calls("artstep/article/list?title=%E7%B4%A0%E6%8F%8F&page=0&pageSize=10").size());
        assertEquals("孩子学素描，从观察开始", text(row(articles, 0), R.id.title));
        row(articles, 0).performClick();
        Intent article = shadowOf(search).getNextStartedActivity();
        assertEquals(ArtcleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3001", article.getStringExtra("id"));

        // Row 0 of the history list carries the delete_all control, so saved entries start at row
        // 1.
        SearchHistoryListActivity again = Robolectric.buildActivity(SearchHistoryListActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.history_recycler_view);
        assertEquals("素描", text(row(history, 1), R.id.tv_record));
        // With the target switched to schools, tapping the saved entry repeats the same keyword as
        // a school search.
        targetSchools(again);
        assertEquals("学校", ((TextView) again.findViewById(R.id.search_target_tv)).getText().toString());
        row(history, 1).performClick();
        RecyclerView schools = again.findViewById(R.id.school_recycler_view);
        Run.until(() -> FindSchoolTest.data(schools) > 0);
        // city, longti and lati are sent empty; only the keyword and the first page of ten are
        // filled in.
        assertEquals(1, platform.calls("/api/parent/find/school/query?keyword=%E7%B4%A0%E6%8F%8F&city=&longti=&lati=&page=0&pageSize=10").size());
        row(schools, 0).performClick();
        Intent school = shadowOf(again).getNextStartedActivity();
        assertEquals(FindSchoolDetailActivity.class.getName(), school.getComponent().getClassName());
        // The school is handed over under "organId", where an article uses "id".
        assertEquals("9001", school.getStringExtra("organId"));
    }

    /** The end of the article results loads their next page, also after the target was switched to schools. */
    @Test
    public void articleResultsLoadTheirNextPageAfterTheTargetIsSwitched() {
        SearchHistoryListActivity search = Robolectric.buildActivity(SearchHistoryListActivity.class).setup().get();
        search(search, "水彩");
        RecyclerView articles = search.findViewById(R.id.article_recycler_view);
        // Ten rows means the first page is full, so another page may follow.
        Run.until(() -> FindSchoolTest.data(articles) == 10);
        targetSchools(search);

        // The returned row is not used. Reaching position 10, just past the first page of ten,
        // triggers the next page (page=1) even though the target now says schools.
        row(articles, 10);
        Run.until(() -> FindSchoolTest.data(articles) == 20);
        assertEquals(1, platform.calls("artstep/article/list?title=%E6%B0%B4%E5%BD%A9&page=1&pageSize=10").size());
        // The school endpoint is matched by a fragment, so no school query of any kind was sent.
        assertTrue(platform.calls("find/school/query").isEmpty());
    }

    @Test
    public void historyRowsCanBeDeletedOneByOneOrAllTogether() {
        SearchHistoryListActivity search = Robolectric.buildActivity(SearchHistoryListActivity.class).setup().get();
        for (String text : new String[]{"素描", "书法", "舞蹈"}) {
            search(search, text);
            // Lets each search finish its queued work before the next text is typed, so all three
            // reach the history.
            ShadowLooper.idleMainLooper();
        }
        SearchHistoryListActivity again = Robolectric.buildActivity(SearchHistoryListActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.history_recycler_view);
        // The newest search comes first: rows 1 to 3 hold 舞蹈, 书法, 素描.
        assertEquals(3, FindSchoolTest.data(history));
        assertEquals("舞蹈", text(row(history, 1), R.id.tv_record));

        // Deleting row 2 removes 书法, which moves 素描 up from row 3 to row 2.
        row(history, 2).findViewById(R.id.tv_delete).performClick();
        assertEquals(2, FindSchoolTest.data(history));
        assertEquals("素描", text(row(history, 2), R.id.tv_record));

        row(history, 0).findViewById(R.id.delete_all).performClick();
        assertEquals(0, FindSchoolTest.data(history));
    }

    @Test
    public void anEmptySearchAsksForText() {
        SearchHistoryListActivity search = Robolectric.buildActivity(SearchHistoryListActivity.class).setup().get();
        // Whitespace alone counts as empty once trimmed, so the screen shows a toast and sends no
        // article request.
        search(search, "   ");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(platform.calls("article/list").isEmpty());
    }

    /**
     * The text is set before the tap because the click reads the field.
     */
    private static void search(SearchHistoryListActivity search, String text) {
        ((EditText) search.findViewById(R.id.search_content)).setText(text);
        search.findViewById(R.id.go_search).performClick();
    }

    /** Picks 学校 in the search target's popup. */
    private static void targetSchools(SearchHistoryListActivity search) {
        search.findViewById(R.id.search_target_l).performClick();
        // The target list lives in a popup window, not in the activity, so it is found in the
        // application's latest popup.
        ListView targets = Screens.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
        // Position 1 is 学校, as the target label checked in the first test shows.
        targets.performItemClick(null, 1, 1);
    }
}
