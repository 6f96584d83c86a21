// Stand-in for JPush's TagAliasCallback (not served by any registry): the outcome of setting alias and tags.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told, on the main thread, how {@link JPushInterface#setAliasAndTags} went.
 */
public interface TagAliasCallback {

    /**
     * @param code 0 on success
     */
    void gotResult(int code, String alias, Set<String> tags);
}
