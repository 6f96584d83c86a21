/*
 * Builds a horizontal filter bar in code, adding one equal-width label per initData call, and each
 * label owns its own grid popup. Tapping a label opens its grid below the bar, tapping it again
 * closes it, and tapping another label swaps the open grid for that one. The popupWindow field is
 * the only state shared between menus. A chosen cell is highlighted in the adapter, written into
 * the label and forwarded to the presenter through CloseWindowView, whose close callback restores
 * the label whenever its popup is dismissed.
 */
package com.brabevik.student.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevik.student.adapter.GridViewAdapter;
import com.brabevik.student.presenter.AllSchoolActivityPresent;
import com.brabevik.student.presenter.CloseWindowView;

import java.util.List;

/**
 * Filter bar of the school list. Each initData call adds one menu to the bar: a label that drops
 * down a grid of choices under the bar. Picking a choice shows it as the label, closes the grid
 * and hands it to the presenter: menu 0 is the sort order, 1 the subject and 2 the distance.
 */
public class ExpandableView extends LinearLayout {

    /**
     * Label and arrow colour while the menu is closed; COLOR_OPEN marks the label of the open
     * menu.
     */
    private static final int COLOR_TEXT = Color.rgb(0x33, 0x33, 0x33);
    private static final int COLOR_OPEN = Color.rgb(0x08, 0xAA, 0xA4);

    /**
     * The menu window last opened, so opening another menu closes it first.
     */
    private PopupWindow popupWindow;

    public ExpandableView(Context context) {
        super(context);
        init();
    }

    public ExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor calls this, so inflated and code-built bars get the same row orientation
     * and white background.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * @param title      the label shown until a choice is made
     * @param numColumns columns of the drop-down grid
     * @param items      the choices, in the order shown
     * @param menuIndex  0, 1 or 2: which presenter choice the menu feeds
     */
    public void initData(String title, int numColumns, final List<String> items, final Context context,
                         final int menuIndex, final AllSchoolActivityPresent present) {
        // Sizes below are dp times the screen density, e.g. 12 dp of padding is 24 px at density
        // 2.0.
        float density = getResources().getDisplayMetrics().density;
        final TextView label = new TextView(context);
        label.setText(title);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(COLOR_TEXT);
        label.setGravity(Gravity.CENTER);
        label.setCompoundDrawablePadding((int) (4 * density));
        // setCompoundDrawables draws only within bounds already set on the drawable, which arrow
        // supplies.
        label.setCompoundDrawables(null, null, arrow(COLOR_TEXT, false), null);
        int padding = (int) (12 * density);
        label.setPadding(0, padding, 0, padding);
        // Zero width with weight 1 splits the bar evenly: three menus each get a third of the
        // width.
        addView(label, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        final GridViewAdapter adapter = new GridViewAdapter(context, items);
        final CloseWindowView closeWindowView = new CloseWindowView() {
            @Override
            public void chooseItem(String sortTypeText) {
                // Dismissing here fires the popup's dismiss listener, which calls close and
                // restores the closed colour while the new text stays.
                label.setText(sortTypeText);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // An index other than 0, 1 or 2 still updates the label but forwards nothing.
                switch (menuIndex) {
                    case 0:
                        present.chooseScopeItem(sortTypeText);
                        break;
                    case 1:
                        present.chooseSubjectItem(sortTypeText);
                        break;
                    case 2:
                        present.chooseDistanceItem(sortTypeText);
                        break;
                }
            }

            @Override
            public void close() {
                label.setTextColor(COLOR_TEXT);
                label.setCompoundDrawables(null, null, arrow(COLOR_TEXT, false), null);
            }
        };

        final GridView gridView = new GridView(context);
        // A zero or negative column count falls back to a single column.
        gridView.setNumColumns(Math.max(1, numColumns));
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is told which cell to highlight and redrawn before the choice is
                // forwarded.
                adapter.setDataBg(position);
                adapter.notifyDataSetChanged();
                closeWindowView.chooseItem(items.get(position));
            }
        });

        // Full width and content height; it is anchored under the whole bar below, so the grid
        // spans the bar rather than its label.
        final PopupWindow menuWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        menuWindow.setOutsideTouchable(true);
        // With focus and outside touch on, a tap outside or the back key dismisses the popup, and
        // each dismissal runs the listener below.
        menuWindow.setFocusable(true);
        menuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closeWindowView.close();
            }
        });

        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing the showing popup, whichever label owns it, resets that label through
                // its own close; if it was this label's popup, the tap only closes it.
                if (popupWindow != null && popupWindow.isShowing()) {
                    boolean sameMenu = popupWindow == menuWindow;
                    popupWindow.dismiss();
                    if (sameMenu) {
                        return;
                    }
                }
                // Recorded before showing so a later tap on any label can find and close this
                // popup.
                popupWindow = menuWindow;
                label.setTextColor(COLOR_OPEN);
                label.setCompoundDrawables(null, null, arrow(COLOR_OPEN, true), null);
                menuWindow.showAsDropDown(ExpandableView.this);
            }
        });
    }

    /**
     * A small triangle pointing down, or up while its menu is open.
     */
    private ShapeDrawable arrow(int color, boolean up) {
        float density = getResources().getDisplayMetrics().density;
        // At density 2.0 the triangle is 16 by 10 px; the PathShape's standard size equals these
        // bounds, so the path is drawn unscaled.
        int width = (int) (8 * density);
        int height = (int) (5 * density);
        Path path = new Path();
        if (up) {
            path.moveTo(0, height);
            path.lineTo(width, height);
            path.lineTo(width / 2f, 0);
        } else {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2f, height);
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, width, height));
        drawable.getPaint().setColor(color);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
