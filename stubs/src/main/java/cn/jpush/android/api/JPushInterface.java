// Stand-in for JPush's JPushInterface (not served by any registry): push registration, alias and tags, with no push server.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The push SDK's entry point. There is no push server here: {@link #init} gives this install a
 * registration id of its own (kept across starts) and announces it to the app's receivers the
 * way the SDK does, by broadcasting {@code cn.jpush.android.intent.REGISTRATION} with the extra
 * {@code cn.jpush.android.REGISTRATION_ID}, once as that action and once as
 * {@code cn.jpush.android.intent.RECEIVE_MESSAGE} with the extra {@code cn.jpush.android.EVENT}
 * naming it (see {@code JPushMessageReceiver}). Both go to the app's own package only. Alias
 * and tags are kept on the device.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static final String KEY_REGISTRATION_ID = "registration_id";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_TAGS = "tags";
    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Same key as in JPushMessageReceiver. */
    private static final String EXTRA_EVENT = "cn.jpush.android.EVENT";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /**
     * Registers this install: makes its registration id on the first call, then broadcasts the
     * registration to the app.
     */
    public static void init(Context context) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        String id = prefs.getString(KEY_REGISTRATION_ID, "");
        if (id.isEmpty()) {
            byte[] bytes = new byte[9];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format(Locale.ROOT, "%02x", b));
            }
            id = hex.toString();
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        log("registered as " + id);
        final String registrationId = id;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                String action = "cn.jpush.android.intent.REGISTRATION";
                Intent event = new Intent(action)
                        .setPackage(app.getPackageName())
                        .putExtra("cn.jpush.android.REGISTRATION_ID", registrationId);
                app.sendBroadcast(event);
                app.sendBroadcast(new Intent(event).setAction(ACTION_RECEIVE_MESSAGE).putExtra(EXTRA_EVENT, action));
            }
        });
    }

    /**
     * The id {@link #init} gave this install, or "" before the first init.
     */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    /**
     * Sets this install's alias (left as it is when null) and its tags (replaced when not null),
     * then tells the callback on the main thread, with code 0.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (alias != null) {
            editor.putString(KEY_ALIAS, alias);
        }
        if (tags != null) {
            editor.putStringSet(KEY_TAGS, new HashSet<>(tags));
        }
        editor.apply();
        log("alias " + alias + ", tags " + tags);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.gotResult(0, alias, tags);
                }
            }
        });
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
