/* Stand-in for the SmartRefreshLayout library's (1.x) RefreshLayout interface, the layout handed
   to the refresh listener. Written from this app's callers. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
