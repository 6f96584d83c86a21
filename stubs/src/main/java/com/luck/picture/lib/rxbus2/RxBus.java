// Stand-in for PictureSelector 2's RxBus (not served by any registry): an app-wide event bus.
package com.luck.picture.lib.rxbus2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * One bus for the whole app. A posted event goes to whoever is subscribed at that moment; the app
 * only posts, so its events reach no one.
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
