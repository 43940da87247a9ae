/*
 * loadData shows the loading state, posts the page request to msg/logistics and, after hiding the
 * loader, sends the parsed result or the failure to the view.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import com.zalvotia.shoppingmall.bean.msg.LogisticsListResult;
import com.zalvotia.shoppingmall.utils.Http;

/**
 * Loads pages of the user's logistics messages.
 */
public class LogisticsPresenter {
    private final LogisticsContract.LogisticsView view;

    public LogisticsPresenter(LogisticsContract.LogisticsView view) {
        this.view = view;
    }

    public void loadData(int page, int size) {
        view.showLoading();
        Http.post("msg/logistics", LogisticsListResult.class, new Http.Callback<LogisticsListResult>() {
            @Override
            public void onSuccess(LogisticsListResult data) {
                view.hideLoading();
                // An empty getGetArticle list calls onDataEmpty; showLogistics still follows with
                // the same result.
                if (data.getGetArticle().isEmpty()) view.onDataEmpty();
                view.showLogistics(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.hideLoading();
                // Code "10" calls onNoLogin and "11" onLogout; any other code falls to showError.
                if ("10".equals(code)) view.onNoLogin();
                else if ("11".equals(code)) view.onLogout();
                else view.showError(error);
            }
        }, "page", page, "size", size);
    }
}
