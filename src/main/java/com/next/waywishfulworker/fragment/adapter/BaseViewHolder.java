/*
 * Holds one RecyclerView row and caches its child views by id, so a given id is searched with
 * findViewById once per holder. Taps on the row root are forwarded to the adapter's
 * OnItemClickListener along with the current layout position. The typed getters all go through
 * retrieveView with an unchecked cast, so asking for the wrong widget type fails with a
 * ClassCastException at the caller, not inside this class.
 */
package com.next.waywishfulworker.fragment.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder的base实现:
 * 1、可以通过getXView(viewId)获取到对应的VIew类型的View，进而使用View的方法
 * 2、点击itemView时回调OnItemClickListener
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    // SparseArray是android内置的一个代替HashMap的数据结构
    private SparseArray<View> views;
    private BaseAdapter.OnItemClickListener mOnItemClickListener;

    public BaseViewHolder(View view, BaseAdapter.OnItemClickListener onItemClickListener) {
        super(view);
        // The click listener sits on the row root, so child views that have their own listeners
        // handle their own taps instead.
        view.setOnClickListener(this);
        mOnItemClickListener = onItemClickListener;
        views = new SparseArray<>();
    }

    public TextView getTextView(int viewId) {
        return retrieveView(viewId);
    }
    public CheckBox getCheckBox(int viewId) {
        return retrieveView(viewId);
    }
    public Button getButton(int viewId) {
        return retrieveView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return retrieveView(viewId);
    }

    public View getView(int viewId) {
        return retrieveView(viewId);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T retrieveView(int viewId) {
        // 首先试图尝试从集合中获取，如果已存放直接获取
        View view = views.get(viewId);
        // An id that is not in the layout caches null, so it is searched again on every later
        // request.
        if (view == null) {
            // 缓存中未存放的话则使用ViewHolder的findViewById获取
            view = itemView.findViewById(viewId);
            // 并将获取到的值存放到集合中
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // getLayoutPosition gives the position as currently laid out, which can lag the
            // adapter's data while updates are pending.
            mOnItemClickListener.onItemClick(v, getLayoutPosition());
        }
    }
}
