// Stand-in for ldf calendar's MonthPager (not served by any registry): a pager of months, only bound by type.
package com.ldf.calendar.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A {@link ViewPager} for month pages. The app only binds it from a layout and calls nothing on it.
 */
public class MonthPager extends ViewPager {

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }
}
