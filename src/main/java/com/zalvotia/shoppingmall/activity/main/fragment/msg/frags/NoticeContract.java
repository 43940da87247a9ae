/*
 * Results of a notice request; NoticePresenter passes the failure code through unchanged.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import com.zalvotia.shoppingmall.bean.msg.NoticeListResult;

public interface NoticeContract {
    interface NoticeListView {
        void onNoticeLoaded(NoticeListResult result);

        /** code is the server's code, or Http.NO_ANSWER. */
        void onNoticeFailed(Throwable error, String code);
    }
}
