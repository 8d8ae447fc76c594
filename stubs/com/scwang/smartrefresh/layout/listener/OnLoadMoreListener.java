// Stand-in for SmartRefreshLayout's load-more listener (the library is not served here).
package com.scwang.smartrefresh.layout.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
