/*
 * loadBanners posts to banner/list and reports to the attached view, always ending with
 * onLoadFinished.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.main;

import com.google.gson.reflect.TypeToken;
import com.zalvotia.shoppingmall.bean.BannerItemBean;
import com.zalvotia.shoppingmall.utils.Http;

import java.util.ArrayList;

/**
 * Loads the banners.
 */
public class HomePresenter {
    /**
     * Must be set through attachView before loadBanners, as both callbacks call it directly.
     */
    private HomeContract.LogisticsView view;

    public void attachView(HomeContract.LogisticsView view) {
        this.view = view;
    }

    public void loadBanners() {
        // The TypeToken subclass keeps ArrayList<BannerItemBean> for parsing.
        Http.post("banner/list", new TypeToken<ArrayList<BannerItemBean>>() {
        }.getType(), new Http.Callback<ArrayList<BannerItemBean>>() {
            @Override
            public void onSuccess(ArrayList<BannerItemBean> data) {
                view.onBannerLoaded(data);
                view.onLoadFinished();
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.onBannerFailed(error);
                view.onLoadFinished();
            }
        });
    }
}
