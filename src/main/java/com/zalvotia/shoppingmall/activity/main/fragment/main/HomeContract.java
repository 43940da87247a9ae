/*
 * Callbacks for the home screen's banner and advert loads.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.main;

import com.zalvotia.shoppingmall.bean.BannerItemBean;
import com.zalvotia.shoppingmall.bean.HomeAdvertBean;

import java.util.ArrayList;

public interface HomeContract {
    /** The home screen's banners and adverts. */
    interface LogisticsView {
        /**
         * HomePresenter follows onBannerLoaded or onBannerFailed with onLoadFinished, so a spinner
         * can stop in one place.
         */
        void onBannerLoaded(ArrayList<BannerItemBean> banners);

        void onBannerFailed(Throwable error);

        void onAdvertLoaded(ArrayList<HomeAdvertBean> adverts);

        void onAdvertFailed(Throwable error);

        /** A request has ended, with or without data. */
        void onLoadFinished();
    }
}
