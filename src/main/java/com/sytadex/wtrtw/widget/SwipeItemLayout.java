/*
 * Lays out a list row with its content filling the row and an optional menu placed just past the
 * right edge, and reveals the menu by scrolling the row's content left. OnSwipeItemTouchListener,
 * set on the RecyclerView, picks the touched row on down and takes over horizontal drags. It calls
 * dragBy while the finger moves and settle on release. settle starts a Scroller that computeScroll
 * advances frame by frame. mIsOpen holds the state settle chose, which the listener reads to close
 * open rows on the next touch.
 */
package com.sytadex.wtrtw.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * 左滑显示菜单的列表项。第一个子控件是内容，第二个是菜单（排在内容右侧，左滑露出）。
 * 滑动由 RecyclerView 上的 OnSwipeItemTouchListener 交给触摸到的那一行。
 */
public class SwipeItemLayout extends ViewGroup {
    /**
     * Animates from the current scroll to open or closed; dragBy force-finishes it so a finger can
     * grab a row that is still moving.
     */
    private final Scroller mScroller;
    /**
     * Set when settle starts rather than when the animation ends, so it holds the target state.
     */
    private boolean mIsOpen;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
    }

    private int getMenuWidth() {
        // Zero with no second child, so the drag clamp stays at 0 and the row never opens.
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        // The first pass measures the content with the parent's specs to learn its natural size.
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Both children are then given the row's exact height, and the content the exact row
        // width, so the menu is as tall as the row.
        int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu width follows its own layout params, capped at the row width; for example,
            // wrap_content in a 1080 px row measures at most 1080.
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    menu.getLayoutParams().width), exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        if (getChildCount() > 1) {
            // The menu starts at x = width, outside the row's bounds, and shows only as the row
            // scrolls.
            getChildAt(1).layout(width, 0, width + getMenuWidth(), height);
        }
    }

    private void dragBy(int dx) {
        mScroller.forceFinished(true);
        // The scroll is clamped to the range 0 to menu width. Example: with a 200 px menu, scroll
        // 150 plus dx 80 stops at 200.
        scrollTo(Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx)), 0);
    }

    private void settle(boolean open) {
        mIsOpen = open;
        // The scroll distance is the target minus the current position; for example, closing from
        // scroll 120 moves by -120.
        mScroller.startScroll(getScrollX(), 0, (open ? getMenuWidth() : 0) - getScrollX(), 0);
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Keeps requesting frames until the scroller reports that it is finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 被回收的行重新使用时是关闭的
        mScroller.forceFinished(true);
        scrollTo(0, 0);
        mIsOpen = false;
    }

    /**
     * 加在 RecyclerView 上：横向拖动交给触摸到的行，松手超过菜单一半则打开，否则关闭；
     * 有行打开时，触摸菜单以外的地方只关闭它；其余点击照常交给子控件。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        /**
         * Movement shorter than this is not yet treated as a drag.
         */
        private final int mTouchSlop;
        private SwipeItemLayout mTouched;
        /**
         * mLastX tracks the x position already applied, so each move adds only the new delta.
         */
        private float mDownX, mDownY, mLastX;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            float x = e.getX();
            float y = e.getY();
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = x;
                    mDownY = y;
                    View child = rv.findChildViewUnder(x, y);
                    mTouched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    boolean closed = false;
                    for (int i = 0; i < rv.getChildCount(); i++) {
                        View row = rv.getChildAt(i);
                        // A row is left open only if it is the touched row and the down lands on
                        // its visible menu. The menu's on-screen left edge is getRight() -
                        // getScrollX(); for example, right 1080 and scroll 200 put it at 880.
                        if (row instanceof SwipeItemLayout && ((SwipeItemLayout) row).mIsOpen
                                && !(row == mTouched && x >= row.getRight() - row.getScrollX())) {
                            ((SwipeItemLayout) row).settle(false);
                            closed = true;
                        }
                    }
                    // Returning true after closing a row claims the whole gesture, so that tap
                    // only closes. Clearing mTouched makes onTouchEvent ignore the rest of the
                    // gesture.
                    if (closed) mTouched = null;
                    return closed;
                case MotionEvent.ACTION_MOVE:
                    if (mTouched == null) return false;
                    float dx = Math.abs(x - mDownX);
                    float dy = Math.abs(y - mDownY);
                    // A move past the slop that is more horizontal than vertical claims the
                    // gesture and stops ancestors of the RecyclerView from intercepting it.
                    if (dx > mTouchSlop && dx > dy) {
                        mLastX = x;
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    // 纵向滑动交给列表
                    if (dy > mTouchSlop) mTouched = null;
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mTouched == null) return;
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // dx is positive when the finger moves left, which opens the row. Example:
                    // mLastX 500 and x 480 give dx 20, so the scroll grows by 20.
                    int dx = (int) (mLastX - e.getX());
                    mTouched.dragBy(dx);
                    // Subtracting the whole-number dx, rather than storing x, carries the
                    // fractional remainder over to the next move.
                    mLastX -= dx;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The row opens if it is scrolled past half the menu. With a 200 px menu,
                    // scroll 101 opens and scroll 100 closes, since 100 > 100 is false.
                    mTouched.settle(mTouched.getScrollX() > mTouched.getMenuWidth() / 2);
                    mTouched = null;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
