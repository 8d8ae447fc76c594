// Stand-in for SmartRefreshLayout's listener (not served here).
package com.scwang.smartrefresh.layout.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
