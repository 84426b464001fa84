/*
 * A vertical LinearLayout that is pulled down to reveal a header and refresh, or pulled up to
 * trigger load-more. The constructor places a TextView header at index 0 with a negative top
 * margin, so the next child is the content. Touch interception decides when a vertical drag
 * belongs to this view; onTouchEvent then scrolls the layout's contents with scrollTo, and
 * releaseDrag chooses refresh, load-more or snap-back. Animations run through the Scroller and
 * computeScroll, and the listener gets header progress during both drags and animations. A
 * negative scrollY means the header is showing.
 */
package com.valrira.mmce.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * 下拉刷新容器：包住一个可滚动的内容 View，
 * 内容滚到顶部后继续下拉出现头部，松手超过头部高度即刷新
 */
public class XRefreshView extends LinearLayout {

    /**
     * Content follows the finger at half speed, so a 100 px pull moves it 50 px.
     */
    private static final float DRAG_RATE = 0.5f;

    private TextView headerView;
    /**
     * 60dp converted to px; the same distance is both the refresh threshold and the load-more
     * threshold.
     */
    private int headerHeight;
    private int touchSlop;
    private Scroller scroller;

    private boolean pullLoadEnable = false;
    private boolean moveFootWhenDisablePullLoadMore = true;
    private boolean moveForHorizontal = false;
    /**
     * Set by startRefresh and cleared only by stopRefresh, so the listener must call stopRefresh
     * or the header stays open.
     */
    private boolean refreshing;
    private XRefreshViewListener listener;

    /**
     * Gesture state, reset at every ACTION_DOWN.
     */
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean horizontalMoving;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        headerView.setTextColor(0xff999999);
        headerView.setText("下拉刷新");
        // 头部藏在顶部之外，向下滚动容器时露出
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight);
        params.topMargin = -headerHeight;
        // Index 0 puts children added later, such as those from XML, after the header, so the
        // first of them sits at index 1.
        addView(headerView, 0, params);
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * 是否允许上拉加载更多
     */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * 不能上拉加载时，上拉是否仍然移动内容
     */
    public void setMoveFootWhenDisablePullLoadMore(boolean move) {
        moveFootWhenDisablePullLoadMore = move;
    }

    /**
     * 横向滑动时不拦截，交给内部横向滚动的子 View
     */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    private void startRefresh() {
        refreshing = true;
        headerView.setText("正在刷新...");
        smoothScrollTo(-headerHeight);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setText("下拉刷新");
        // During a drag, the snap-back is left to releaseDrag when the finger lifts.
        if (!dragging) {
            smoothScrollTo(0);
        }
    }

    private View getContentView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean contentAtTop() {
        View content = getContentView();
        // With no content child both edge checks pass, so any vertical drag is taken.
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean contentAtBottom() {
        View content = getContentView();
        return content == null || !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                horizontalMoving = false;
                // Stopping a running animation lets a new touch grab the header where it currently
                // is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture counts as horizontal, it stays with the child until the next
                // ACTION_DOWN.
                if (horizontalMoving) {
                    return false;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (moveForHorizontal && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    horizontalMoving = true;
                    return false;
                }
                // The move must exceed touch slop and be mostly vertical, for example dy 30 and dx
                // 10 with slop 24. Upward drags also need load-more or foot movement enabled and
                // the content at its bottom.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && contentAtTop()) {
                        dragging = true;
                    } else if (dy < 0 && (pullLoadEnable || moveFootWhenDisablePullLoadMore) && contentAtBottom()) {
                        dragging = true;
                    }
                    if (dragging) {
                        // Restarting from the current y keeps the slop distance from making the
                        // view jump.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE: {
                // When no child took the touch, moves arrive here directly and run the same test;
                // until that test passes, moves are swallowed without scrolling.
                if (!dragging && !onInterceptTouchEvent(ev)) {
                    return true;
                }
                float dy = (ev.getY() - lastY) * DRAG_RATE;
                lastY = ev.getY();
                // The target is scrollY minus the scaled move: at -40, a 20 px downward move gives
                // -50, which shows more of the header.
                int target = (int) (getScrollY() - dy);
                // Upward overscroll is pinned at 0 when both load-more and foot movement are off.
                if (target > 0 && !pullLoadEnable && !moveFootWhenDisablePullLoadMore) {
                    target = 0;
                }
                scrollTo(0, target);
                if (target < 0) {
                    if (!refreshing) {
                        headerView.setText(-target >= headerHeight ? "松开刷新" : "下拉刷新");
                    }
                    if (listener != null) {
                        // The percent goes above 1 once the pull passes the header height.
                        listener.onHeaderMove((double) -target / headerHeight, headerHeight);
                    }
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    releaseDrag();
                }
                return true;
            default:
                return true;
        }
    }

    private void releaseDrag() {
        int scrollY = getScrollY();
        if (scrollY < 0) {
            if (refreshing) {
                // With headerHeight 180: when idle, -200 starts a refresh and -100 snaps back.
                // While refreshing, -200 parks at -180, and -100 hides the header even though
                // refreshing stays true.
                smoothScrollTo(-scrollY >= headerHeight ? -headerHeight : 0);
            } else if (-scrollY >= headerHeight) {
                startRefresh();
            } else {
                smoothScrollTo(0);
            }
        } else if (scrollY > 0) {
            smoothScrollTo(0);
            // Upward pulls always snap back. Load-more fires only when enabled and pulled at least
            // headerHeight, and it is called with false.
            if (pullLoadEnable && scrollY >= headerHeight && listener != null) {
                listener.onLoadMore(false);
            }
        }
    }

    private void smoothScrollTo(int y) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        // Starts a 300 ms animation from the current offset; the invalidate leads to computeScroll
        // on the next draw.
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            if (scroller.getCurrY() < 0 && listener != null) {
                listener.onHeaderMove((double) -scroller.getCurrY() / headerHeight, headerHeight);
            }
            // Posting another invalidate keeps frames coming until the Scroller finishes.
            postInvalidate();
        }
    }

    public interface XRefreshViewListener {
        void onRefresh();

        void onLoadMore(boolean isSilence);

        void onLoadMoreComplete(boolean isSilenceLoadMore);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
