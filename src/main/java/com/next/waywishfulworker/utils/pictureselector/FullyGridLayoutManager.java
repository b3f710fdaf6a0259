/*
 * A plain GridLayoutManager that passes its four-argument constructor straight through and adds no
 * behaviour of its own.
 */
package com.next.waywishfulworker.utils.pictureselector;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout for the picked-image grid.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
