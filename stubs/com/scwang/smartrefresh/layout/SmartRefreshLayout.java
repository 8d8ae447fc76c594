// Stand-in for SmartRefreshLayout (the library is not served here): a FrameLayout around the list.
// A vertical drag stands for its gestures: down while the list is at its top refreshes, up while
// the list is at its end loads more. It draws no indicator, so there is nothing to finish.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void autoRefresh() {
        if (refreshListener != null) refreshListener.onRefresh();
    }

    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downY = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getChildCount() > 0) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dy > slop && !getChildAt(0).canScrollVertically(-1)) {
                autoRefresh();
            } else if (dy < -slop && !getChildAt(0).canScrollVertically(1) && loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
