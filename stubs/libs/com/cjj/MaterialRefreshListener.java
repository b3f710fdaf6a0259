// Stand-in for MaterialRefreshLayout's listener (com.cjj.MaterialRefreshListener).
package com.cjj;

public interface MaterialRefreshListener {
    void onRefresh(MaterialRefreshLayout materialRefreshLayout);

    void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout);
}
