/*
 * Shows a growth record's items in a grid. Each cell shows the item's URL as a rounded image, and
 * the play icon is shown only for type 0. Taps and long presses are passed on with the cell's
 * current adapter position.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevik.student.R;
import com.brabevik.student.model.VIItem;
import com.brabevik.student.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of a growth record's video cover and photos. Type 0 is the video cell and shows the play
 * icon; taps and long presses go to the listener with the cell position.
 */
public class GrowthRecordDetailAdapter extends RecyclerView.Adapter<GrowthRecordDetailAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private final Context context;
    private final List<VIItem> data;
    private OnItemClickListener mOnItemClickListener;

    public GrowthRecordDetailAdapter(Context context, List<VIItem> data) {
        this.context = context;
        // A null list is treated as empty, so getItemCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList<VIItem>() : data;
    }

    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.photo_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        VIItem item = data.get(position);
        GlideUtils.loadRoundImageViewHolderAndErr(item.getUrl(), holder.photo, 3, R.drawable.image_general, R.drawable.image_general);
        // Cells are recycled, so the icon is set on every bind, both when shown and when hidden.
        holder.playIcon.setVisibility(item.getType() == 0 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it stays correct after items are
                    // inserted or removed without a rebind.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so no tap follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        View playIcon;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            playIcon = itemView.findViewById(R.id.play_icon);
        }
    }
}
