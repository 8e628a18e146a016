/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface: what headers, header creators and
 * listeners may call on the layout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshLayout {
    /** Whether the content bounces when flung past its ends. */
    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    /** Ends a refresh: the header hides and the state goes back to None. */
    RefreshLayout finishRefresh();

    /** Ends a load-more: the state goes back to None. */
    RefreshLayout finishLoadMore();

    RefreshState getState();
}
