// Stand-in for JPush's CustomMessage (not served by any registry): a custom (in-app) message push.
package cn.jpush.android.api;

/**
 * A custom message push, filled from the extras of the broadcast that delivered it.
 */
public class CustomMessage {

    public String title;
    public String message;
    /** The message's extra fields, as JSON text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
