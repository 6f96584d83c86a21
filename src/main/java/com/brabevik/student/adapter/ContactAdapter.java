/*
 * Builds only the content rows of an indexed list; the grouping by index comes from
 * IndexableAdapter. Each row is simple_list_item bound to the entity's nick.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.model.UserEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * City rows of the city picker's A-Z list, one city name each.
 */
public class ContactAdapter extends IndexableAdapter<UserEntity> {

    private final LayoutInflater inflater;

    public ContactAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new ContentVH(inflater.inflate(R.layout.simple_list_item, parent, false));
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, UserEntity entity) {
        ((ContentVH) holder).name.setText(entity.getNick());
    }

    private static class ContentVH extends RecyclerView.ViewHolder {
        TextView name;

        ContentVH(View itemView) {
            super(itemView);
            // The layout's root view itself must be a TextView, or this cast fails.
            name = (TextView) itemView;
        }
    }
}
