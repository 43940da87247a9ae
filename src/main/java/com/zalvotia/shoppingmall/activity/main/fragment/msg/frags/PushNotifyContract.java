/*
 * Callbacks for loading pushed system messages page by page, split into loading, login, data,
 * error and end-of-list cases.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import com.zalvotia.shoppingmall.bean.msg.SysMsgBean;

import java.util.ArrayList;

public interface PushNotifyContract {
    interface PushNotifyView {
        void showLoading();

        void hideLoading();

        /** The server asks for a login. */
        void onNoLogin();

        /** The login has expired. */
        void onLogout();

        void showMessages(ArrayList<SysMsgBean> beans);

        void showError(Throwable t);

        /** A page past the first came back empty. */
        void onNoMoreData();

        /**
         * Kept apart from onNoMoreData, which covers pages after the first.
         */
        void onDataEmpty();
    }
}
