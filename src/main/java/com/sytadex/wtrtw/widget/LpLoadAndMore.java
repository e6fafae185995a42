/*
 * Supplies the footer layout for a list, plus the ids of its three child views that the adapter
 * switches between for loading, failed and no-more-data states.
 */
package com.sytadex.wtrtw.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sytadex.wtrtw.R;

/**
 * 列表底部加载更多：正在加载 / 加载失败 / 没有更多了
 */
public class LpLoadAndMore extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
