/*
 * Base for paged list screens: a swipe layout for refresh and a RecyclerView whose adapter comes
 * from getAdapter. Both refresh and load-more call getDataSource. After putting the data into the
 * adapter, the subclass must call onRefreshEnd or onLoadMoreEnd so the page counter and the
 * load-more state move on. While one kind of load runs, the other is switched off.
 */
package com.sytadex.wtrtw.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytadex.wtrtw.R;
import com.sytadex.wtrtw.widget.LpLoadAndMore;

public abstract class RunBaseListFragment extends RunBaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    //true 为加载更多，false 为刷新
    public boolean refreshOrLoadMore = false;
    @BindView(R.id.lpSwipeLayout)
    SwipeRefreshLayout lpSwipeLayout;
    @BindView(R.id.lpRecyclerView)
    public RecyclerView lpRecyclerView;
    BaseQuickAdapter lpBaseQuickAdapter;
    /**
     * Number of pages loaded so far. It is advanced only by the end callbacks below, and starts
     * again from 0 on a refresh.
     */
    int page = 0;
    /**
     * Rows expected per page. The end callbacks compare the adapter's total size against it, so
     * change it through setPageSize before the first load.
     */
    int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    public void handleView(View view, Bundle savedInstanceState) {
        super.handleView(view, savedInstanceState);
        lpSwipeLayout.setOnRefreshListener(this);
        lpSwipeLayout.setColorSchemeColors(Color.rgb(0x2F, 0xDF, 0xBD));
        lpRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        initAdapter();
    }

    protected void initAdapter() {
        lpBaseQuickAdapter = getAdapter();
        lpBaseQuickAdapter.setOnLoadMoreListener(this, lpRecyclerView);
        lpBaseQuickAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lpRecyclerView.setAdapter(lpBaseQuickAdapter);

        lpBaseQuickAdapter.setLoadMoreView(new LpLoadAndMore());
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void onRefresh() {
        refreshOrLoadMore = false;
        page = 0;
        // Load-more stays off until onRefreshEnd decides there may be another page.
        lpBaseQuickAdapter.setEnableLoadMore(false);
        getDataSource();
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        refreshOrLoadMore = true;
        //不允许刷新
        lpSwipeLayout.setEnabled(false);
        getDataSource();
    }

    @Override
    protected void initLogic() {
        lpBaseQuickAdapter.setEmptyView(R.layout.loading_view);
    }

    protected void onRefreshEnd() {
        lpSwipeLayout.setRefreshing(false);
        // With pageSize 10, a refresh that yields 10 rows sets page to 1 and allows load-more. A
        // refresh that yields 7 rows ends loading and hides the load-more view.
        if (lpBaseQuickAdapter.getData().size() >= pageSize) {
            lpBaseQuickAdapter.setEnableLoadMore(true);
            ++page;
        } else {
            // 禁用加载
            lpBaseQuickAdapter.loadMoreEnd(true);
        }
    }

    protected void onLoadMoreEnd() {
        // The adapter must already hold all rows. With page 1 and pageSize 10, 20 rows set page to
        // 2 and keep load-more open, while 15 rows fall short of 20 and show the end view.
        if (lpBaseQuickAdapter.getData().size() < (page + 1) * pageSize) {
            //数据不够一页了
            lpBaseQuickAdapter.loadMoreEnd(false);
        } else {
            ++page;
            lpBaseQuickAdapter.loadMoreComplete();
        }
        // Turns the refresh gesture back on after onLoadMoreRequested switched it off.
        lpSwipeLayout.setEnabled(true);
    }

    public abstract void getDataSource();

    public abstract BaseQuickAdapter getAdapter();
}
