/*
 * Fixes BaseAdapter's holder type to BaseViewHolder, so row adapters only name their item type and
 * layout. Both constructors pass straight through to BaseAdapter, with or without an initial list.
 */
package com.next.waywishfulworker.fragment.adapter;

import android.content.Context;

import java.util.List;

/**
 * item类型需要ViewHolder来持有
 * 预留一个可以直接允许传递ViewHolder的SimpleAdapter
 */
public abstract class SimpleAdapter<T> extends BaseAdapter<T, BaseViewHolder> {

    public SimpleAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public SimpleAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }
}
