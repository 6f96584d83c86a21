/*
 * Shows the map layout and logs when the screen comes to the foreground or goes to the background.
 * onCreate does not do its setup directly. It packs the activity, the bundle and a join point into
 * a MapActivityClosure and passes that to ScreenAspect's around advice. When the closure runs,
 * onCreateAroundBody does the real steps in order: the superclass onCreate, setContentView, then
 * init.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.R;
import com.brabevik.student.utils.L;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MapActivity extends FragmentActivity {

    // Join point of onCreate, which runs inside ScreenAspect's around advice
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    private boolean first = true;

    static {
        // Runs once at class load, so onCreateStaticPart is set before any onCreate builds its
        // join point from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MapActivity.java", MapActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.MapActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 26);
    }

    // Original body of onCreate, called back by the around advice
    static final void onCreateAroundBody(MapActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Uses the superOnCreate bridge because a static method cannot call super on the instance;
        // calling onCreate here would re-enter the advice.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_map);
        activity.init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point records this activity as both this and target, with the bundle as its
            // only argument.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.around(new MapActivityClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets checked throwables from the advice escape onCreate, which declares
            // none, without wrapping them.
            throw rethrow(thrown);
        }
    }

    private void init() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs under the same tag as onPause, so foreground and background switches can be read as
        // pairs.
        L.i("haha123", "isForegroundi");

    }

    @Override
    protected void onPause() {
        super.onPause();
        L.i("haha123", "isForegroundn");

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that exposes the superclass onCreate to the static body method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
