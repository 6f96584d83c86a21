// Stand-in for XDroidMvp's XApi (not served by any registry): the registered NetProvider and the request-chain transformers.
package cn.droidlover.xdroidmvp.net;

import org.reactivestreams.Publisher;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the app's {@link NetProvider} and gives the two transformers every request chain starts
 * with: {@link #getScheduler()} and then {@link #getApiTransformer()}.
 */
public class XApi {
    private static volatile NetProvider commonProvider;

    private XApi() {
    }

    /**
     * Registers the provider the HTTP client is built from and that sees every failure first.
     */
    public static void registerProvider(NetProvider provider) {
        commonProvider = provider;
    }

    /**
     * The registered provider, or null before {@link #registerProvider(NetProvider)}.
     */
    public static NetProvider getCommonProvider() {
        return commonProvider;
    }

    /**
     * Runs the request on the IO scheduler and delivers its result on the main thread.
     */
    public static <T> FlowableTransformer<T, T> getScheduler() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Turns every failure of the request (transport, HTTP status, a null or unreadable body) into
     * a {@link NetError}. Results pass unchanged, whatever business code they carry.
     */
    public static <T> FlowableTransformer<T, T> getApiTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.onErrorResumeNext(new Function<Throwable, Publisher<T>>() {
                    @Override
                    public Publisher<T> apply(Throwable e) {
                        return Flowable.error(NetError.of(e));
                    }
                });
            }
        };
    }
}
