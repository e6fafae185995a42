/* Stand-in for the SmartRefreshLayout library's (1.x) refresh listener, called on a pull-down.
   Written from this app's callers. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
