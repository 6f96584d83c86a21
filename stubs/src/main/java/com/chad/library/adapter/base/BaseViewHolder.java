// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (not served by any registry): a ViewHolder with cached view lookup and chainable setters.
package com.chad.library.adapter.base;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Wraps a row of a {@link BaseQuickAdapter}, or any other inflated view (e.g. a list header), and
 * finds its child views by id, caching each lookup.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View.OnClickListener childClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (adapter != null) {
                adapter.dispatchItemChildClick(BaseViewHolder.this, v);
            }
        }
    };

    /** The adapter that created this holder; null for holders the app wraps around its own views. */
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Sets the text to the parts written one after another; a null part adds nothing. A single
     * CharSequence is set as it is, keeping any styling.
     */
    public BaseViewHolder setText(@IdRes int viewId, Object... parts) {
        TextView view = getView(viewId);
        if (parts != null && parts.length == 1 && parts[0] instanceof CharSequence) {
            view.setText((CharSequence) parts[0]);
            return this;
        }
        StringBuilder text = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                if (part != null) {
                    text.append(part);
                }
            }
        }
        view.setText(text);
        return this;
    }

    /**
     * {@code true} shows the view, {@code false} hides it without keeping its space.
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * {@code true} shows the view, {@code false} hides it and keeps its space.
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setRating(@IdRes int viewId, float rating) {
        RatingBar view = getView(viewId);
        view.setRating(rating);
        return this;
    }

    /**
     * Makes a click on the child {@code viewId} reach the adapter's
     * {@link BaseQuickAdapter.OnItemChildClickListener} with this row's data position.
     */
    public BaseViewHolder addOnClickListener(@IdRes int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(childClickListener);
        }
        return this;
    }
}
