// Stand-in for Umeng share's UMAuthListener (not served by any registry): the outcome of a platform sign-in.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Told how a sign-in started by {@link UMShareAPI#doOauthVerify} went. Exactly one of
 * onComplete, onError and onCancel ends each sign-in.
 */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /**
     * @param data the platform's answer, e.g. "access_token" and "openid" for WeChat
     */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
