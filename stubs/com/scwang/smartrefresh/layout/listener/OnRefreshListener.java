// Stand-in for SmartRefreshLayout's refresh listener (the library is not served here).
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshListener {
    void onRefresh();
}
