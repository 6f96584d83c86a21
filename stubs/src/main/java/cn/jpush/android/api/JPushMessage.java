// Stand-in for JPush's JPushMessage (not served by any registry): the result of a tag, alias or mobile-number operation.
package cn.jpush.android.api;

/**
 * The result of a tag, alias or mobile-number operation of the newer JPush API. The app uses the
 * older {@link JPushInterface#setAliasAndTags} with its own callback, so none is ever delivered.
 */
public class JPushMessage {
}
