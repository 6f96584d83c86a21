// Stand-in for XDroidMvp's NetProvider (not served by any registry): the app's network settings, registered with XApi.
package cn.droidlover.xdroidmvp.net;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Network settings the app registers through {@link XApi#registerProvider(NetProvider)}: what the
 * HTTP client is built from, and a first look at every failed request.
 */
public interface NetProvider {

    Interceptor[] configInterceptors();

    void configHttps(OkHttpClient.Builder builder);

    CookieJar configCookie();

    RequestHandler configHandler();

    long configConnectTimeoutMills();

    long configReadTimeoutMills();

    boolean configLogEnable();

    /**
     * Offered every failure before the subscriber's {@code onFail}; returning true consumes it.
     */
    boolean handleError(NetError error);

    boolean dispatchProgressEnable();
}
