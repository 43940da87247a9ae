/*
 * Callbacks CommodityPresenter drives while loading the home goods; each request calls
 * onRequestEnd, then ends in onGoodsLoaded, onGoodsFailed or onRefreshRequested.
 */
package com.zalvotia.shoppingmall.activity.commodity;

import com.zalvotia.shoppingmall.bean.GoodsInfo;

import java.util.ArrayList;

public interface CommodityContract {
    interface GoodsView {
        /** A request starts. */
        void onLoginStateChanged();

        /** A request has its answer. */
        void onRequestEnd();

        /** The login has expired: the page should load again. */
        void onRefreshRequested();

        /**
         * Comes just before onGoodsLoaded receives an empty list, not instead of it.
         */
        void onEmptyData();

        void onGoodsLoaded(ArrayList<GoodsInfo> goods);

        /** code is the server's code, or Http.NO_ANSWER. */
        void onGoodsFailed(Throwable error, String code);
    }
}
