/*
 * Touches pass through onInterceptTouchEvent, which records the touched row and its menu width on
 * down and claims the gesture once it is a horizontal drag. onTouchEvent then scrolls that row
 * with the finger and, on release, snaps it open or shut with a Scroller. computeScroll advances
 * the snap frame by frame on scrollingView, the row being animated. openView tracks the row left
 * open, so a touch on another row or a call to closeMenu can shut it.
 */
package com.brabevik.student.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Vertical list whose rows slide left to uncover a menu (e.g. a delete button). A row is a
 * ViewGroup whose last child is the menu, laid out beyond the row's right edge with a fixed width;
 * a horizontal drag scrolls the row by up to that width. Only one row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    /**
     * Release speed in px per second above which the fling direction, not the distance dragged,
     * decides open or shut.
     */
    private static final int SNAP_VELOCITY = 600;

    private int touchSlop;
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * The row under the current gesture, or null when the touch falls between rows.
     */
    private ViewGroup flingView;
    /**
     * The row whose menu is shown; null when none is.
     */
    private ViewGroup openView;
    /**
     * The row the Scroller is animating; it can differ from flingView while an earlier snap is
     * still running.
     */
    private ViewGroup scrollingView;
    private int menuWidth;
    private float firstX, firstY, lastX;
    private boolean sliding;
    private Rect touchFrame = new Rect();

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        obtainVelocity(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A running snap is jumped to its end so the new gesture starts from a settled
                // row.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    scrollingView.scrollTo(scroller.getFinalX(), 0);
                }
                firstX = lastX = x;
                firstY = y;
                sliding = false;
                flingView = rowAt((int) x, (int) y);
                menuWidth = menuWidthOf(flingView);
                // Touching anywhere but the open row closes it.
                if (openView != null && openView != flingView) {
                    closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(x - firstX);
                float dy = Math.abs(y - firstY);
                // A drag is claimed only on a row with a hidden menu, and only when horizontal
                // movement passes the touch slop and outweighs vertical movement; otherwise super
                // keeps normal list scrolling.
                if (flingView != null && menuWidth > 0 && dx > touchSlop && dx > dy) {
                    sliding = true;
                    lastX = x;
                    // Stops parent views from taking the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseVelocity();
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || flingView == null) {
            return super.onTouchEvent(e);
        }
        obtainVelocity(e);
        float x = e.getX();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX - x positive and opens the row further; the
                // result is clamped to 0 through menuWidth.
                int target = (int) (flingView.getScrollX() + lastX - x);
                flingView.scrollTo(Math.max(0, Math.min(target, menuWidth)), 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in px per second; a negative value means a leftward fling.
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                int scrollX = flingView.getScrollX();
                boolean open;
                if (Math.abs(velocity) > SNAP_VELOCITY) {
                    open = velocity < 0;
                } else {
                    // Example with a 200 px menu: released at scrollX 120 with velocity 300, the
                    // row opens because 120 is past 100, and it animates the remaining 80 px over
                    // 80 ms.
                    open = scrollX > menuWidth / 2;
                }
                int dx = (open ? menuWidth : 0) - scrollX;
                if (!scroller.isFinished() && scrollingView != null) {
                    scroller.abortAnimation();
                    scrollingView.scrollTo(scroller.getFinalX(), 0);
                }
                scrollingView = flingView;
                scroller.startScroll(scrollX, 0, dx, 0, Math.abs(dx));
                openView = open ? flingView : null;
                sliding = false;
                releaseVelocity();
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Each invalidate leads to another computeScroll until the Scroller reports it has
        // finished.
        if (scroller.computeScrollOffset() && scrollingView != null) {
            scrollingView.scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    /**
     * Slides the open row, if any, back to its closed position.
     */
    public void closeMenu() {
        // The row is animated shut over 300 ms; openView is cleared even when the row was already
        // closed.
        if (openView != null && openView.getScrollX() != 0) {
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
                scrollingView.scrollTo(scroller.getFinalX(), 0);
            }
            scrollingView = openView;
            scroller.startScroll(openView.getScrollX(), 0, -openView.getScrollX(), 0, 300);
            invalidate();
        }
        openView = null;
    }

    private ViewGroup rowAt(int x, int y) {
        // Children are scanned last to first so the topmost of overlapping rows wins; hit rects
        // are in this view's coordinates, the same as the event's.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == VISIBLE && child instanceof ViewGroup) {
                child.getHitRect(touchFrame);
                if (touchFrame.contains(x, y)) {
                    return (ViewGroup) child;
                }
            }
        }
        return null;
    }

    private int menuWidthOf(ViewGroup row) {
        // A row needs both content and a menu, so fewer than two children means no menu.
        if (row == null || row.getChildCount() < 2) {
            return 0;
        }
        View menu = row.getChildAt(row.getChildCount() - 1);
        // A menu that already shows inside the row has nothing to uncover.
        if (menu.getVisibility() == GONE || menu.getLeft() < row.getWidth()) {
            return 0;
        }
        return menu.getWidth();
    }

    private void obtainVelocity(MotionEvent e) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    /**
     * The tracker is recycled at the end of each gesture and obtained anew by the next event.
     */
    private void releaseVelocity() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
