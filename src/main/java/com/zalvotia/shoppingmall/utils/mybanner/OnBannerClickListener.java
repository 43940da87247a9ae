/*
 * position is the index, in the list passed to setPages, of the tapped page.
 */
package com.zalvotia.shoppingmall.utils.mybanner;

public interface OnBannerClickListener {
    void onItemClick(int position);
}
