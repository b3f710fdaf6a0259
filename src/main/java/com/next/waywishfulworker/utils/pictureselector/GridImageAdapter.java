/*
 * Shows picked media as square cells a quarter of the screen wide, built in code without a layout
 * file. The list is stored as given, not copied. setList does not notify, so callers must refresh
 * the adapter themselves. Whenever the add cell exists, it sits at index list.size().
 */
package com.next.waywishfulworker.utils.pictureselector;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images. While fewer than selectMax are picked, a last "add" cell follows
 * them; tapping it calls onAddPicClick, tapping an image calls onItemClick.
 */
public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private Context context;
    /**
     * Starts empty, so before setList the grid shows only the add cell.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * The default cap is 9. At or above the cap, the add cell is hidden.
     */
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        this.context = context;
        this.mOnAddPicClickListener = listener;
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
        // For example, 3 picked with a max of 9 gives 4 cells, and 9 picked gives 9. With more
        // picked than the max, all of them are still shown.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // A quarter of the screen width in pixels, e.g. 1080 gives 270, whatever the span count.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(8, 8, 8, 8);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // Image positions run from 0 to size-1, so only the trailing add cell has position
        // list.size().
        if (position == list.size()) {
            imageView.setImageResource(android.R.drawable.ic_menu_add);
            // Each bind sets a fresh listener, because a recycled view may have held the other
            // kind of cell.
            imageView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            Glide.with(context).load(list.get(position).getPath()).into(imageView);
            imageView.setOnClickListener(v -> {
                if (mItemClickListener != null) {
                    // The position is read at click time, so it stays correct if rows have shifted
                    // since binding.
                    mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            });
        }
    }
}
