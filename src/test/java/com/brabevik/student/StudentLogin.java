package com.brabevik.student;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Stores what the app's login stores for the parent of the stand-in server (student 5201), and reads screens back. */
public final class StudentLogin {

    private StudentLogin() {
    }

    public static void store() {
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Name, "林家长");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, Constants.StudentName, "林小满");
        SpUtils.put(app, Constants.type, "0");
        SpUtils.put(app, Constants.SchoolId, "9001");
        SpUtils.put(app, Constants.Lon, "0.0");
        SpUtils.put(app, Constants.Lat, "0.0");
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

    /**
     * Taps the view as a user does, a while after the last tap, and lets the main looper run.
     * ButterKnife's listeners ignore taps until a message posted after the previous one comes
     * round; a test that ended before that message leaves them shut, so they are opened here.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Measures and lays the view out on a phone-sized area, so its lists bind their rows. */
    public static <V extends View> V layOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The visible texts under a view, in layout order. */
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
}
