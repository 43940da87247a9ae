/*
 * Sends one order request with the chosen number and product and routes the answer to the attached
 * view. Progress is shown before the call and hidden after it, then the view gets an order, an
 * empty result or an error.
 */
package com.zalvotia.shoppingmall.activity.recharge.presenter;

import com.zalvotia.shoppingmall.activity.recharge.contract.RechargeContract;
import com.zalvotia.shoppingmall.bean.OrderInfo;
import com.zalvotia.shoppingmall.utils.Http;

/**
 * Creates top-up orders for the logged-in user.
 */
public class RatePresenter {
    /**
     * Not set by any constructor. attachView must be called before createOrder, because the view
     * is used right away.
     */
    private RechargeContract.RechargeBillView view;

    public void attachView(RechargeContract.RechargeBillView view) {
        this.view = view;
    }

    /**
     * The number, count and price are sent as given; nothing here checks them.
     */
    public void createOrder(String phone, String channelCode, int count, double salePrice, String sysSku) {
        view.onShowProgress();
        Http.post("order/create", OrderInfo.class, new Http.Callback<OrderInfo>() {
            @Override
            public void onSuccess(OrderInfo data) {
                view.onHideProgress();
                if (data == null) view.onEmptyData();
                else view.onOrderCreated(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.onHideProgress();
                view.onOrderError(error);
            }
        }, "phone", phone, "channelCode", channelCode, "count", count, "salePrice", salePrice, "sysSku", sysSku);
    }
}
