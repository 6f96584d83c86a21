// Stand-in for QMUI 1.x's QMUITabSegment (not served by any registry): a row of text tabs with an indicator, kept in step with a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Text tabs in a horizontally scrolling row. The selected tab takes the selected colour and an
 * indicator under its text. Tapping tab i shows pager page i, and turning the pager to page i
 * selects tab i.
 */
public class QMUITabSegment extends HorizontalScrollView {

    /**
     * Tabs keep their own width, spaced by {@link #setItemSpaceInScrollMode(int)}, and the row scrolls.
     */
    public static final int MODE_SCROLLABLE = 0;
    /** Tabs share the width equally (the default). */
    private static final int MODE_FIXED = 1;

    private final TabContainer container;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int mode = MODE_FIXED;
    private int itemSpace;
    private int selectedColor = 0xFF333333;
    private int normalColor = 0xFF999999;
    private boolean hasIndicator = true;
    private Drawable indicatorDrawable;
    private int selectedIndex = -1;
    // Where the indicator stands while the pager is dragged: between tab indicatorPosition and
    // the next one, indicatorOffset of the way.
    private int indicatorPosition;
    private float indicatorOffset;
    private ViewPager viewPager;
    private int lastClickIndex = -1;
    private long lastClickTime;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new TabContainer(context);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        int vertical = dp(12);
        view.setPadding(0, vertical, 0, vertical);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(index);
            }
        });
        tabViews.add(view);
        container.addView(view);
        if (selectedIndex < 0) {
            selectedIndex = 0;
            indicatorPosition = 0;
        }
        applyLayout();
        updateColors();
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        updateColors();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
        updateColors();
    }

    /**
     * Draws the indicator with this drawable, stretched to the selected tab's text width and
     * its own height (2dp when it has none). Without one, a bar of the selected colour is drawn.
     */
    public void setIndicatorDrawable(Drawable drawable) {
        indicatorDrawable = drawable;
        container.invalidate();
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        container.invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        applyLayout();
    }

    /**
     * The gap in pixels between tabs in {@link #MODE_SCROLLABLE}.
     */
    public void setItemSpaceInScrollMode(int space) {
        itemSpace = space;
        applyLayout();
    }

    /**
     * Keeps tab i and page i in step. With {@code useAdapterTitle} the tabs are replaced by the
     * adapter's page titles; without it the tabs added so far stay.
     */
    public void setupWithViewPager(ViewPager pager, boolean useAdapterTitle) {
        viewPager = pager;
        if (pager == null) {
            return;
        }
        // The adapter's titles are read only once, at this call, unlike QMUI, which observes the
        // adapter and rebuilds the tabs when its data set changes; a later notifyDataSetChanged
        // leaves these tabs unchanged.
        PagerAdapter adapter = pager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            tabViews.clear();
            container.removeAllViews();
            selectedIndex = -1;
            for (int i = 0; i < adapter.getCount(); i++) {
                CharSequence title = adapter.getPageTitle(i);
                addTab(new Tab(title == null ? "" : title));
            }
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position < tabViews.size()) {
                    indicatorPosition = position;
                    indicatorOffset = positionOffset;
                    container.invalidate();
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position < tabViews.size()) {
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && selectedIndex >= 0) {
                    indicatorPosition = selectedIndex;
                    indicatorOffset = 0;
                    container.invalidate();
                }
            }
        });
        int current = pager.getCurrentItem();
        if (current < tabViews.size()) {
            selectTab(current);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    private void onTabClick(int index) {
        long now = SystemClock.uptimeMillis();
        boolean doubleTap = index == lastClickIndex && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickIndex = doubleTap ? -1 : index;
        lastClickTime = now;
        if (index == selectedIndex) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(index);
            }
        } else {
            selectTab(index);
        }
        if (doubleTap) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onDoubleTap(index);
            }
        }
    }

    private void selectTab(int index) {
        if (viewPager != null && viewPager.getAdapter() != null
                && index < viewPager.getAdapter().getCount() && viewPager.getCurrentItem() != index) {
            // The pager reports the new page back through onPageSelected, which lands here again.
            viewPager.setCurrentItem(index, true);
            return;
        }
        if (index == selectedIndex) {
            return;
        }
        int previous = selectedIndex;
        selectedIndex = index;
        indicatorPosition = index;
        indicatorOffset = 0;
        updateColors();
        container.invalidate();
        scrollToTab(index);
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (previous >= 0) {
                listener.onTabUnselected(previous);
            }
            listener.onTabSelected(index);
        }
    }

    private void scrollToTab(final int index) {
        post(new Runnable() {
            @Override
            public void run() {
                if (index >= tabViews.size()) {
                    return;
                }
                View tab = tabViews.get(index);
                int target = tab.getLeft() + tab.getWidth() / 2 - getWidth() / 2;
                smoothScrollTo(Math.max(0, target), 0);
            }
        });
    }

    private void updateColors() {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setTextColor(i == selectedIndex ? selectedColor : normalColor);
        }
    }

    private void applyLayout() {
        setFillViewport(mode != MODE_SCROLLABLE);
        for (int i = 0; i < tabViews.size(); i++) {
            LinearLayout.LayoutParams lp;
            if (mode == MODE_SCROLLABLE) {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lp.leftMargin = i == 0 ? 0 : itemSpace;
            } else {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            }
            tabViews.get(i).setLayoutParams(lp);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The row of tab views; it draws the indicator over their bottom edge. */
    private class TabContainer extends LinearLayout {

        TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!hasIndicator || indicatorPosition < 0 || indicatorPosition >= tabViews.size()) {
                return;
            }
            TextView from = tabViews.get(indicatorPosition);
            float left = textLeft(from);
            float right = textRight(from);
            if (indicatorOffset > 0 && indicatorPosition + 1 < tabViews.size()) {
                TextView to = tabViews.get(indicatorPosition + 1);
                left += (textLeft(to) - left) * indicatorOffset;
                right += (textRight(to) - right) * indicatorOffset;
            }
            Drawable drawable = indicatorDrawable != null ? indicatorDrawable : new ColorDrawable(selectedColor);
            int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : dp(2);
            drawable.setBounds((int) left, getHeight() - height, (int) right, getHeight());
            drawable.draw(canvas);
        }

        private float textLeft(TextView tab) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            return tab.getLeft() + (tab.getWidth() - textWidth) / 2f;
        }

        private float textRight(TextView tab) {
            float textWidth = tab.getPaint().measureText(tab.getText().toString());
            return tab.getLeft() + (tab.getWidth() + textWidth) / 2f;
        }
    }

    /** One tab, shown as its text. */
    public static class Tab {

        /**
         * A tab here carries only its text, unlike QMUI's Tab, which can also carry icons and a
         * sign count.
         */
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    /** Tab events, by tab index. */
    public interface OnTabSelectedListener {

        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        void onDoubleTap(int index);
    }
}
