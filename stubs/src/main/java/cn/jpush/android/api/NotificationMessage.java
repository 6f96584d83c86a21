// Stand-in for JPush's NotificationMessage (not served by any registry): a notification push as the receiver gets it.
package cn.jpush.android.api;

/**
 * A notification push, filled from the extras of the broadcast that delivered it.
 */
public class NotificationMessage {

    public int notificationId;
    public String notificationTitle;
    /** The push's extra fields, as JSON text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationTitle='" + notificationTitle
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
