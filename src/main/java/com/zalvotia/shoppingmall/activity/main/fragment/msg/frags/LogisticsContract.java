/*
 * Callbacks LogisticsPresenter drives for a page of logistics messages, with separate hooks for
 * the two login failures.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import com.zalvotia.shoppingmall.bean.msg.LogisticsListResult;

public interface LogisticsContract {
    interface LogisticsView {
        void showLoading();

        void hideLoading();

        /** The server asks for a login. */
        void onNoLogin();

        /** The login has expired. */
        void onLogout();

        void showLogistics(LogisticsListResult result);

        void showError(Throwable t);

        /**
         * Called just before showLogistics when the page's list is empty.
         */
        void onDataEmpty();
    }
}
