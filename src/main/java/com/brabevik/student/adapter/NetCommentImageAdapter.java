/*
 * Shows the caller's list of picked media in a grid, followed by an add cell while the list is
 * below selectMax. Picture cells load the compressed copy when there is one. A tap on a picture
 * goes to the item listener. The delete button removes the picture from the shared list, updates
 * the grid and then tells the delete listener.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brabevik.student.R;
import com.brabevik.student.utils.GlideUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures. While fewer than selectMax are picked, a last "add" cell asks for more;
 * each picture has a delete button that removes it from the list.
 */
public class NetCommentImageAdapter extends RecyclerView.Adapter<NetCommentImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onDeletePicClickListener {
        void onDeletePicClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    /**
     * The add cell is recognised by its position alone; both types use the same layout.
     */
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final LayoutInflater inflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private final onDeletePicClickListener mOnDeletePicClickListener;
    private OnItemClickListener mItemClickListener;
    /**
     * setList stores the caller's list itself, so removals here also change the caller's list.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default limit when setSelectMax is not called.
     */
    private int selectMax = 9;

    public NetCommentImageAdapter(Context context, onAddPicClickListener addPicClickListener,
                                  onDeletePicClickListener deletePicClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = addPicClickListener;
        this.mOnDeletePicClickListener = deletePicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: three pictures with a limit of nine give four cells, the last one being the add
        // cell. Nine pictures give nine cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index just past the last picture is the add cell; when the list is full, count
        // and size are equal and no position reaches it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.net_comment_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Recycled cells may have shown a delete button, so the add cell hides it.
            holder.photo.setImageResource(R.mipmap.add_child);
            holder.del.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnAddPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed copy exists once the picker has compressed the picture.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        GlideUtils.loadImageViewHolderAndErr(path, holder.photo, R.drawable.image_general, R.drawable.image_general);
        holder.del.setVisibility(View.VISIBLE);
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time; it is NO_POSITION while the cell is leaving
                // the layout, so the click is ignored then.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinds the cells from the removed index onward, so their listeners and the add
                // cell match the shifted positions.
                notifyItemRangeChanged(index, list.size() + 1);
                // Called after the removal, with the index the picture had.
                mOnDeletePicClickListener.onDeletePicClick(index);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        ImageView del;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.photo);
            del = itemView.findViewById(R.id.del);
        }
    }
}
