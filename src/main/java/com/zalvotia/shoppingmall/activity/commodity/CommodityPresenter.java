/*
 * loadGoods notifies the attached view, posts to goods/home, and routes the typed answer back
 * through the GoodsView callbacks.
 */
package com.zalvotia.shoppingmall.activity.commodity;

import com.google.gson.reflect.TypeToken;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.utils.Http;

import java.util.ArrayList;

/**
 * Loads the home screen's goods.
 */
public class CommodityPresenter {
    /**
     * Null until attachView; it must be set before loadGoods, whose callbacks call it directly.
     */
    private CommodityContract.GoodsView view;

    public void attachView(CommodityContract.GoodsView view) {
        this.view = view;
    }

    public void loadGoods() {
        view.onLoginStateChanged();
        // The anonymous TypeToken subclass keeps the generic ArrayList<GoodsInfo> type for
        // parsing.
        Http.post("goods/home", new TypeToken<ArrayList<GoodsInfo>>() {
        }.getType(), new Http.Callback<ArrayList<GoodsInfo>>() {
            @Override
            public void onSuccess(ArrayList<GoodsInfo> data) {
                view.onRequestEnd();
                if (data.isEmpty()) view.onEmptyData();
                view.onGoodsLoaded(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.onRequestEnd();
                // Code "11" goes to onRefreshRequested with no error; every other code goes to
                // onGoodsFailed.
                if ("11".equals(code)) view.onRefreshRequested();
                else view.onGoodsFailed(error, code);
            }
        });
    }
}
