package com.brabevik.student.event;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The app's event bus. An event goes to every live subscription for its class, on the thread that
 * sends it.
 */
public class RxBus {

    private static volatile RxBus instance;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Deque<Disposable> subscriptions = new ArrayDeque<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable subscribe(Class<T> eventType, Consumer<T> consumer) {
        Disposable disposable = bus.ofType(eventType).subscribe(consumer);
        synchronized (subscriptions) {
            subscriptions.push(disposable);
        }
        return disposable;
    }

    /**
     * Ends the most recent subscription still running (EditDateActivity ends the one it made).
     */
    public void unSubcribe() {
        synchronized (subscriptions) {
            while (!subscriptions.isEmpty()) {
                Disposable disposable = subscriptions.pop();
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                    return;
                }
            }
        }
    }
}
