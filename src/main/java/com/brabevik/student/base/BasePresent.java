package com.brabevik.student.base;

/**
 * Base of the presenters. The activity or fragment attaches itself before its initData runs and
 * detaches when it is destroyed, so getV() is the view only while that view is alive.
 */
public class BasePresent<V> {

    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    public V getV() {
        return v;
    }
}
