/* Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (loadmore.LoadMoreView): the load-more footer's
   layout and status; the footer shows the view that matches the status. Written from this app's callers. */
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mStatus = STATUS_DEFAULT;
    private boolean mEndGone;

    public void setLoadMoreStatus(int status) {
        mStatus = status;
    }

    public int getLoadMoreStatus() {
        return mStatus;
    }

    public void setLoadMoreEndGone(boolean gone) {
        mEndGone = gone;
    }

    public boolean isLoadEndGone() {
        return mEndGone;
    }

    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), mStatus == STATUS_LOADING)
                .setGone(getLoadFailViewId(), mStatus == STATUS_FAIL)
                .setGone(getLoadEndViewId(), mStatus == STATUS_END);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
