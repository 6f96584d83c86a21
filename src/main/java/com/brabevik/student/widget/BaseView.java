package com.brabevik.student.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Base of the hand-drawn views. Subclass fields are initialised only after this constructor
 * returns, so initAttrs and init run once, on the first attach or measure, and initAfterMeasure
 * runs after every measure, when the sizes are known.
 */
public abstract class BaseView extends View {

    private AttributeSet attrs;
    private boolean initialized;

    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
    }

    private void ensureInit() {
        if (!initialized) {
            initialized = true;
            initAttrs(attrs);
            init();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInit();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureInit();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initAfterMeasure();
    }

    protected abstract void initAttrs(AttributeSet attrs);

    protected abstract void init();

    protected abstract void initAfterMeasure();
}
