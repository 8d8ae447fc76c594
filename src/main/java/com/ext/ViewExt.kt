/*
 * View helpers: show and hide calls that ignore a null view, a grid layout with the given column
 * count, and one call that sets both pull listeners on a refresh layout and then starts a refresh,
 * after the listeners so the first load has one.
 */
package com.ext

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

fun View?.showViews() {
    this?.visibility = View.VISIBLE
}

fun View?.goneViews() {
    this?.visibility = View.GONE
}

fun RecyclerView.initRecyclerView(context: Context, spanCount: Int) {
    layoutManager = GridLayoutManager(context, spanCount)
}

fun SmartRefreshLayout.initSmartRefreshLayout(onRefresh: OnRefreshListener, onLoadMore: OnLoadMoreListener) {
    setOnRefreshListener(onRefresh)
    setOnLoadMoreListener(onLoadMore)
    autoRefresh()
}
