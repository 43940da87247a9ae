/*
 * Two callbacks, a load and a retry, each passing the isReload flag to the implementer.
 */
package com.zalvotia.shoppingmall.utils.adapter.base;

/**
 * Asked for the next page when a list's last row shows.
 */
public interface LoadMoreListener {
    void onLoadMore(boolean isReload);

    void onLoadMoreRetry(boolean isReload);
}
