// Stand-in for SmartRefreshLayout (not served here): a drag down at the list's top refreshes, up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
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

    /**
     * Calls the listener at once here; the library animates the header first and calls it
     * afterwards.
     */
    public void autoRefresh() {
        refreshListener.onRefresh();
    }

    /**
     * Empty here; in the library it ends the refreshing state.
     */
    public void finishRefresh() {
    }

    public void finishLoadMore() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) downY = event.getY();
        float dy = event.getAction() == MotionEvent.ACTION_UP ? event.getY() - downY : 0;
        if (dy > 0 && !getChildAt(0).canScrollVertically(-1)) autoRefresh();
        if (dy < 0 && !getChildAt(0).canScrollVertically(1)) loadMoreListener.onLoadMore();
        return super.dispatchTouchEvent(event);
    }
}
