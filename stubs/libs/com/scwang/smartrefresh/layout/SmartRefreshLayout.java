// Stand-in for SmartRefreshLayout (v1): an androidx SwipeRefreshLayout. A pull or autoRefresh() calls
// onRefresh; pulling on past the end of the scrolled content calls onLoadMore (once until finishLoadMore).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean loadMoreWhenNotFull;
    private boolean loading;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        // The indicator shows and onRefresh runs before this returns, and true is returned every
        // time. SmartRefreshLayout instead animates the header first, calls onRefresh once it is
        // in the refreshing state, and returns false when it cannot start.
        setRefreshing(true);
        if (listener != null) listener.onRefresh(this);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** Scroll the content could not take any further downwards means "pulled up at the end". */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        boolean full = target.canScrollVertically(-1);
        if (dyUnconsumed > 0 && !loading && listener != null && (full || loadMoreWhenNotFull)) {
            loading = true;
            listener.onLoadMore(this);
        }
    }
}
