/*
 * Drives the city picker under Robolectric against the stub platform from PlatformRule, with the
 * coach marks counted as seen before each test. The first test starts on MainActivity's ticket tab
 * and opens the picker for a result. It then taps a hot city and hands the picker's result back to
 * the main activity by hand. Last, it checks the city label, the stored preference and the school
 * tab's advert request. The second test builds the picker alone and walks its indexed list, where
 * rows without click listeners are group headers and the city rows after them belong to that
 * header.
 */
package com.brabevik.student.activity;

import static com.brabevik.student.otherfragment.FindYzTest.child;
import static com.brabevik.student.otherfragment.FindYzTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.mainfragment.FindCFragment;
import com.brabevik.student.otherfragment.FindSchoolFragment;
import com.brabevik.student.otherfragment.FindYzFragment;
import com.brabevik.student.otherfragment.FindYzTest;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Pick a city for the Find page. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    @Before
    public void coachMarksSeen() {
        // Runs before each test, so the coach marks already count as seen when MainActivity builds
        // its pages.
        FindYzTest.seenCoachMarks();
    }

    @Test
    public void aHotCityIsShownStoredAndUsedForTheSchoolBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_ticket);
        // The helper returns the FindYzFragment nested under FindCFragment; its parent fragment is
        // the Find page that holds the location button, the city label and the view pager used
        // below.
        Fragment find = child(main, FindCFragment.class, FindYzFragment.class).getParentFragment();
        find.getView().findViewById(R.id.location).performClick();
        // Robolectric records the startActivityForResult call instead of launching anything; the
        // recorded intent is reused both to build the picker and to deliver its result.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CityPickerActivity.class.getName(), pick.intent.getComponent().getClassName());

        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class, pick.intent).setup().get();
        // Row 0 of the indexed list is the header that holds the hot-city grid.
        GridView hot = row(list(picker), 0).findViewById(R.id.item_header_city_gridview);
        // A null view is passed with position 1 and id 1; the test expects this hot city to be
        // "上海", the name asserted below.
        hot.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(10, shadowOf(picker).getResultCode());
        // Robolectric does not pass results between activities, so the picker's result code and
        // data intent are delivered to the main activity explicitly; the Find page is updated only
        // after this.
        shadowOf(main).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("上海", ((TextView) find.getView().findViewById(R.id.city)).getText().toString());
        // The empty string is only the default passed to SpUtils.get; the assertion needs the
        // stored value itself.
        assertEquals("上海", SpUtils.get(main, Constants.City, ""));
        ((ViewPager) find.getView().findViewById(R.id.work_viewpager)).setCurrentItem(1);
        // Looks up the school fragment after the pager moved to page 1, so that the fragment
        // exists before its advert request is awaited.
        child(main, FindCFragment.class, FindSchoolFragment.class);
        // The condition is met once an advert list request carrying this exact province query has
        // been recorded.
        Run.until(() -> platform.calls("find/advert/list?province=%E4%B8%8A%E6%B5%B7").size() > 0);
    }

    @Test
    public void citiesAreGroupedByTheirPinyinInitialAndCanBePicked() {
        CityPickerActivity picker = Robolectric.buildActivity(CityPickerActivity.class).setup().get();
        RecyclerView list = list(picker);
        // Item 0 is the hot-city header, so a count above 1 means the city rows have arrived.
        Run.until(() -> list.getAdapter().getItemCount() > 1);
        // Text of the last header row passed; it stays null until the loop reaches the first
        // header.
        String group = null;
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            String name = ((TextView) row).getText().toString();
            // Header rows have no click listener and city rows do; this is the only test that
            // tells the two kinds apart.
            if (!row.hasOnClickListeners()) {
                group = name;
            } else if (name.equals("重庆")) {
                // "重庆" must sit under the "C" header, the initial of its pinyin.
                assertEquals("C", group);
                row.performClick();
                // The click finishes the picker, so the loop stops here.
                break;
            }
        }
        // A city row finishes the picker with result code 10 and the city name in the "city"
        // extra.
        assertEquals(10, shadowOf(picker).getResultCode());
        assertEquals("重庆", shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    private static RecyclerView list(CityPickerActivity picker) {
        // The indexable layout's first child is its RecyclerView; it is returned only once the
        // adapter reports at least one item.
        RecyclerView list = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.indexableLayout)).getChildAt(0);
        Run.until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }
}
