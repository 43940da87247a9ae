/*
 * Declares the callbacks that two recharge screens receive from their presenters: one set for the
 * top-up centre's loads and one for creating an order. Each load has a success method and, except
 * for banners, a failure method. Product queries and order requests are bracketed by progress
 * calls, so an implementation must expect a hide call after each one whatever the outcome.
 */
package com.zalvotia.shoppingmall.activity.recharge.contract;

import com.zalvotia.shoppingmall.bean.BannerItemBean;
import com.zalvotia.shoppingmall.bean.OrderInfo;
import com.zalvotia.shoppingmall.bean.PhoneOperatorInfo;
import com.zalvotia.shoppingmall.bean.voucher.OprationResult;
import com.zalvotia.shoppingmall.bean.voucher.TelBillResult;

import java.util.ArrayList;

public interface RechargeContract {
    /** The top-up centre's data: carrier, banners, operations and products. */
    interface RechargeView {
        void onOperatorResult(PhoneOperatorInfo data);

        /**
         * The banner load is the only load with no error callback here, so a failed banner load
         * produces no call at all.
         */
        void onOperatorError(Throwable error);

        void onBannersLoaded(ArrayList<BannerItemBean> data);

        void onOperationsLoaded(OprationResult result);

        void onOperationsError(Throwable error);

        void onFareResult(TelBillResult result);

        void onFareError(Throwable error);

        /** A product query starts. */
        void onLoading();

        /** A request has its answer. */
        void onHideProgress();
    }

    /** A top-up order. */
    interface RechargeBillView {
        /** An order request starts. */
        void onShowProgress();

        void onHideProgress();

        void onOrderCreated(OrderInfo data);

        /** The server answered with no order. */
        void onEmptyData();

        /** Declared for the view; the presenter reports every failure through onOrderError. */
        void onEmptyError(Throwable error);

        /** The server's message, e.g. for "10" not logged in or "11" login expired. */
        void onOrderError(Throwable error);
    }
}
