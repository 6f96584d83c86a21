// Stand-in for RxPermissions 0.x for RxJava 2 (not served by any registry): asks for runtime permissions and emits whether they are granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runtime permissions for an activity or a fragment. {@link #request} emits one value, true when
 * every permission asked for is granted: at once when they already are, otherwise after the
 * system's permission dialog, which is shown through a small headless fragment of the activity.
 * Subscribe on the main thread; the value arrives there.
 */
public class RxPermissions {

    private static final String FRAGMENT_TAG = "RxPermissionsFragment";

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /**
     * For a fragment: its activity is looked up when permissions are requested.
     */
    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                FragmentActivity host = activity != null ? activity : fragment.getActivity();
                if (host == null) {
                    emitter.onError(new IllegalStateException("not attached to an activity"));
                    return;
                }
                if (allGranted(host, permissions)) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                requestFragment(host).request(permissions, emitter);
            }
        });
    }

    private static boolean allGranted(FragmentActivity host, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static RxPermissionsFragment requestFragment(FragmentActivity host) {
        FragmentManager manager = host.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
