/*
 * Sends one filtered page request per loadGoods call and hands the reply to the view given to the
 * constructor; the presenter keeps no paging state, so page and size come from the caller each
 * time.
 */
package com.zalvotia.shoppingmall.activity.commodity.goodsfilter;

import com.google.gson.reflect.TypeToken;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.bean.goods.GoodsListR;
import com.zalvotia.shoppingmall.utils.Http;

/**
 * Loads pages of goods of a category, with the search filters.
 */
public class GoodsFilterPresenter {
    private final GoodsFilterContract.GoodsFilterView view;

    public GoodsFilterPresenter(GoodsFilterContract.GoodsFilterView view) {
        this.view = view;
    }

    /**
     * Every filter is sent on each call; the presenter adds no defaults of its own.
     */
    public void loadGoods(long categoryId, String brand, String minPrice, String maxPrice, String keyword,
                          String attribute, String area, int page, int size, String sort, int flag) {
        view.showLoading();
        // The arguments after the callback pair each parameter name with its value, in order.
        Http.post("goods/category", new TypeToken<GoodsListR<GoodsInfo>>() {
        }.getType(), new Http.Callback<GoodsListR<GoodsInfo>>() {
            @Override
            public void onSuccess(GoodsListR<GoodsInfo> data) {
                view.hideLoading();
                // A null or empty result map triggers onEmpty, yet showGoods still receives the
                // reply.
                if (data.getSearchResultMap() == null || data.getSearchResultMap().isEmpty()) view.onEmpty();
                view.showGoods(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.hideLoading();
                // Code "11" calls logout instead of showError; hideLoading has already run either
                // way.
                if ("11".equals(code)) view.logout();
                else view.showError(error);
            }
        }, "categoryId", categoryId, "brand", brand, "minPrice", minPrice, "maxPrice", maxPrice, "keyword", keyword,
                "attribute", attribute, "area", area, "page", page, "size", size, "sort", sort, "flag", flag);
    }
}
