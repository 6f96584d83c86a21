/*
 * Builds Retrofit service proxies lazily and caches them by base URL, so each server gets one
 * ApiService for the life of the process. The shared OkHttpClient is built on the first
 * getApiService call and never rebuilt. The NetProvider must therefore be registered with XApi
 * before any service is requested, and later changes to it are not picked up.
 */
package com.brabevik.student.http;

import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.XApi;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gives the ApiService of a server, one per base URL. All of them share one OkHttpClient, set up
 * from the NetProvider registered with XApi (CApplication registers NetProviderImpl): its
 * timeouts (0 keeps OkHttp's default), interceptors, cookie jar and https set-up.
 */
public class RetrofitManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object to other
     * threads.
     */
    private static volatile RetrofitManager instance;

    /**
     * Keyed by the exact URL string, so two spellings of one server give two services.
     */
    private final Map<String, ApiService> apiServices = new HashMap<>();
    private OkHttpClient client;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized guards both the map and the lazy client, so concurrent first calls build one
     * client and one service per URL. Retrofit's builder throws IllegalArgumentException for a URL
     * whose path does not end in "/", and then nothing is cached.
     */
    public synchronized ApiService getApiService(String baseUrl) {
        ApiService apiService = apiServices.get(baseUrl);
        if (apiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
            apiServices.put(baseUrl, apiService);
        }
        return apiService;
    }

    private OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            NetProvider provider = XApi.getCommonProvider();
            if (provider != null) {
                // Negative values are skipped as well as 0, so OkHttp's own default stays in
                // place.
                if (provider.configConnectTimeoutMills() > 0) {
                    builder.connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS);
                }
                if (provider.configReadTimeoutMills() > 0) {
                    builder.readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
                }
                CookieJar cookieJar = provider.configCookie();
                if (cookieJar != null) {
                    builder.cookieJar(cookieJar);
                }
                Interceptor[] interceptors = provider.configInterceptors();
                if (interceptors != null) {
                    // Interceptors are added in array order, which is the order OkHttp runs them
                    // on each request.
                    for (Interceptor interceptor : interceptors) {
                        builder.addInterceptor(interceptor);
                    }
                }
                // Called last, after timeouts, cookies and interceptors, so the provider sees and
                // can replace any of those settings on the builder.
                provider.configHttps(builder);
            }
            client = builder.build();
        }
        return client;
    }
}
