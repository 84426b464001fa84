// Stand-in for CanRefresh (com.canyinghao.canrefresh): a pull-to-refresh container. Children: an optional header
// (a CanRefresh view before the content), the content (the first other child) and an optional footer (a CanRefresh
// view after it). Pulling the content down past the header height while it is at its top calls onRefresh, pulling
// up at its bottom calls onLoadMore; refreshComplete / loadMoreComplete put it back.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CanRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final int touchSlop;
    private final int defaultDistance;
    private View header, content, footer;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshing, loadingMore;
    private float downY;
    // 1 下拉，-1 上拉，0 未拖动
    private int dragDirection;
    private float offset;

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void refreshComplete() {
        refreshing = false;
        setOffset(0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        setOffset(0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof CanRefresh) && content == null) {
                content = child;
            } else if (child instanceof CanRefresh && content == null) {
                header = child;
            } else if (child instanceof CanRefresh) {
                footer = child;
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (header != null) {
            header.layout(0, -header.getMeasuredHeight(), width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackDrag(ev);
    }

    // 内容在顶部时下拉、在底部时上拉，超过 touchSlop 开始拖动
    private boolean trackDrag(MotionEvent ev) {
        if (content == null || refreshing || loadingMore) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && onRefreshListener != null && !content.canScrollVertically(-1)) {
                dragDirection = 1;
            } else if (dy < -touchSlop && onLoadMoreListener != null && !content.canScrollVertically(1)) {
                dragDirection = -1;
            }
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            // 没有子 View 接收事件时，在这里判断拖动
            trackDrag(ev);
            return content != null && !refreshing && !loadingMore;
        }
        boolean down = dragDirection > 0;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float distance = (ev.getY() - downY) / 2;
                setOffset(down ? Math.max(0, distance) : Math.min(0, distance));
                showState(down, Math.abs(offset) >= pullDistance(down) ? "释放立即" : down ? "下拉" : "上拉");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(offset) >= pullDistance(down)) {
                    setOffset(down ? pullDistance(true) : -pullDistance(false));
                    showState(down, "正在");
                    if (down) {
                        refreshing = true;
                        onRefreshListener.onRefresh();
                    } else {
                        loadingMore = true;
                        onLoadMoreListener.onLoadMore();
                    }
                } else {
                    setOffset(0);
                }
                break;
        }
        return true;
    }

    private int pullDistance(boolean down) {
        View view = down ? header : footer;
        return view != null && view.getHeight() > 0 ? view.getHeight() : defaultDistance;
    }

    // 前缀 + 刷新 / 加载更多
    private void showState(boolean down, String prefix) {
        View view = down ? header : footer;
        if (view != null) {
            String suffix = prefix.equals("正在") ? (down ? "刷新..." : "加载...") : (down ? "刷新" : "加载更多");
            ((CanRefresh) view).onRefreshStateChanged(prefix + suffix);
        }
    }

    private void setOffset(float offset) {
        this.offset = offset;
        for (View view : new View[]{header, content, footer}) {
            if (view != null) {
                view.setTranslationY(offset);
            }
        }
    }
}
