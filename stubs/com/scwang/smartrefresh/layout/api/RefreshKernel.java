/**
 * Stand-in for SmartRefreshLayout's RefreshKernel: the layout's handle given to a header.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
