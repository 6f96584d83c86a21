// Stand-in for QMUI 1.x's QMUIListPopup (not served by any registry): an anchored popup holding a list.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A {@link QMUIPopup} showing the adapter's rows in a list. A row tap goes to the listener given to
 * {@link #create}; the popup stays open until the caller dismisses it.
 */
public class QMUIListPopup extends QMUIPopup {

    private final ListAdapter adapter;

    public QMUIListPopup(Context context, int direction, ListAdapter adapter) {
        super(context, direction);
        this.adapter = adapter;
    }

    /**
     * Builds the list, {@code width} pixels wide and as high as its rows, up to {@code maxHeight}.
     */
    public void create(int width, int maxHeight, AdapterView.OnItemClickListener onItemClickListener) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemClickListener(onItemClickListener);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, heightSpec);
            height += row.getMeasuredHeight();
            if (i > 0) {
                height += listView.getDividerHeight();
            }
            if (height >= maxHeight) {
                break;
            }
        }
        listView.setLayoutParams(generateLayoutParam(width, Math.min(height, maxHeight)));
        setContentView(listView);
    }
}
