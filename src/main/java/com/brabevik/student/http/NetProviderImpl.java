/*
 * NetProvider for the xdroidmvp network layer that adds nothing. It supplies an empty interceptor
 * array and leaves the HTTPS builder untouched. It returns null for the cookie jar and request
 * handler, 0 for both timeouts, and false for error handling, logging and progress dispatch.
 */
package com.brabevik.student.http;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class NetProviderImpl implements NetProvider {
    @Override
    public Interceptor[] configInterceptors() {
        return new Interceptor[0];
    }

    @Override
    public void configHttps(OkHttpClient.Builder builder) {

    }

    @Override
    public CookieJar configCookie() {
        return null;
    }

    @Override
    public long configConnectTimeoutMills() {
        return 0;
    }

    @Override
    public long configReadTimeoutMills() {
        return 0;
    }

    @Override
    public RequestHandler configHandler() {
        return null;
    }

    @Override
    public boolean handleError(NetError error) {
        return false;
    }

    @Override
    public boolean configLogEnable() {
        return false;
    }

    @Override
    public boolean dispatchProgressEnable() {
        return false;
    }

}
