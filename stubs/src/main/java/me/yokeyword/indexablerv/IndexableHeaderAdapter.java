// Stand-in for IndexableRecyclerView's IndexableHeaderAdapter (not served by any registry): rows above the A-Z groups, under their own index label.
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A block of rows shown above the letter groups of an {@link IndexableLayout}: one row per item,
 * after a title row when a title is given, reached from the index bar by its own label.
 */
public abstract class IndexableHeaderAdapter<T> {

    private final String index;
    private final String title;
    private final List<T> datas;

    /**
     * @param index the label of this block in the index bar, e.g. "↑"
     * @param title the text of the title row, or null for none
     */
    public IndexableHeaderAdapter(String index, String title, List<T> datas) {
        this.index = index;
        this.title = title;
        this.datas = datas == null ? new ArrayList<T>() : new ArrayList<>(datas);
    }

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * The view type of this block's rows, different from other blocks'.
     */
    public abstract int getItemViewType();

    String getIndex() {
        return index;
    }

    String getTitle() {
        return title;
    }

    List<T> getDatas() {
        return datas;
    }
}
