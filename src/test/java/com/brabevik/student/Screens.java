package com.brabevik.student;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import butterknife.internal.Taps;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Logs in as the stand-in server's parent, reaches the home sub-tabs, taps, and reads what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /**
     * Stores what the app's login stores for the stand-in's parent 80231 and child 5201, and that
     * the home pages' coach marks have been seen.
     */
    public static void logIn(boolean appointment) {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "80231");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.Token, "tk-80231-demo");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.Name, "林家长");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.StudentId, "5201");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.StudentName, "林小满");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.type, "0");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.SchoolId, "9001");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.Lon, "0.0");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.Lat, "0.0");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.isAppointment, appointment ? "1" : "0");
        for (String guide : new String[]{"Home", "Date", "Appoint", "HomeWork", "Comment", "Mine"}) {
            CApplication.getInstance().setSharedPreferences("isFirst" + guide + "PageGuide", "1");
        }
    }

    /** Starts MainActivity on the given home sub-tab and waits until that tab's page is built. */
    public static <T extends BaseLazyFragment<?>> T openTab(Class<T> page, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", index);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Fragment[] found = new Fragment[1];
        Run.until(() -> (found[0] = visible(main.getSupportFragmentManager().getFragments(), page)) != null
                && found[0].getView() != null);
        return page.cast(found[0]);
    }

    private static Fragment visible(List<Fragment> fragments, Class<?> page) {
        for (Fragment fragment : fragments) {
            if (page.isInstance(fragment) && fragment.getUserVisibleHint()) {
                return fragment;
            }
            if (fragment.isAdded()) {
                Fragment inner = visible(fragment.getChildFragmentManager().getFragments(), page);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        collect(view, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /**
     * The next screen the app starts, waiting for it while the app runs; the system's permission
     * requests on the way are passed over.
     */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        Run.until(() -> {
            Intent intent;
            while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null) {
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return next[0];
    }

    /**
     * Taps a view as a user does, a while after the last tap, and lets the main looper run:
     * ButterKnife's listeners take one tap per frame, and an earlier test may have left them shut.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        Taps.allow();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A JSON body as a value that compares equal whatever the order of its fields. */
    public static JsonElement json(String body) {
        return new JsonParser().parse(body);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first fragment of the given type under the manager, looking into child fragments too. */
    public static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T found = fragment(fragment.getChildFragmentManager(), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the given type at or under the root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first text view at or under the root that shows exactly the given text. */
    public static TextView withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays the view out on exactly a phone's screen, 1080 by 1920 pixels. */
    public static <V extends View> V onPhone(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Measures and lays the view out on a phone-sized area, so its lists bind their rows. */
    public static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }
}
