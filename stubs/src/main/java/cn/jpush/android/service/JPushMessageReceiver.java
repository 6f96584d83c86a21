// Stand-in for JPush's JPushMessageReceiver (not served by any registry): turns the push broadcasts into callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Base of the app's push receiver. Each broadcast is one push event, named by its action, or,
 * for the action {@code cn.jpush.android.intent.RECEIVE_MESSAGE} that the receiver is declared
 * with, by the string extra {@code cn.jpush.android.EVENT} (this is how
 * {@link cn.jpush.android.api.JPushInterface} and a run that simulates a push send them). Events
 * and the callback each one reaches:
 * <ul>
 * <li>{@code cn.jpush.android.intent.REGISTRATION}: onRegister with extra {@code cn.jpush.android.REGISTRATION_ID}</li>
 * <li>{@code cn.jpush.android.intent.MESSAGE_RECEIVED}: onMessage</li>
 * <li>{@code cn.jpush.android.intent.NOTIFICATION_RECEIVED}: onNotifyMessageArrived</li>
 * <li>{@code cn.jpush.android.intent.NOTIFICATION_OPENED}: onNotifyMessageOpened</li>
 * <li>{@code cn.jpush.android.intent.NOTIFICATION_DISMISSED}: onNotifyMessageDismiss</li>
 * <li>{@code cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION}: onMultiActionClicked with the broadcast itself</li>
 * <li>{@code cn.jpush.android.intent.CONNECTION}: onConnected with extra {@code cn.jpush.android.CONNECTION_CHANGE}</li>
 * </ul>
 * Messages are read from the extras {@code cn.jpush.android.EXTRA} (JSON), {@code .MESSAGE},
 * {@code .TITLE}, {@code .NOTIFICATION_CONTENT_TITLE} and {@code .NOTIFICATION_ID}. Every
 * callback does nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    private static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Same key as in JPushInterface. */
    private static final String EXTRA_EVENT = "cn.jpush.android.EVENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String event = intent.getAction();
        if (ACTION_RECEIVE_MESSAGE.equals(event)) {
            event = intent.getStringExtra(EXTRA_EVENT);
        }
        if (event == null) {
            return;
        }
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        switch (event) {
            case "cn.jpush.android.intent.REGISTRATION":
                onRegister(context, extras.getString("cn.jpush.android.REGISTRATION_ID"));
                break;
            case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                CustomMessage message = new CustomMessage();
                message.title = extras.getString("cn.jpush.android.TITLE");
                message.message = extras.getString("cn.jpush.android.MESSAGE");
                message.extra = extras.getString("cn.jpush.android.EXTRA");
                onMessage(context, message);
                break;
            case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                onNotifyMessageArrived(context, notification(extras));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                onNotifyMessageOpened(context, notification(extras));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_DISMISSED":
                onNotifyMessageDismiss(context, notification(extras));
                break;
            case "cn.jpush.android.intent.NOTIFICATION_CLICK_ACTION":
                onMultiActionClicked(context, intent);
                break;
            case "cn.jpush.android.intent.CONNECTION":
                onConnected(context, extras.getBoolean("cn.jpush.android.CONNECTION_CHANGE", false));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Bundle extras) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = extras.getInt("cn.jpush.android.NOTIFICATION_ID");
        message.notificationTitle = extras.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        message.notificationExtras = extras.getString("cn.jpush.android.EXTRA");
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
