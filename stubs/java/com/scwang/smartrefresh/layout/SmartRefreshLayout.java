package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout 1.x: a frame around one scrolling child. Pulling down while
 * the child is at its top calls onRefresh, pulling up while it is at its end calls onLoadMore;
 * each stays busy until finishRefresh / finishLoadMore. The child follows the finger by half the
 * distance and springs back on release; there is no header or footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    private final float pullDistance;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    /** 1 拉下刷新，-1 拉上加载，0 没有拖动 */
    private int dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        // 接住按下事件，子视图不处理时后面的移动也能收到
        return true;
    }

    /** Follows one gesture; true once it has become a pull this layout handles. */
    private boolean track(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 0 && child != null && Math.abs(dy) > touchSlop) {
                    if (dy > 0 && refreshListener != null && !refreshing && !child.canScrollVertically(-1)) {
                        dragging = 1;
                    } else if (dy < 0 && loadMoreListener != null && !loading && !child.canScrollVertically(1)) {
                        dragging = -1;
                    }
                }
                if (dragging != 0 && dy * dragging > 0) {
                    child.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    child.setTranslationY(0);
                    boolean pulled = ev.getActionMasked() == MotionEvent.ACTION_UP && dy * dragging > pullDistance;
                    if (pulled && dragging == 1) {
                        refreshing = true;
                        refreshListener.onRefresh(this);
                    } else if (pulled) {
                        loading = true;
                        loadMoreListener.onLoadMore(this);
                    }
                }
                dragging = 0;
                break;
        }
        return dragging != 0;
    }
}
