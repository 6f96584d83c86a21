// Stand-in for Umeng share's UMShareAPI (not served by any registry): WeChat sign-in and share, on a device without WeChat.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Entry point of sign-in and share. This build has no WeChat SDK, so every request ends the way
 * it ends on a device where WeChat is not installed: no screen opens, nothing is sent, and the
 * listener gets {@code onError} with the message {@value #NOT_INSTALLED} (no {@code onStart},
 * as nothing starts), posted to the main thread. No user data is ever made up.
 */
public class UMShareAPI {

    private static final String TAG = "UMShareAPI";
    static final String NOT_INSTALLED = "未安装微信";
    private static final int ACTION_AUTHORIZE = 0;

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Asks the platform's app to authorise this app; ends in {@code onError} as WeChat is absent.
     */
    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        Log.i(TAG, "authorise " + platform + ": " + NOT_INSTALLED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(platform, ACTION_AUTHORIZE, new Throwable(NOT_INSTALLED));
                }
            }
        });
    }

    /**
     * Takes the result of the platform app's screen. No platform screen is ever opened here, so
     * there is no request waiting for one.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void share(final SHARE_MEDIA platform, Object media, final UMShareListener listener) {
        Log.i(TAG, "share " + media + " to " + platform + ": " + NOT_INSTALLED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(platform, new Throwable(NOT_INSTALLED));
                }
            }
        });
    }
}
