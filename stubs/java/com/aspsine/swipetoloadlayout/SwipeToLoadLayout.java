// Stands in for SwipeToLoadLayout: pull down past the header's height to refresh, up past the footer's to load more.
// Children are told apart by type, not id: the SwipeRefreshTrigger child is the header, the
// SwipeLoadMoreTrigger child the footer, the other child the scrolling target.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SwipeToLoadLayout extends ViewGroup {

    private View header;
    private View footer;
    private View target;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private int offset;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SwipeRefreshTrigger) {
                header = child;
            } else if (child instanceof SwipeLoadMoreTrigger) {
                footer = child;
            } else {
                target = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshing == this.refreshing || refreshing && (!refreshEnabled || header == null || loadingMore)) {
            return;
        }
        this.refreshing = refreshing;
        settle(header, refreshing ? header.getMeasuredHeight() : 0, refreshing);
        if (refreshing) {
            ((SwipeRefreshTrigger) header).onRefresh();
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        }
    }

    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore == this.loadingMore || loadingMore && (!loadMoreEnabled || footer == null || refreshing)) {
            return;
        }
        this.loadingMore = loadingMore;
        settle(footer, loadingMore ? -footer.getMeasuredHeight() : 0, loadingMore);
        if (loadingMore) {
            ((SwipeLoadMoreTrigger) footer).onLoadMore();
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    /** start: released (or set from code) into the busy state; else back to rest. */
    private void settle(View trigger, int y, boolean start) {
        SwipeTrigger t = (SwipeTrigger) trigger;
        if (start && offset == 0) {
            t.onPrepare();
        }
        if (start) {
            t.onRelease();
        } else {
            t.onComplete();
        }
        move(trigger, y, !start, true);
        if (!start) {
            t.onReset();
        }
    }

    /**
     * Jumps to y in one step with no scroll animation, where SwipeToLoadLayout scrolls there over
     * time.
     */
    private void move(View trigger, int y, boolean complete, boolean automatic) {
        offset = y;
        ((SwipeTrigger) trigger).onMove(y, complete, automatic);
        requestLayout();
    }

    /** The drag of this gesture (half the finger's travel), or 0 where no pull is allowed. */
    private int pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        int dy = (int) (event.getY() - downY) / 2;
        boolean idle = !refreshing && !loadingMore && target != null;
        if (idle && dy > 0 && refreshEnabled && header != null && !target.canScrollVertically(-1)
                || idle && dy < 0 && loadMoreEnabled && footer != null && !target.canScrollVertically(1)) {
            return dy;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return Math.abs(pull(event)) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int y = pull(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && (y != 0 || offset != 0)) {
            View trigger = (y != 0 ? y : offset) > 0 ? header : footer;
            if (offset == 0) {
                ((SwipeTrigger) trigger).onPrepare();
            }
            move(trigger, y, false, false);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (y > 0 && y >= header.getMeasuredHeight()) {
                setRefreshing(true);
            } else if (y < 0 && -y >= footer.getMeasuredHeight()) {
                setLoadingMore(true);
            } else if (offset != 0) {
                settle(offset > 0 ? header : footer, 0, false);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(resolveSize(target == null ? 0 : target.getMeasuredWidth(), widthMeasureSpec),
                resolveSize(target == null ? 0 : target.getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), header.getMeasuredWidth(), offset);
        }
        if (target != null) {
            target.layout(0, offset, target.getMeasuredWidth(), offset + target.getMeasuredHeight());
        }
        if (footer != null) {
            footer.layout(0, b - t + offset, footer.getMeasuredWidth(), b - t + offset + footer.getMeasuredHeight());
        }
    }
}
