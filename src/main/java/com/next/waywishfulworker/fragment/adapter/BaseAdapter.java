/*
 * A subclass supplies a row layout and implements convert to fill a holder from one item. The
 * adapter inflates that layout for every holder, passes the current click listener to it, and
 * calls convert with the item at the bound position. Every data change redraws the whole list
 * through notifyDataSetChanged.
 */
package com.next.waywishfulworker.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one row layout. It keeps its own copy of the rows: the list given to
 * the constructor is copied, and clear/addData/refreshData/loadMoreData change only that copy
 * and redraw.
 */
public abstract class BaseAdapter<T, H extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    protected Context context;
    protected int layoutResId;
    protected List<T> datas;
    private OnItemClickListener mOnItemClickListener;

    public BaseAdapter(Context context, int layoutResId) {
        this(context, layoutResId, null);
    }

    public BaseAdapter(Context context, int layoutResId, List<T> datas) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.datas = datas == null ? new ArrayList<>() : new ArrayList<>(datas);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        // The listener is read when a holder is created, so setOnItemClickListener must be called
        // before rows are first built; holders created earlier were given the earlier value.
        return new BaseViewHolder(view, mOnItemClickListener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The unchecked cast assumes the holder is an H. The default onCreateViewHolder builds a
        // plain BaseViewHolder, so a subclass with a narrower H must create its own holders.
        convert((H) holder, datas.get(position), position);
    }

    protected abstract void convert(H holder, T item, int position);

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Returns the adapter's own list, not a copy; changing it directly needs a notify call before
     * the screen updates.
     */
    public List<T> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        // list must not be null; the new rows go after the existing ones.
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows: 10 rows refreshed with a list of 3 leave 3 rows.
     */
    public void refreshData(List<T> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end exactly like addData: 10 rows plus a page of 10 gives 20.
     */
    public void loadMoreData(List<T> list) {
        datas.addAll(list);
        notifyDataSetChanged();
    }
}
