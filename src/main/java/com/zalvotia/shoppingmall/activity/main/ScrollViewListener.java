/*
 * Receives the new and previous scroll offsets each time an ObservableScrollView scrolls.
 */
package com.zalvotia.shoppingmall.activity.main;

import android.widget.ScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
