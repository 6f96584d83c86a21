/*
 * Puts a disk-cached string in front of a network Flowable, so a cached value can be shown before
 * the fresh one arrives.
 */
package com.brabevik.student.http;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetrofitCache {

    /**
     * With bool true, a subscriber first gets the cached string for cacheKey, if there is one,
     * read on the io scheduler and delivered on the main thread, then everything source emits;
     * concat subscribes to source only after the cache part completes. An empty or missing entry
     * just completes, so only source values arrive. With bool false, source is returned as is.
     */
    public static Flowable<String> load(final Context context, final String cacheKey, Flowable<String> source, boolean bool) {
        Flowable<String> cache = Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                String cacheStr = DiskCache.getInstance(context).get(cacheKey);
                if (!TextUtils.isEmpty(cacheStr)) {
                    e.onNext(cacheStr);
                    e.onComplete();
                } else {
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (!bool) {
            return source;
        }
        return Flowable.concat(cache, source);
    }

}
