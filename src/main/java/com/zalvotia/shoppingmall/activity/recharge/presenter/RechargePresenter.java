/*
 * Runs four independent requests for the top-up centre and forwards each answer to the view given
 * at construction. Only the product query shows and hides progress. The carrier, banner and
 * operation loads report their results directly, and the banner load drops failures. No call
 * depends on another, and each answer comes back through its own callback.
 */
package com.zalvotia.shoppingmall.activity.recharge.presenter;

import com.google.gson.reflect.TypeToken;
import com.zalvotia.shoppingmall.activity.recharge.contract.RechargeContract;
import com.zalvotia.shoppingmall.bean.BannerItemBean;
import com.zalvotia.shoppingmall.bean.PhoneOperatorInfo;
import com.zalvotia.shoppingmall.bean.voucher.OprationResult;
import com.zalvotia.shoppingmall.bean.voucher.TelBillResult;
import com.zalvotia.shoppingmall.utils.Http;

import java.util.ArrayList;

/**
 * Loads the top-up centre: a number's carrier, the banners, the operations and the products.
 */
public class RechargePresenter {
    private final RechargeContract.RechargeView view;

    public RechargePresenter(RechargeContract.RechargeView view) {
        this.view = view;
    }

    /**
     * The view receives the server's carrier data on success and the error on failure, with no
     * progress calls either way.
     */
    public void queryOperator(String phone) {
        Http.post("recharge/operator", PhoneOperatorInfo.class, new Http.Callback<PhoneOperatorInfo>() {
            @Override
            public void onSuccess(PhoneOperatorInfo data) {
                view.onOperatorResult(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.onOperatorError(error);
            }
        }, "phone", phone);
    }

    /** code 10 call credit, 11 data; phone may be empty. */
    public void queryBills(int code, String phone) {
        // onLoading is paired with onHideProgress on both outcomes, so each query ends its own
        // loading state.
        view.onLoading();
        // The parameter code is sent as the request's code field. Inside onFailure, code is a
        // different variable: the server's error code.
        Http.post("recharge/bills", TelBillResult.class, new Http.Callback<TelBillResult>() {
            @Override
            public void onSuccess(TelBillResult data) {
                view.onHideProgress();
                view.onFareResult(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.onHideProgress();
                view.onFareError(error);
            }
        }, "code", code, "phone", phone);
    }

    /** A failure leaves the banner as it is: the view has no callback for it. */
    public void loadBanners() {
        Http.post("banner/list", new TypeToken<ArrayList<BannerItemBean>>() {
        }.getType(), new Http.Callback<ArrayList<BannerItemBean>>() {
            @Override
            public void onSuccess(ArrayList<BannerItemBean> data) {
                view.onBannersLoaded(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
            }
        });
    }

    public void loadOperations() {
        Http.post("recharge/operations", OprationResult.class, new Http.Callback<OprationResult>() {
            @Override
            public void onSuccess(OprationResult data) {
                view.onOperationsLoaded(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                view.onOperationsError(error);
            }
        });
    }
}
