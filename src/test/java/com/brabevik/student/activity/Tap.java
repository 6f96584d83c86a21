package com.brabevik.student.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;

/**
 * Clicks a view as a user does, some time after the last click. ButterKnife's listeners take one
 * click and ignore the rest until a message posted to the view comes round; under Robolectric that
 * message is lost when a test ends, so the next test's clicks would all be ignored. The flag the
 * message would set is set here instead.
 */
final class Tap {

    private Tap() {
    }

    static void on(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }
}
