/*
 * Feeds a list of strings to an AdapterView, one item_extern_layout cell per string. The cell at
 * one selected index gets a colorAccent background and every other cell gets white.
 */
package com.brabevik.student.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brabevik.student.R;

import java.util.List;

public class GridViewAdapter extends BaseAdapter {

    private Context mContext;

    private List<String> list;
    /**
     * Index of the highlighted cell; starting at 0 highlights the first cell until setDataBg
     * changes it.
     */
    private int pos = 0;

    public GridViewAdapter(Context mContext, List<String> list) {
        super();
        this.mContext = mContext;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index; the new highlight appears once the host calls notifyDataSetChanged or
     * the views are otherwise redrawn.
     */
    public void setDataBg(int position) {
        pos = position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        GridHolder gridHolder;
        // New cells cache their two views in a GridHolder tag, and recycled cells reuse that tag
        // instead of looking the views up again.
        if (convertView == null) {
            gridHolder = new GridHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_extern_layout, null);
            gridHolder.item_name = view.findViewById(R.id.item_name);
            gridHolder.bg = view.findViewById(R.id.bg);
            view.setTag(gridHolder);
        } else {
            gridHolder = (GridHolder) convertView.getTag();
            view = convertView;
        }
        gridHolder.item_name.setText(
                list.get(position));
        // Both branches set a background, so a recycled cell that was highlighted loses its
        // highlight.
        if (position == pos) {
            gridHolder.bg.setBackgroundResource(R.color.colorAccent);
        } else {
            gridHolder.bg.setBackgroundResource(R.color.white);
        }
        return view;
    }

    public static class GridHolder {
        TextView item_name;
        RelativeLayout bg;
    }

}
