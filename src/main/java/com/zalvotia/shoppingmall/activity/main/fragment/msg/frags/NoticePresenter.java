/*
 * loadNotices posts type, page and size to notice/list and forwards the parsed result or the
 * failure to the view; it keeps no state of its own.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import com.zalvotia.shoppingmall.bean.msg.NoticeListResult;
import com.zalvotia.shoppingmall.utils.Http;

/**
 * Loads pages of system notices.
 */
public class NoticePresenter {
    private final NoticeContract.NoticeListView view;

    public NoticePresenter(NoticeContract.NoticeListView view) {
        this.view = view;
    }

    public void loadNotices(int type, int page, int size) {
        Http.post("notice/list", NoticeListResult.class, new Http.Callback<NoticeListResult>() {
            @Override
            public void onSuccess(NoticeListResult data) {
                view.onNoticeLoaded(data);
            }

            @Override
            public void onFailure(String code, Throwable error) {
                // The code is passed on as is, so the view decides what each code means.
                view.onNoticeFailed(error, code);
            }
        }, "type", type, "page", page, "size", size);
    }
}
