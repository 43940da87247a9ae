/*
 * View side of the category goods search; GoodsFilterPresenter brackets each request with
 * showLoading and hideLoading, then calls showGoods, logout or showError.
 */
package com.zalvotia.shoppingmall.activity.commodity.goodsfilter;

import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.bean.goods.GoodsListR;

public interface GoodsFilterContract {
    interface GoodsFilterView {
        void showLoading();

        void hideLoading();

        /** The login has expired. */
        void logout();

        /** One page of goods. */
        void showGoods(GoodsListR<GoodsInfo> searchResult);

        void showError(Throwable e);

        void refreshAdapter();

        /** The page holds no goods. */
        void onEmpty();
    }
}
