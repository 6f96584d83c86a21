// Stand-in for XDroidMvp's ApiSubscriber (not served by any registry): the subscriber of every request chain.
package cn.droidlover.xdroidmvp.net;

import org.reactivestreams.Subscription;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Calls {@link #onSuccess(Object)} for each result and {@link #onFail(NetError)} once for any
 * failure, including an exception thrown by {@code onSuccess}. A registered {@link NetProvider}
 * sees the failure first and may consume it.
 */
public abstract class ApiSubscriber<T> implements FlowableSubscriber<T> {
    private Subscription subscription;
    private boolean done;

    @Override
    public void onSubscribe(Subscription s) {
        if (subscription != null) {
            s.cancel();
            return;
        }
        subscription = s;
        s.request(Long.MAX_VALUE);
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }
        try {
            onSuccess(t);
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            subscription.cancel();
            onError(new NetError(e, NetError.OTHER_ERROR));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (done) {
            RxJavaPlugins.onError(e);
            return;
        }
        done = true;
        NetError error = NetError.of(e);
        NetProvider provider = XApi.getCommonProvider();
        if (provider != null && provider.handleError(error)) {
            return;
        }
        onFail(error);
    }

    @Override
    public void onComplete() {
        done = true;
    }

    protected abstract void onFail(NetError error);

    protected abstract void onSuccess(T t);
}
