// Stand-in for IndexableRecyclerView's IndexableAdapter (not served by any registry): the items of an A-Z list and their rows.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The items an {@link IndexableLayout} groups by letter, and how to show one. Subclasses create
 * and bind the row of an item; the layout adds the letter rows and reports taps on item rows.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    private List<T> datas = new ArrayList<>();
    private OnItemContentClickListener<T> onItemContentClickListener;
    private Runnable onChanged;

    /**
     * Replaces the items; the layout regroups them.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.onItemContentClickListener = listener;
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    List<T> getDatas() {
        return datas;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return onItemContentClickListener;
    }

    void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    /**
     * Told which item row was tapped.
     */
    public interface OnItemContentClickListener<T> {

        /**
         * @param originalPosition the item's index in the list given to setDatas
         * @param currentPosition  the row's position in the whole list, letter rows included
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
