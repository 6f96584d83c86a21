/*
 * Draws a horizontally scrollable bar chart. Each item gets a label at the top, a vertical guide
 * line, a small triangle at the bottom and a round-capped bar whose height is its count relative
 * to the largest count. After measuring, the content rect, start point and largest count are set
 * up, and compute() lays out every item's shapes from startPoint.x plus offsetX in the direction
 * chosen by Mode. onDraw only paints those cached shapes. Touches go through a GestureDetector:
 * horizontal drags shift offsetX within mode-specific bounds and lay out again, while taps (and,
 * in the centre modes, finger lifts) pick an item. In the centre modes the picked item is then
 * animated to the view's centre, reported to the listener, and more data may be requested once
 * near the end of the list.
 */
package com.brabevik.student.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.brabevik.student.R;
import com.brabevik.student.model.FontUtil;
import com.brabevik.student.model.ItemEntity;
import com.brabevik.student.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class TimeCountChart extends BaseView {

    private GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Claims the gesture and stops the parent from intercepting, so a horizontal drag over
            // the items isn't taken by a scrolling parent. A press outside returns false, so this
            // view gets nothing more of that gesture. The scroll helpers hand the gesture back
            // when a bound is hit.
            if (rectScrollContent.contains(e.getX(), e.getY())) {//点击在滚动区
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Only mostly horizontal moves scroll the chart. GestureDetector reports previous
            // minus current position, so the sign is flipped: dragging right gives a negative
            // distanceX and must raise offsetX.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                onHorScroll(-distanceX);
                return true;
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Finds the tapped item by its hit region and animates by the gap between the view
            // centre and the region's centre. For example, a centre of 540 and a region of
            // 600..660 give -90, which moves the item left onto the centre.
            for (int i = 0; i < datas.size(); i++) {
                ItemEntity itemEntity = datas.get(i);
                if (itemEntity.region.contains((int) e.getX(), (int) e.getY())) {
                    Rect bounds = itemEntity.region.getBounds();
                    onHorFling(pointFCenter.x - (bounds.left + (bounds.right - bounds.left) / 2), i);
                    Log.i("mydata", "i:" + i);
                    return true;
                }
            }

            return false;
        }
    });
    /**
     * Radius of the bar's round cap, set to half of itemWidth in initAttrs using integer division,
     * so 21 px gives 10.
     */
    private float circleRaduis;
    /**
     * Item drawn with the selected text colour and a solid bar; the draw methods treat -1 as no
     * selection.
     */
    private int selectedIndex = 0;//选中item
    /**
     * Distance from the item centre to each base corner of the triangle in computAngle.
     */
    private int angleHLen;//三角形底边
    private int angleVLen;//三角形高
    private int angleColor = Color.WHITE;//三角形颜色
    private int itemWidth = DensityUtil.dip2px(getContext(), 20);
    private int textSize = DensityUtil.sp2px(getContext(), 14);
    private int lineSize = DensityUtil.dip2px(getContext(), 1);
    private int textColor = Color.GRAY;
    private int lineColor = Color.GRAY;
    private int textSelectedColor = Color.WHITE;
    /**
     * Shared by text, line and triangle drawing and by text measuring, so each user sets the
     * style, colour or text size it needs before use.
     */
    private Paint paint;
    private Paint paintBar;
    private int textSpace = DensityUtil.dip2px(getContext(), 5);
    /**
     * View bounds minus padding; every item's vertical extent is taken from it.
     */
    private RectF rectContent;
    /**
     * Largest count among the items and the denominator for bar heights; it is 0 when no count is
     * above 0.
     */
    private float MAX;
    private List<ItemEntity> datas = new ArrayList<>();
    /**
     * Centre of the measured view; the centre modes snap items so their hit region's centre lands
     * on this x.
     */
    private PointF pointFCenter;
    /**
     * Span covered by the items without the scroll offset; LEFT and RIGHT modes derive their
     * scroll bound from its width.
     */
    private RectF rectScroll;
    /**
     * Centre of the first item when offsetX is 0; its y is always the content bottom.
     */
    private PointF startPoint;
    private Mode mode = Mode.CENTER_TO_RIGHT;
    private Paint paintSelected;
    /**
     * True while a snap animation runs; onTouchEvent drops events then, so a drag can't fight the
     * animated offset.
     */
    private boolean isAnimator;
    /**
     * Limit for startPoint.x + offsetX that the scroll helpers clamp against; each layout pass
     * recomputes it, and which side it bounds depends on the mode.
     */
    private float boundaryValueX;
    /**
     * Allows a single onLoadMore call; it is cleared after that call and set again by addData.
     */
    private boolean isLoadMore=true;

    /**
     * CENTER_TO_RIGHT and LEFT place later items to the right of the first, CENTER_TO_LEFT and
     * RIGHT to its left. The centre modes start at the view centre, LEFT and RIGHT near a content
     * edge.
     */
    public enum Mode {//控件显示模式
        LEFT,
        RIGHT,
        CENTER_TO_RIGHT,
        CENTER_TO_LEFT
    }

    public TimeCountChart(Context context) {
        super(context);
    }

    public TimeCountChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void initAttrs(AttributeSet attrs) {
        // Dimensions are cast to int, so any fraction of a pixel is dropped.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TimeCountChart);
        if (typedArray != null) {

            itemWidth = (int) typedArray.getDimension(R.styleable.TimeCountChart_t_item_width, DensityUtil.dip2px(getContext(), 20));
            textSize = (int) typedArray.getDimension(R.styleable.TimeCountChart_t_text_size, DensityUtil.sp2px(getContext(), 14));
            lineSize = (int) typedArray.getDimension(R.styleable.TimeCountChart_t_line_width, DensityUtil.dip2px(getContext(), 1));
            textColor = typedArray.getColor(R.styleable.TimeCountChart_t_text_color, Color.GRAY);
            lineColor = typedArray.getColor(R.styleable.TimeCountChart_t_line_color, Color.GRAY);
            textSelectedColor = typedArray.getColor(R.styleable.TimeCountChart_t_line_color, Color.WHITE);
            textSpace = (int) typedArray.getDimension(R.styleable.TimeCountChart_t_text_space, DensityUtil.dip2px(getContext(), 5));
            itemSpace = (int) typedArray.getDimension(R.styleable.TimeCountChart_t_item_space, DensityUtil.dip2px(getContext(), 5));
            angleColor = typedArray.getColor(R.styleable.TimeCountChart_t_angle_color, Color.WHITE);
            angleHLen = (int) typedArray.getDimension(R.styleable.TimeCountChart_t_angle_hLen, DensityUtil.dip2px(getContext(), 2));
            angleVLen = (int) typedArray.getDimension(R.styleable.TimeCountChart_t_angle_vLen, DensityUtil.dip2px(getContext(), 2.5f));
            circleRaduis = itemWidth / 2;
            typedArray.recycle();
        }
    }

    @Override
    protected void initAfterMeasure() {
        // Order matters: the LEFT and RIGHT start point needs rectContent, and compute() needs
        // startPoint and MAX.
        computeRect();
        setUpStartPoint();
        setUpMax();
        compute();
    }

    private void computeRect() {
        rectContent.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
    }

    private void compute() {
        // With no items, rectScroll, rectScrollContent and boundaryValueX keep their previous
        // values.
        if (datas == null || datas.size() == 0) {
            return;
        }
        switch (mode) {
            case CENTER_TO_RIGHT:
                computeCenterToRight();
                break;
            case CENTER_TO_LEFT:
                computeCenterToLeft();
                break;
            case LEFT:
                computeLeft();
                break;
            case RIGHT:
                computeRight();
                break;
            default:
                break;
        }
    }

    /**
     * Lays out items leftwards from startPoint.x + offsetX. Each item after the first moves by
     * half its own label-or-item width, then each item but the last moves by half its drawn width
     * plus itemSpace. Neighbours therefore sit width/2 + itemSpace + next/2 apart, for example 20
     * + 30 + 15 = 65 px for widths 40 and 30 with itemSpace 30.
     */
    private void computeRight() {

        int startX = (int) startPoint.x + offsetX;

        rectScrollContent.top = rectContent.top;
        rectScrollContent.bottom = rectContent.bottom;
        for (int i = 0; i < datas.size(); i++) {
            ItemEntity itemEntity = datas.get(i);

            if (i != 0) {
                startX -= Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2;
            } else {
                // The first item's right half sets the touchable span's right edge.
                rectScrollContent.right = startX + Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }

            int textWidth = computeText(itemEntity, startX);

            computLine(itemEntity, startX);

            computAngle(itemEntity, startX);

            int barWidth = computeBar(itemEntity, startX);

            int width = Math.max(textWidth, barWidth);

            computeRegion(itemEntity, startX, width);

            if (i != datas.size() - 1) {
                startX -= width / 2 + itemSpace;
            } else {
                // For the last item only itemSpace is stepped, and the span's left edge lies half
                // the item's width beyond that.
                startX -= itemSpace;
                rectScrollContent.left = startX - Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }
        }
        // Subtracting offsetX makes rectScroll describe the unscrolled layout, so its width
        // doesn't change while scrolling.
        rectScroll.left = startX - offsetX;
        rectScroll.right = startPoint.x;
        rectScroll.top = rectContent.top;
        rectScroll.bottom = rectContent.bottom;

        // The bound is the x the last item would take as the first item in LEFT mode, plus the
        // unscrolled span width. scrollRightMode keeps startPoint.x + offsetX between startPoint.x
        // and this value.
        boundaryValueX = computeLeftModeStart(datas.size() - 1).x + rectScroll.width();
    }

    /**
     * Mirror of computeRight that steps rightwards from a start near the left content edge. Its
     * bound is the RIGHT-mode start for the last item minus the span width, and srcollLeftMode
     * keeps offsetX at or below 0.
     */
    private void computeLeft() {

        int startX = (int) startPoint.x + offsetX;

        rectScrollContent.top = rectContent.top;
        rectScrollContent.bottom = rectContent.bottom;

        for (int i = 0; i < datas.size(); i++) {
            ItemEntity itemEntity = datas.get(i);

            if (i != 0) {
                startX += Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2;
            } else {
                rectScrollContent.left = startX - Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }

            int textWidth = computeText(itemEntity, startX);
            computLine(itemEntity, startX);
            computAngle(itemEntity, startX);
            int barWidth = computeBar(itemEntity, startX);
            int width = Math.max(textWidth, barWidth);
            computeRegion(itemEntity, startX, width);

            if (i != datas.size() - 1) {
                startX += width / 2 + itemSpace;
            } else {
                startX += itemSpace;
                rectScrollContent.right = startX + Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }
        }

        rectScroll.left = startPoint.x;
        rectScroll.right = startX - offsetX;
        rectScroll.top = rectContent.top;
        rectScroll.bottom = rectContent.bottom;

        boundaryValueX = computeRightModeStart(datas.size() - 1).x - rectScroll.width();

    }


    /**
     * Lays out leftwards from the view centre like computeRight, while rightWidth sums every step.
     * scrollCenterToLeftMode then lets offsetX run from 0 to rightWidth; at that limit the last
     * item's centre lies itemSpace right of the view centre.
     */
    private void computeCenterToLeft() {

        rectScroll.setEmpty();
        rectScrollContent.top = rectContent.top;
        rectScrollContent.bottom = rectContent.bottom;
        int startX = (int) startPoint.x + offsetX;
        int rightWidth = 0;
        for (int i = 0; i < datas.size(); i++) {
            ItemEntity itemEntity = datas.get(i);
            if (i != 0) {// 不是第一个
                startX -= Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2;
                rightWidth += Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2;
            } else {
                rectScrollContent.right = startX + Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }

            int textWidth = computeText(itemEntity, startX);

            computLine(itemEntity, startX);

            computAngle(itemEntity, startX);

            int barWidth = computeBar(itemEntity, startX);

            int width = Math.max(textWidth, barWidth);

            computeRegion(itemEntity, startX, width);

            if (i != datas.size() - 1) {
                startX -= width / 2 + itemSpace;
                rightWidth += width / 2 + itemSpace;
            } else {
                startX -= itemSpace;
                rightWidth += itemSpace;
                rectScrollContent.left = startX - Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }
        }

        // The left edge includes offsetX while the right edge stays at the fixed start point.
        rectScroll.left = startX;
        rectScroll.right = startPoint.x;
        rectScroll.top = rectContent.top;
        rectScroll.bottom = rectContent.bottom;
        boundaryValueX = startPoint.x + rightWidth;
    }

    /**
     * Rightward twin of computeCenterToLeft. leftWidth sums the steps, and the bound startPoint.x
     * - leftWidth lets offsetX fall to -leftWidth, where the last item's centre lies itemSpace
     * left of the view centre.
     */
    private void computeCenterToRight() {
        rectScroll.setEmpty();
        rectScrollContent.top = rectContent.top;
        rectScrollContent.bottom = rectContent.bottom;
        int startX = (int) startPoint.x + offsetX;
        int leftWidth = 0;
        for (int i = 0; i < datas.size(); i++) {
            ItemEntity itemEntity = datas.get(i);

            if (i != 0) {
                startX += Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2;
                leftWidth += Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2;
            } else {
                rectScrollContent.left = startX - Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }

            int textWidth = computeText(itemEntity, startX);

            computLine(itemEntity, startX);

            computAngle(itemEntity, startX);

            int barWidth = computeBar(itemEntity, startX);

            int width = Math.max(textWidth, barWidth);

            computeRegion(itemEntity, startX, width);

            if (i != datas.size() - 1) {
                startX += width / 2 + itemSpace;
                leftWidth += width / 2 + itemSpace;
            } else {
                startX += itemSpace;
                leftWidth += itemSpace;
                rectScrollContent.right = startX + Math.max(FontUtil.getFontlength(paint, itemEntity.content), itemWidth) / 2.0f;
            }
        }

        rectScroll.left = startPoint.x;
        rectScroll.right = startX - offsetX;
        rectScroll.top = rectContent.top;
        rectScroll.bottom = rectContent.bottom;

        boundaryValueX = startPoint.x - leftWidth;
    }

    /**
     * The hit region spans the item's drawn width plus itemSpace on its right in CENTER_TO_RIGHT
     * and RIGHT, and on its left otherwise, so taps in a gap still pick an item. Halving uses
     * integer division, so an odd width loses a pixel.
     */
    private void computeRegion(ItemEntity itemEntity, int startX, int width) {
        itemEntity.region.setEmpty();
        if (mode == Mode.CENTER_TO_RIGHT || mode == Mode.RIGHT) {
            itemEntity.region.set(startX - width / 2, (int) rectContent.top, startX + width / 2 + itemSpace, (int) rectContent.bottom);
        } else if (mode == Mode.CENTER_TO_LEFT || mode == Mode.LEFT) {
            itemEntity.region.set(startX - width / 2 - itemSpace, (int) rectContent.top, startX + width / 2, (int) rectContent.bottom);
        }
    }

    /**
     * The full bar runs from below the label, textSpace and cap radius down to the content bottom,
     * leaving room for the cap. Only count / MAX of that height is kept from the bottom: a 200 px
     * area with count 30 and MAX 60 gives 100 px. With count 0 and MAX 0 the ratio is NaN, which
     * the int cast turns into length 0. The returned width is itemWidth rounded down to even.
     */
    private int computeBar(ItemEntity itemEntity, int startX) {
        float fontHeight = FontUtil.getFontHeight(paint);

        itemEntity.rectBar.setEmpty();
        itemEntity.rectBar.set(startX - itemWidth / 2, rectContent.top + fontHeight + textSpace + circleRaduis, startX + itemWidth / 2, rectContent.bottom);

        int barLenth = (int) (itemEntity.rectBar.height() * (itemEntity.count * 1.0f / MAX));
        itemEntity.rectBar.set(itemEntity.rectBar.left, itemEntity.rectBar.bottom - barLenth, itemEntity.rectBar.right, itemEntity.rectBar.bottom);
        return (int) itemEntity.rectBar.width();
    }

    /**
     * Upward triangle on the content bottom: its base spans startX ± angleHLen and its apex is
     * angleVLen above. For example, 6 and 7 px give a 12 px wide, 7 px tall marker.
     */
    private void computAngle(ItemEntity itemEntity, int startX) {
        itemEntity.angle.reset();
        itemEntity.angle.moveTo(startX + angleHLen, rectContent.bottom);
        itemEntity.angle.lineTo(startX, rectContent.bottom - angleVLen);
        itemEntity.angle.lineTo(startX - angleHLen, rectContent.bottom);
        itemEntity.angle.close();
    }

    /**
     * Guide line from the content bottom up to one font height plus textSpace below the content
     * top.
     */
    private void computLine(ItemEntity itemEntity, int startX) {
        paint.setTextSize(textSize);
        float fontHeight = FontUtil.getFontHeight(paint);

        itemEntity.line.reset();
        itemEntity.line.moveTo(startX, rectContent.bottom);
        itemEntity.line.lineTo(startX, rectContent.top + fontHeight + textSpace);
    }

    /**
     * Centres the label on startX and returns its measured width, which feeds the step size and
     * the hit region.
     */
    private int computeText(ItemEntity itemEntity, int startX) {
        paint.setTextSize(textSize);

        float fontlength = FontUtil.getFontlength(paint, itemEntity.content);

        itemEntity.textPoint.set(startX - fontlength / 2, FontUtil.getFontBaseLine(paint, rectContent.top));
        return (int) fontlength;
    }

    /**
     * Leaves MAX unchanged when there are no items; otherwise it rescans from 0.
     */
    private void setUpMax() {
        if (datas == null || datas.size() == 0) {
            return;
        }
        MAX = 0f;
        for (ItemEntity e : datas) {
            MAX = Math.max(MAX, e.count);
        }
    }

    private void setUpStartPoint() {
        // The centre modes start at the view centre. LEFT and RIGHT start half the first item's
        // width plus itemSpace inside the content edge, so they need datas and rectContent already
        // set.
        pointFCenter.set(getMeasuredWidth() / 2, getMeasuredHeight() / 2);
        switch (mode) {
            case CENTER_TO_RIGHT:
                startPoint.set(pointFCenter.x, rectContent.bottom);
                break;
            case CENTER_TO_LEFT:
                startPoint.set(pointFCenter.x, rectContent.bottom);
                break;
            case LEFT:
                startPoint.set(computeLeftModeStart(0));
                break;
            case RIGHT:
                startPoint.set(computeRightModeStart(0));
                break;
            default:
                break;

        }
    }

    /**
     * Centre x that item index would have as the first item in LEFT mode; with no items it returns
     * (0,0). A non-empty list requires index to be in range.
     */
    private PointF computeLeftModeStart(int index) {
        PointF pointF = new PointF();
        if (datas.size() > 0) {
            ItemEntity itemEntity = datas.get(index);

            paint.setTextSize(textSize);
            int textWidth = (int) FontUtil.getFontlength(paint, itemEntity.content);
            int width = Math.max(itemWidth, textWidth);
            pointF.set(rectContent.left + itemSpace + width / 2, rectContent.bottom);
        }
        return pointF;
    }

    /**
     * Right-edge counterpart; computeLeft calls it with the last index to find its bound.
     */
    private PointF computeRightModeStart(int index) {
        PointF pointF = new PointF();
        if (datas.size() > 0) {
            ItemEntity itemEntity = datas.get(index);

            paint.setTextSize(textSize);
            int textWidth = (int) FontUtil.getFontlength(paint, itemEntity.content);
            int width = Math.max(itemWidth, textWidth);
            pointF.set(rectContent.right - itemSpace - width / 2, rectContent.bottom);
        }
        return pointF;
    }

    @Override
    public void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(textColor);

        paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintSelected.setTextSize(textSize);
        paintSelected.setColor(textSelectedColor);

        paintBar = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintBar.setStyle(Paint.Style.FILL);

        // These objects are reused by every layout pass and touch check, so init has to run before
        // either.
        rectContent = new RectF();
        pointFCenter = new PointF();
        rectScroll = new RectF();
        startPoint = new PointF();
        rectScrollContent = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (datas == null || datas.size() == 0) {
            return;
        }

        // Later draws cover earlier ones per item: the bar covers the guide line, and the triangle
        // sits on top of both.
        for (int i = 0; i < datas.size(); i++) {
            ItemEntity e = datas.get(i);
            // 绘制文字
            drawText(e, i, canvas);
            // 绘制竖线
            drawLine(e, canvas);
            // 绘制矩形
            drawBar(e, canvas, i);
            //绘制三角形
            drawAngle(e, canvas);
        }
    }

    private void drawAngle(ItemEntity e, Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(angleColor);
        canvas.drawPath(e.angle, paint);
    }

    /**
     * The selected item is filled with the solid colour. Every other bar gets a vertical gradient
     * between two fixed colours, starting one cap radius below its top; a new gradient is built
     * for each such bar on each draw.
     */
    private void drawBar(ItemEntity e, Canvas canvas, int selectPostion) {
        if (e.count == 0) {//数据为0进度条不渲染
            return;
        }
        paintBar.setStyle(Paint.Style.FILL);
        paintBar.setColor(Color.parseColor("#08AAA4"));
        if (selectedIndex != -1 && selectedIndex == selectPostion) {
            paintBar.setShader(null);
        } else {
            LinearGradient mLinearGradient = new LinearGradient(e.rectBar.left + e.rectBar.width() / 2, e.rectBar.top + circleRaduis, e.rectBar.left + e.rectBar.width() / 2, e.rectBar.bottom, Color.parseColor("#08AAA4"), Color.parseColor("#353B50"), Shader.TileMode.CLAMP);
            paintBar.setShader(mLinearGradient);
        }

        canvas.drawRect(e.rectBar, paintBar);
        // The round cap is centred on the bar's top edge, so its upper half rises above the rect.
        canvas.drawCircle(e.rectBar.left + e.rectBar.width() / 2, e.rectBar.top, circleRaduis, paintBar);
    }

    private void drawLine(ItemEntity e, Canvas canvas) {
        // The shared paint switches to stroke here; drawAngle sets fill again before the next
        // item's text.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineSize);
        canvas.drawPath(e.line, paint);
    }

    private void drawText(ItemEntity e, int index, Canvas canvas) {
        if (selectedIndex != -1 && index == selectedIndex) {
            paintSelected.setColor(textSelectedColor);
            canvas.drawText(e.content, e.textPoint.x, e.textPoint.y, paintSelected);
        } else {
            paint.setColor(textColor);
            canvas.drawText(e.content, e.textPoint.x, e.textPoint.y, paint);
        }

    }


    /**
     * Copies the references into the view's own list, so later adding to or removing from the
     * caller's list has no effect. The ItemEntity objects are shared and get their shapes written
     * by layout. offsetX, selectedIndex and isLoadMore keep their values.
     */
    public void setDatas(List<ItemEntity> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        requestLayout();
        invalidate();
    }

    /**
     * Appends after the current items and re-arms the one-shot onLoadMore.
     */
    public void addData(List<ItemEntity> datas) {
        this.datas .addAll(datas);
        isLoadMore=true;
        requestLayout();
        invalidate();
    }

    /**
     * Only stores the mode; startPoint and item positions pick it up the next time they are
     * computed.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * Marks index as selected. In the centre modes it animates offsetX by distance over 300 ms and
     * lays out again each frame; the other modes only redraw and never call the listener.
     */
    private void onHorFling(float distance, final int index) {
        selectedIndex = index;
        if (mode == Mode.CENTER_TO_LEFT || mode == Mode.CENTER_TO_RIGHT) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(offsetX, offsetX + distance);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimator.setDuration(300);
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isAnimator = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isAnimator = false;
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onSelected(datas.get(index), index);
                        // Near the end means one of the last four items: with 20 items, indices 16
                        // to 19 trigger onLoadMore.
                        if (index>datas.size()-5&&isLoadMore){
                            if (onItemSelectedListener!=null){
                                onItemSelectedListener.onLoadMore();
                                isLoadMore=false;
                            }
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled animation reports no selection.
                    isAnimator = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    // offsetX is an int, so the animated value is truncated each frame.
                    offsetX = (int) value;
                    compute();
                    invalidate();
                }
            });
            valueAnimator.start();
        } else {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while animating also refuses a new ACTION_DOWN, so touches during a snap
        // start no gesture.
        if (isAnimator) {
            return false;
        }
        boolean b = gestureDetector.onTouchEvent(event);
        // In the centre modes, a lift the detector didn't consume, such as the end of a drag,
        // snaps the chart. The item whose hit region contains the view centre is animated onto it,
        // but only if the finger was lifted inside rectScrollContent.
        if (event.getAction() == MotionEvent.ACTION_UP && !b && (mode == Mode.CENTER_TO_LEFT || mode == Mode.CENTER_TO_RIGHT)) {
            for (int i = 0; i < datas.size(); i++) {
                ItemEntity itemEntity = datas.get(i);
                if (itemEntity.region.contains((int) pointFCenter.x, (int) pointFCenter.y) && rectScrollContent.contains(event.getX(), event.getY())) {
                    Rect bounds = itemEntity.region.getBounds();
                    onHorFling(pointFCenter.x - (bounds.left + (bounds.right - bounds.left) / 2), i);
                    Log.i("mydata", i + "");
                    Log.i("mydata", "包含:" + bounds + ",point:" + event.getX() + "," + event.getY() + ",rectScroll:" + rectScrollContent + ", pointCenter:(" + (int) pointFCenter.x + "," + (int) pointFCenter.y + ")" );
                    return true;
                } else {
                    Log.i("mydata", "不包含:" + itemEntity.region.getBounds() + ",point:" + event.getX() + "," + event.getY() + ",rectScroll:" + rectScrollContent + ", pointCenter:(" + (int) pointFCenter.x + "," + (int) pointFCenter.y + ")" );
                }
            }
        }
        return b;
    }

    /**
     * Callback for the item chosen after a snap and for one request for more items near the list
     * end; data receives the chosen ItemEntity.
     */
    public interface OnItemSelectedListener<T> {
        void onSelected(T data, int index);
        void onLoadMore();
    }

    private OnItemSelectedListener onItemSelectedListener;

    /**
     * Horizontal shift added to startPoint.x during layout; positive values move the items right.
     */
    private int offsetX;
    /**
     * Gap between neighbouring items; initAttrs reads it from attributes, with a smaller default
     * there.
     */
    private int itemSpace = DensityUtil.dip2px(getContext(), 30);
    /**
     * Span of the item content including offsetX; a gesture only starts inside it.
     */
    private RectF rectScrollContent;

    /**
     * Clamps offsetX for the current mode, then lays out and redraws.
     */
    private void onHorScroll(float distance) {

        switch (mode) {
            case CENTER_TO_RIGHT:
                scrollCenterToRightMode(distance);
                break;
            case CENTER_TO_LEFT:
                scrollCenterToLeftMode(distance);
                break;
            case LEFT:
                srcollLeftMode(distance);
                break;
            case RIGHT:
                scrollRightMode(distance);
                break;
            default:
                break;
        }

        compute();
        invalidate();
    }

    private void scrollCenterToLeftMode(float distance) {
        // Keeps offsetX between 0 and boundaryValueX - startPoint.x. Hitting either end lets the
        // parent intercept again so it can scroll instead.
        if (startPoint.x + offsetX + distance < startPoint.x) {
            offsetX = 0;
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (startPoint.x + offsetX + distance > boundaryValueX) {
            offsetX = (int) (boundaryValueX - startPoint.x);
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            offsetX += distance;
        }
    }

    private void scrollCenterToRightMode(float distance) {
        // Keeps offsetX between the negative boundaryValueX - startPoint.x and 0. For example,
        // centre 540 and leftWidth 300 give a bound of 240, so offsetX stays in -300..0.
        if (startPoint.x + offsetX + distance < boundaryValueX) {
            offsetX = (int) -(startPoint.x - boundaryValueX);
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (startPoint.x + offsetX + distance > startPoint.x) {
            offsetX = 0;
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            offsetX += distance;
        }
    }

    private void scrollRightMode(float distance) {
        // Same clamp as CENTER_TO_LEFT, with offsetX from 0 up to boundaryValueX - startPoint.x.
        if (startPoint.x + offsetX + distance < startPoint.x) {
            offsetX = 0;
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (startPoint.x + offsetX + distance > boundaryValueX) {
            offsetX = (int) (boundaryValueX - startPoint.x);
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            offsetX += distance;
        }
    }

    private void srcollLeftMode(float distance) {
        // Same clamp as CENTER_TO_RIGHT: offsetX runs from boundaryValueX - startPoint.x up to 0,
        // and either end returns the gesture to the parent.
        if (startPoint.x + offsetX + distance < boundaryValueX) {
            offsetX = (int) -(startPoint.x - boundaryValueX);
            getParent().requestDisallowInterceptTouchEvent(false);
        } else if (startPoint.x + offsetX + distance > startPoint.x) {
            offsetX = 0;
            getParent().requestDisallowInterceptTouchEvent(false);
        } else {
            offsetX += distance;
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
