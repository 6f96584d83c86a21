// Stand-in for XDroidMvp's Router (not served by any registry): builds an Intent from an activity and starts it or finishes with it.
package cn.droidlover.xdroidmvp.router;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * {@code Router.newIntent(activity).to(Target.class).putString(k, v).launch()} starts Target with
 * the extras in its Intent; with {@link #requestCode(int)} it starts it for a result.
 * {@code Router.newIntent(activity).resultCode(code).finish()} finishes the activity with that
 * result and the extras as result data.
 */
public class Router {
    private final Activity from;
    private final Intent intent = new Intent();
    private Class<?> to;
    private int requestCode = -1;
    private int resultCode = Activity.RESULT_OK;

    private Router(Activity from) {
        this.from = from;
    }

    public static Router newIntent(Activity context) {
        return new Router(context);
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    public Router putString(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putInt(String key, int value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router putSerializable(String key, Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    public Router requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public Router resultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public void launch() {
        intent.setClass(from, to);
        if (requestCode >= 0) {
            from.startActivityForResult(intent, requestCode);
        } else {
            from.startActivity(intent);
        }
    }

    public void finish() {
        from.setResult(resultCode, intent);
        from.finish();
    }
}
