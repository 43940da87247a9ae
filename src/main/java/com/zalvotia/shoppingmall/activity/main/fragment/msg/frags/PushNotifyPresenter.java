/*
 * Requests one page of pushed messages and reports the outcome to the view. Loading is shown
 * before the request and hidden on either answer. Then the view gets the list, an empty or
 * end-of-list state, or an error.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import com.google.gson.reflect.TypeToken;
import com.zalvotia.shoppingmall.bean.msg.SysMsgBean;
import com.zalvotia.shoppingmall.utils.Http;

import java.util.ArrayList;

/**
 * Loads pages of the messages pushed to the user.
 */
public class PushNotifyPresenter {
    private final PushNotifyContract.PushNotifyView view;

    public PushNotifyPresenter(PushNotifyContract.PushNotifyView view) {
        this.view = view;
    }

    public void loadData(final int page, int size) {
        view.showLoading();
        Http.post("msg/push", new TypeToken<ArrayList<SysMsgBean>>() {
        }.getType(), new Http.Callback<ArrayList<SysMsgBean>>() {
            @Override
            public void onSuccess(ArrayList<SysMsgBean> data) {
                view.hideLoading();
                // An empty page after the first means the end of the list was reached, so the view
                // gets no showMessages call and keeps the rows it already shows.
                if (data.isEmpty() && page > 1) {
                    view.onNoMoreData();
                    return;
                }
                if (data.isEmpty()) view.onDataEmpty();
                view.showMessages(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.hideLoading();
                // Code "10" goes to onNoLogin and "11" to onLogout. Any other code, including
                // null, goes to showError with the error object.
                if ("10".equals(code)) view.onNoLogin();
                else if ("11".equals(code)) view.onLogout();
                else view.showError(error);
            }
        }, "page", page, "size", size);
    }
}
