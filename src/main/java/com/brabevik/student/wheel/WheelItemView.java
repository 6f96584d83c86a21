/*
 * Turns a list of WheelItem texts into a vertical wheel picker whose whole state is one pixel
 * offset. setItems and setSelectedIndex set that offset directly, and onTouchEvent changes it
 * while dragging. After the finger lifts, onTouchEvent hands the motion to a Scroller, and
 * computeScroll copies the scroller's position back into offset each frame. onDraw and
 * getSelectedIndex both work only from offset, so the selected row is the row nearest to it. A
 * drag or cancel ends with a short scroll onto a row, a fling's end point is snapped to a row, and
 * a tap scrolls by whole rows.
 */
package com.brabevik.student.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

/**
 * Single-column wheel picker. It shows five rows with the selected one in the middle between two
 * lines; dragging or flinging turns the wheel, which always comes to rest on a row, and tapping a
 * row above or below the middle turns it there.
 */
public class WheelItemView extends View {

    /**
     * Gives the measured height of five rows; onDraw uses its half, rounded down to 2, to choose
     * how many rows on each side of the middle to consider.
     */
    private static final int VISIBLE_COUNT = 5;
    private static final int COLOR_SELECTED = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_NORMAL = Color.rgb(0xAA, 0xAA, 0xAA);
    private static final int COLOR_LINE = Color.rgb(0xDD, 0xDD, 0xDD);

    private WheelItem[] items = new WheelItem[0];
    /**
     * Row height in pixels (40 dp, e.g. 120 px at density 3) and the unit of offset; every
     * programmatic scroll target is a multiple of it.
     */
    private int itemHeight;
    private Paint textPaint;
    private Paint linePaint;
    /**
     * Animates offset after a finger lifts; each direct change of offset first stops it with
     * forceFinished, so computeScroll cannot overwrite the new value.
     */
    private Scroller scroller;
    /**
     * Obtained on the first event of a gesture and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    /**
     * Distance a finger must move from downY before a press counts as a drag rather than a tap.
     */
    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    /**
     * How far the wheel has turned, in pixels: row i is in the middle at i * itemHeight.
     */
    private int offset;
    /**
     * downY is where the press began and is used for the slop test; lastY is the previous drag
     * position, so each move adds only the new distance to offset.
     */
    private float downY;
    private float lastY;
    /**
     * Set once the slop is passed and reset on the next down; on up it decides between fling or
     * settle and tap.
     */
    private boolean dragging;

    public WheelItemView(Context context) {
        super(context);
        init(context);
    }

    public WheelItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        // The cast truncates: 40 dp at density 2.625 gives 105 px.
        itemHeight = (int) (40 * density);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(COLOR_LINE);
        // Keeps the divider at least 1 px wide on low-density screens.
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Shows the items and selects the first. A null array empties the wheel.
     */
    public void setItems(WheelItem[] items) {
        // The caller's array is kept by reference, so later changes to its elements show on the
        // next measure or draw.
        this.items = items == null ? new WheelItem[0] : items;
        // Stops any running scroll first; otherwise computeScroll would move offset away from the
        // reset 0.
        scroller.forceFinished(true);
        offset = 0;
        // A new layout is needed because the measured width depends on the widest text.
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        if (items.length == 0) {
            return -1;
        }
        // Rounds offset to the nearest row: with 120 px rows, offset 170 gives 1.42, which is row
        // 1, and offset 190 gives 1.58, which is row 2.
        return clampIndex(Math.round((float) offset / itemHeight));
    }

    /**
     * Turns the wheel straight to the item; an index past either end selects that end.
     */
    public void setSelectedIndex(int index) {
        scroller.forceFinished(true);
        // An empty list keeps offset at 0; otherwise index 7 on a 5-item list becomes 4 *
        // itemHeight.
        offset = items.length == 0 ? 0 : clampIndex(index) * itemHeight;
        invalidate();
    }

    private int clampIndex(int index) {
        // With an empty list, items.length - 1 is -1 and the result is 0, so callers test for an
        // empty list before using the result as an index.
        return Math.max(0, Math.min(index, items.length - 1));
    }

    private int maxOffset() {
        // Offset of the last row; it is 0 for one item or none, which pins drags and flings at the
        // top.
        return Math.max(0, items.length - 1) * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (WheelItem item : items) {
            if (item != null && item.getShowText() != null) {
                textWidth = Math.max(textWidth, textPaint.measureText(item.getShowText()));
            }
        }
        // Width is the widest text plus one row height of room plus padding; null items and null
        // texts are skipped, and an exact or at-most spec can override the result.
        int width = resolveSize((int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Height is exactly five rows plus padding, unless the parent imposes a size.
        int height = resolveSize(itemHeight * VISIBLE_COUNT + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The two lines sit half a row above and below the vertical centre, framing the middle
        // row; they are drawn even when the list is empty.
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2f, getWidth() - getPaddingRight(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2f, getWidth() - getPaddingRight(), centerY + itemHeight / 2f, linePaint);
        if (items.length == 0) {
            return;
        }
        int selected = getSelectedIndex();
        // Only rows within three of row offset / itemHeight are visited: at offset 600 with 120 px
        // rows that is rows 2 to 8, clipped to the list.
        int first = Math.max(0, offset / itemHeight - VISIBLE_COUNT / 2 - 1);
        int last = Math.min(items.length - 1, offset / itemHeight + VISIBLE_COUNT / 2 + 1);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Three rows' height, e.g. 360 px for 120 px rows; rows whose centre lies farther than
        // this from the middle are skipped.
        float halfVisible = itemHeight * (VISIBLE_COUNT / 2f + 0.5f);
        for (int i = first; i <= last; i++) {
            if (items[i] == null || items[i].getShowText() == null) {
                continue;
            }
            // A row's centre sits i rows below the middle, minus the scroll: row 3 at offset 300
            // with 120 px rows lands 60 px below centre.
            float y = centerY + i * itemHeight - offset;
            float distance = Math.abs(y - centerY);
            if (distance > halfVisible) {
                continue;
            }
            textPaint.setColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            // setAlpha must follow setColor, which replaces the alpha as well. Alpha fades from
            // 255 at the centre to 102 at halfVisible; 60 px off centre with halfVisible 360 gives
            // 255 * 0.9 = 229.
            textPaint.setAlpha((int) (255 * (1 - 0.6f * distance / halfVisible)));
            // Subtracting half of ascent + descent centres the glyphs vertically on y instead of
            // placing the baseline there.
            canvas.drawText(items[i].getShowText(), centerX, y - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false for an empty wheel leaves the touch to the parent.
        if (items.length == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                downY = lastY = y;
                dragging = false;
                // Keeps parent views from taking over the gesture once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A move only becomes a drag after it passes touchSlop, so small jitter during a
                // tap does not turn the wheel.
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger up adds to offset and shows later rows; the clamp keeps
                    // offset within 0..maxOffset. lastY changes only while dragging, so the first
                    // drag step includes the slop distance.
                    offset = Math.max(0, Math.min(offset + (int) (lastY - y), maxOffset()));
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is in pixels per second, capped at maxFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because an upward swipe has negative y velocity
                        // but must raise offset.
                        scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                        // Ends the fling on a row boundary.
                        int finalY = Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight;
                        // With 120 px rows, a projected end of 430 rounds to 4 * 120 = 480, which
                        // is then clamped into range.
                        scroller.setFinalY(Math.max(0, Math.min(finalY, maxOffset())));
                    } else {
                        settle();
                    }
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap moves by its distance from the centre: 250 px below the middle with
                    // 120 px rows rounds 2.08 to 2 rows down. A tap on the middle row gives 0 and
                    // scrolls to the current row.
                    int rows = Math.round((y - centerY) / itemHeight);
                    scrollToIndex(getSelectedIndex() + rows);
                    // Runs any OnClickListener and the accessibility click event.
                    performClick();
                }
                recycleVelocity();
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also scrolls to the nearest row, so the wheel does not stop
                // between rows.
                settle();
                recycleVelocity();
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settle() {
        // Scrolls from the current offset to the row that offset rounds to.
        scrollToIndex(getSelectedIndex());
    }

    private void scrollToIndex(int index) {
        int target = clampIndex(index) * itemHeight;
        // Animates over 200 ms, covering the difference between the target and the current offset.
        scroller.startScroll(0, offset, 0, target - offset, 200);
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            // Clearing the field makes the next gesture obtain a fresh tracker.
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // The framework calls this while drawing. While the scroller runs, offset takes its
        // position and another frame is requested, which drives the animation.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            invalidate();
        }
    }
}
