/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which is not served by
 * Maven Central in that version. Only the members the app code uses are here.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A pull-to-refresh layout as its listeners see it.
 */
public interface RefreshLayout {
    void setEnableLoadMore(boolean enabled);

    /** Primary colours of the header and footer, as colour resource ids. */
    void setPrimaryColorsId(int... colorIds);

    void finishLoadmore();

    /** Ends the current load and marks that there is no more data to load. */
    void finishLoadmoreWithNoMoreData();

    /** Clears the no-more-data mark, so loading more works again. */
    void resetNoMoreData();
}
