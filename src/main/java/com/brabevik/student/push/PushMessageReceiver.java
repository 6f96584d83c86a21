/*
 * Receives JPush callbacks and turns push notifications into app navigation and a stored reminder
 * count. When a notification arrives, onNotifyMessageArrived sets two CApplication refresh flags
 * and may add one to the "RemindNum" value kept through SpUtils. When the user taps a
 * notification, onNotifyMessageOpened reads the same extras key and starts the activity chosen
 * from it. Both methods read that key either as a plain type code or as a colon-separated string
 * of exactly three parts. The opening path scans running tasks to set isAppRunning, which decides
 * the pushFlag extra handed to most target screens, while the other callbacks only log or defer to
 * the JPush base class.
 */
package com.brabevik.student.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.brabevik.student.CApplication;
import com.brabevik.student.activity.DatePreviewActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.MyMessageListActivity;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.activity.RecentlySCourseDetailActivity;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;

import org.json.JSONObject;

import java.util.List;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";
    /**
     * Starts false and is set to true only by the task scan in onNotifyMessageOpened; the branches
     * that pass pushFlag turn true into "0" and false into "1".
     */
    private boolean isAppRunning = false;

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom (non-notification) messages are only logged; they never start a screen or touch
        // the reminder count.
        Log.e(TAG, "[onMessage] " + customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
        try{
            //先判断程序是否正在运行
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Looks at up to 100 tasks; a match needs both the top and the base activity to come
            // from the app's package, so a task where the app sits under another app's activity
            // does not count.
            List<ActivityManager.RunningTaskInfo> infos = manager.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : infos) {
                if (info.topActivity.getPackageName().equals("com.brabevik.student") && info.baseActivity.getPackageName().equals("com.brabevik.student")) {
                    isAppRunning = true; //两个条件都成立，说明程序正在运行
                    break;
                }
            }
            if(isAppRunning){
                L.i("isAppRunning");
            }else{
                L.i("noAppRunning");
            }
            // notificationExtras must be a JSON object text; invalid JSON or a missing key throws
            // here or on the next read, is caught at the end, and then nothing opens.
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            L.i(TAG,jsonObject.toString());
            // Plain codes "2" to "7" map to switchInt 0 to 5; any other value leaves -1 and falls
            // through to the colon-separated parsing in the last else branch, e.g. "3" gives 1 and
            // opens MyMessageListActivity.
            String rank = jsonObject.getString("androidNotification extras key");
            int switchInt = -1;
            switch (rank) {
                case "2":
                    switchInt = 0;
                    break;
                case "3":
                    switchInt = 1;
                    break;
                case "4":
                    switchInt = 2;
                    break;
                case "5":
                    switchInt = 3;
                    break;
                case "6":
                    switchInt = 4;
                    break;
                case "7":
                    switchInt = 5;
                    break;
                default:
                    break;
            }
            if (switchInt == 0) {
                Intent intent = new Intent(context, MainActivity.class);
                // The tab index depends on CApplication.isAppointmentFlag: 3 when it is set,
                // otherwise 2.
                if(CApplication.isAppointmentFlag){
                    intent.putExtra("index", 3);
                }else{
                    intent.putExtra("index", 2);
                }
                if(isAppRunning){
                    intent.putExtra("pushFlag","0");
                }else{
                    intent.putExtra("pushFlag","1");
                }
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a receiver
                // context rather than an activity; CLEAR_TOP reuses an existing MainActivity and
                // removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if (switchInt == 1) {
                Intent intent = new Intent(context, MyMessageListActivity.class);
                intent.putExtra("index", 0);
                if(isAppRunning){
                    intent.putExtra("pushFlag","0");
                }else{
                    intent.putExtra("pushFlag","1");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else if (switchInt == 2) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("index", 0);
                if(isAppRunning){
                    intent.putExtra("pushFlag","0");
                }else{
                    intent.putExtra("pushFlag","1");
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if(switchInt==3){
                // this type opens nothing
            }else if(switchInt==4){
                // Codes "6" and "7" pass no pushFlag extra, unlike codes "2" to "4", so the target
                // sees that extra as absent.
                Intent intent = new Intent(context, MainActivity.class);
                if(CApplication.isAppointmentFlag){
                    intent.putExtra("index", 3);
                }else{
                    intent.putExtra("index", 2);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            }else if(switchInt==5){
                // Code "7" uses indexes one higher than codes "2" and "6": 4 when the flag is set,
                // otherwise 3.
                Intent intent = new Intent(context, MainActivity.class);
                if(CApplication.isAppointmentFlag){
                    intent.putExtra("index", 4);
                }else{
                    intent.putExtra("index", 3);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } else {
                // The same key is split on ':' and only a result of exactly three parts goes on,
                // so "101:x:55" opens DatePreviewActivity with id "55" while a two- or four-part
                // value opens nothing.
                String[] splits = jsonObject.getString("androidNotification extras key")
                        .split(":");
                for (String string : splits) {
                    L.i(TAG,string.toString());
                }
                if (splits.length == 3) {
                    int tag = -1;
                    // First-part mapping: "101" to 0, "102" to 1, "0" to 2, "1" to 3, "4" to 4;
                    // any other first part leaves -1 and nothing is started.
                    switch (splits[0]) {
                        case "1":
                            tag = 3;
                            break;
                        case "0":
                            tag = 2;
                            break;
                        case "101":
                            tag = 0;
                            break;
                        case "102":
                            tag = 1;
                            break;
                        case "4":
                            tag = 4;
                            break;
                        default:
                            break;
                    }
                    switch (tag) {
                        case 0:
                            Intent intent = new Intent(context, DatePreviewActivity.class);
                            if(isAppRunning){
                                intent.putExtra("pushFlag","0");
                            }else{
                                intent.putExtra("pushFlag","1");
                            }
                            // Only the third part is used as the id here; the middle part is
                            // ignored.
                            intent.putExtra("id", splits[2]);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            break;
                        case 1:
                            // For "102" a screen opens only when the middle part is exactly "1";
                            // any other middle value ends the tap without navigation.
                            if (splits[1].equals("1")) {
                                Intent intent2 = new Intent(context, RecentlyCourseDetailActivity.class);
                                if(isAppRunning){
                                    intent2.putExtra("pushFlag","0");
                                }else{
                                    intent2.putExtra("pushFlag","1");
                                }
                                intent2.putExtra("id", splits[2]);
                                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent2);
                            }
                            break;
                        case 2:
                            // The stored reminder count is only logged on this path, never
                            // changed.
                            L.i(TAG,"" + Integer.parseInt(String.valueOf(SpUtils.get(context, "RemindNum", 0))));
                            Intent sIntent2 = new Intent(context, RecentlySCourseDetailActivity.class);
                            if(isAppRunning){
                                sIntent2.putExtra("pushFlag","0");
                            }else{
                                sIntent2.putExtra("pushFlag","1");
                            }
                            // Tags 2, 3 and 4 all open RecentlySCourseDetailActivity with the same
                            // extras: the middle part as id and the third as studentId, so
                            // "0:57:9" gives id "57" and studentId "9".
                            sIntent2.putExtra("id", splits[1]);
                            sIntent2.putExtra("studentId", splits[2]);
                            sIntent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(sIntent2);
                            break;
                        case 3:
                            L.i(TAG,"" + Integer.parseInt(String.valueOf(SpUtils.get(context, "RemindNum", 0))));
                            Intent sIntent = new Intent(context, RecentlySCourseDetailActivity.class);
                            if(isAppRunning){
                                sIntent.putExtra("pushFlag","0");
                            }else{
                                sIntent.putExtra("pushFlag","1");
                            }
                            sIntent.putExtra("id", splits[1]);
                            sIntent.putExtra("studentId", splits[2]);
                            sIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(sIntent);
                            break;
                        case 4:
                            L.i(TAG,"" + Integer.parseInt(String.valueOf(SpUtils.get(context, "RemindNum", 0))));
                            Intent mIntent = new Intent(context, RecentlySCourseDetailActivity.class);
                            if(isAppRunning){
                                mIntent.putExtra("pushFlag","0");
                            }else{
                                mIntent.putExtra("pushFlag","1");
                            }
                            mIntent.putExtra("id", splits[1]);
                            mIntent.putExtra("studentId", splits[2]);
                            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(mIntent);
                            break;
                        default:
                            break;
                    }
                }
            }

        }catch (Throwable e){
            // Catching Throwable covers JSON errors, a null task list entry or a failed activity
            // start, so a malformed notification is logged instead of escaping the callback.
            Log.e(TAG, "[onNotifyMessageOpened] could not open target", e);
        }

    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The JPush action extra tells which notification button was pressed; the method reads
        // only that key.
        Bundle bundle = intent.getExtras();
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        // Without the action extra the click cannot be matched to a button, so the method logs and
        // stops.
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The three known button values, and any unknown one, only produce a log line; no screen
        // is started.
        if (nActionExtra.equals("my_extra1")) {// 通知栏上按钮一的点击动作
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {// 通知栏上按钮二的点击动作
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {// 通知栏上按钮三的点击动作
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageArrived] " + message);
        // Any failure here, from parsing or from reading and storing the count, is caught and
        // dropped without a log, so arrival never throws out of the callback.
        try{
            JSONObject jsonObject = new JSONObject(message.notificationExtras);
            L.i(TAG,jsonObject.toString());
            // Both refresh flags are set once the extras parse as JSON, before the key is read, so
            // they are set even when the key is missing.
            CApplication.homeNeedRefresh = true;
            CApplication.homeNaNeedRefresh = true;
            String rank = jsonObject.getString("androidNotification extras key");
            int switchInt = -1;
            // Only "3" counts as a plain code on arrival; other plain codes such as "2" reach the
            // split branch, give a single part and leave the count unchanged.
            switch (rank) {
                case "3":
                    switchInt = 0;
                    break;
                default:
                    break;
            }
            if (switchInt == 0) {
                // RemindNum is read with a default of 0, turned to text and parsed back, then
                // stored plus one, so a stored 2 becomes 3; a stored value that is not numeric
                // text makes parseInt throw and the count stays as it was.
                SpUtils.put(context, "RemindNum", Integer.parseInt(String.valueOf(SpUtils.get(context, "RemindNum", 0)))+1);
            }else {
                String[] splits = jsonObject.getString("androidNotification extras key")
                        .split(":");
                for (String string : splits) {
                    L.i(TAG,string.toString());
                }
                // Logs the count before any increment on this path.
                L.i(TAG,"" + Integer.parseInt(String.valueOf(SpUtils.get(context, "RemindNum", 0))));
                if (splits.length == 3) {
                    int tag = -1;
                    // Only first parts "0" and "1" raise the count; "101", "102" and "4", which
                    // open screens on tap, leave it unchanged on arrival.
                    switch (splits[0]) {
                        case "1":
                            tag = 1;
                            break;
                        case "0":
                            tag = 0;
                            break;
                        default:
                            break;
                    }
                    // Both recognised tags add exactly one to the stored count in the same way.
                    switch (tag) {
                        case 0:
                            SpUtils.put(context, "RemindNum", Integer.parseInt(String.valueOf(SpUtils.get(context, "RemindNum", 0)))+1);
                            break;
                        case 1:
                            SpUtils.put(context, "RemindNum", Integer.parseInt(String.valueOf(SpUtils.get(context, "RemindNum", 0)))+1);

                            break;
                        default:
                            break;
                    }
                }
            }

        }catch (Throwable e){

        }

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + message);
    }

    /**
     * The registration id is only logged; it is not stored or sent anywhere here.
     */
    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    /**
     * Tag, alias and mobile number results are handed to the JPush base class unchanged.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);

    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }


}
