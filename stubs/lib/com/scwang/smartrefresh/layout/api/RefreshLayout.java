/*
 * Stand-in for the SmartRefreshLayout 1.0.4 library (com.scwang.smartrefresh), which no registry
 * serves: only the members this app calls.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listener callbacks see it.
 */
public interface RefreshLayout {

    /** Ends a refresh: the header slides back out. */
    RefreshLayout finishRefresh();

    /** Ends a load more: the footer slides back out. */
    RefreshLayout finishLoadmore();

    /** Ends a load more and stops offering further load more, the footer saying so. */
    RefreshLayout finishLoadmoreWithNoMoreData();
}
