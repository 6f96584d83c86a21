package com.brabevik.student.push;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.luck.picture.lib.rxbus2.RxBus;
import com.brabevik.student.CApplication;
import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.SchoolRemindActivity;
import com.brabevik.student.event.StatusBarEvent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles JPush broadcasts by action. It stores the registration id, saves one type of custom
 * message, counts received notifications per type, and opens a screen when a notification is
 * tapped.
 */
public class MyReceiver extends BroadcastReceiver {
    private boolean isAppRunning = false;
    private static final String TAG = "ArtStepC_TAG";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception ends handling of this broadcast and is logged. This covers a null
        // bundle, extras that are not JSON, a missing JSON key or a counter that is not a number.
        try {
            Log.i("TAG", "getReg");
            Bundle bundle = intent.getExtras();
            // printBundle runs before the action dispatch, so an intent with no extras throws here
            // and none of the branches run.
            L.i(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            CApplication.RegistrationId="haha123";
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                L.i("[MyReceiver] 接收Registration Id : " + regId);
                Log.i("TAG", regId + "getReg");
                L.i(regId);
                // The id is saved only while none is stored yet. Later registrations never
                // overwrite it, and the "reg" event is posted only on that first save.
                if (String.valueOf(SpUtils.get(context, Constants.RegistrationId, "")).equals("")) {
                    SpUtils.put(context, Constants.RegistrationId, regId);
                    RxBus.getDefault().post(new StatusBarEvent("reg", "student"));
                }
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息1234: " + bundle.getString("cn.jpush.android.MESSAGE"));

                String message = bundle.getString("cn.jpush.android.MESSAGE");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                L.i("message" + message);
                L.i("extras" + extras);

                // The extras must be JSON holding "message extras key". If the key is missing,
                // getString throws and the message is not stored.
                JSONObject jsonObject = new JSONObject(extras);
                String key = jsonObject.getString("message extras key");
                // Only type "5" is kept, under birthdayContent, and each one replaces the previous
                // content.
                if (key.equals("5")) {
                    SpUtils.put(context, Constants.birthdayContent, bundle.getString("cn.jpush.android.MESSAGE"));

                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息123: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // This event is posted before the extras are parsed, so it fires even when the
                // extras are malformed.
                RxBus.getDefault().post(new StatusBarEvent("snotify", "snotify"));

                L.i(TAG, "[MyReceiver] 接收到推送下来的通知");

                L.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));


                String extras = bundle.getString("cn.jpush.android.EXTRA");
                JSONObject jsonObject = new JSONObject(extras);
                String keyss = jsonObject.getString("androidNotification extras key");

                // Each type increments its own counter, stored as a decimal string. For example,
                // "2" becomes "3". Unknown types leave every counter unchanged.
                switch (keyss) {
                    case "0":
                        // A missing counter reads as "0", so the first notification of a type
                        // stores "1".
                        SpUtils.put(context, "ClassRemid", String.valueOf(Integer.parseInt(String.valueOf(SpUtils.get(context, "ClassRemid", "0"))) + 1));
                        break;
                    case "1":
                        SpUtils.put(context, "DmRemid", String.valueOf(Integer.parseInt(String.valueOf(SpUtils.get(context, "DmRemid", "0"))) + 1));
                        break;
                    case "2":
                        SpUtils.put(context, "HomeWorkRemind", String.valueOf(Integer.parseInt(String.valueOf(SpUtils.get(context, "HomeWorkRemind", "0"))) + 1));
                        break;
                    case "3":
                        SpUtils.put(context, "SchoolRemind", String.valueOf(Integer.parseInt(String.valueOf(SpUtils.get(context, "SchoolRemind", "0"))) + 1));
                        break;
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                L.i(TAG, "[MyReceiver] 用户点击打开了通知");
                String message = bundle.getString("cn.jpush.android.MESSAGE");
                String extra = bundle.getString("cn.jpush.android.EXTRA");

                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息5: " + bundle.getString("cn.jpush.android.MESSAGE"));
                L.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getString("cn.jpush.android.MESSAGE"));
                L.i("extra" + extra);
                L.i("content" + message);

                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.intent.MESSAGE_RECEIVED"));
                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
                L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.TITLE"));
                // With no stored token the user goes to login, and the whole push bundle is
                // forwarded to it.
                if (SpUtils.get(context, Constants.Token, "").equals("")) {
                    Intent intent1 = new Intent(context, LoginActivity.class);
                    intent1.putExtras(bundle);
                    // NEW_TASK is needed because a receiver's context is not an activity.
                    // CLEAR_TOP reuses an existing instance and drops the activities above it.
                    intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent1);
                } else {

                    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

                    // Looks through up to 100 tasks for one whose top and base activities both
                    // belong to the app package.
                    List<ActivityManager.RunningTaskInfo> rti = am.getRunningTasks(100);
                    for (ActivityManager.RunningTaskInfo runningTaskInfo : rti) {


                        String topActivity = runningTaskInfo.topActivity.getPackageName();
                        String baseActivity = runningTaskInfo.baseActivity.getPackageName();

                        if (topActivity.equals("com.brabevik.student") && baseActivity.equals("com.brabevik.student")) {
                            isAppRunning = true;
                            break;
                        }
                    }

                    L.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息6: " + bundle.getString("cn.jpush.android.MESSAGE"));

                    // The extra is parsed only after the task scan. A missing or malformed extra
                    // ends handling with no screen opened.
                    JSONObject jsonObject = new JSONObject(extra);
                    String key = jsonObject.getString("androidNotification extras key");
                    // Types 0 and 1 open MainActivity at index 1, 2 and 6 at index 2, and 7 at
                    // index 3. Type 3 opens SchoolRemindActivity with the bundle, and 5 opens
                    // nothing.
                    switch (key) {
                        case "0":
                            Intent intentFruitDetail = new Intent(context, MainActivity.class);
                            intentFruitDetail.putExtra("index", 1);
                            intentFruitDetail.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentFruitDetail);

                            break;
                        case "1":
                            Intent intentFruitDetail2 = new Intent(context, MainActivity.class);
                            intentFruitDetail2.putExtra("index", 1);
                            intentFruitDetail2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentFruitDetail2);

                            break;
                        case "2":
                            Intent intentFruitDetail3 = new Intent(context, MainActivity.class);
                            intentFruitDetail3.putExtra("index", 2);
                            intentFruitDetail3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentFruitDetail3);

                            break;
                        case "3":
                            Intent intent12 = new Intent(context, SchoolRemindActivity.class);
                            intent12.putExtras(bundle);
                            intent12.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent12);
                            break;

                        case "5":
                            break;
                        case "6":
                            Intent intentHome = new Intent(context, MainActivity.class);
                            intentHome.putExtra("index", 2);
                            intentHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentHome);

                            break;
                        case "7":
                            Intent intentFruitDetail7 = new Intent(context, MainActivity.class);
                            intentFruitDetail7.putExtra("index", 3);
                            intentFruitDetail7.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intentFruitDetail7);

                            break;

                        default:
                            // key作为数组截取
                            String pushTypeKey = jsonObject.getString("androidNotification extras key");

                            // Other keys are split on ":". For example, "102:a:b" gives three
                            // parts, and the first is "102".
                            String[] keySplit = pushTypeKey.split(":");
                            for (String k : keySplit) {
                                System.out.println(k.toString());
                            }
                            if (keySplit.length == 3) {
                                switch (keySplit[0]) {
                                    case "102":
                                        break;
                                    case "101":
                                        break;
                                    default:
                                        break;
                                }

                            }
                    }


                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                L.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads as false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                L.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                L.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            Log.e(TAG, "[MyReceiver] failed to handle " + intent.getAction(), e);
        }
    }

    /**
     * 打印所有的 intent extra 数据
     */
    private static String printBundle(Bundle bundle) {
        // Builds one log line per bundle key. The notification id is read as an int, the
        // connection change as a boolean, the extra is expanded field by field, and every other
        // key is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent extra adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    L.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra adds no line for that key, but the other keys are still
                    // printed.
                    L.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
