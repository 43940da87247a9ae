/*
 * Uses the same field names as LogisticsListResult and wraps NoticeBean items, but totalCount here
 * is a page count.
 */
package com.zalvotia.shoppingmall.bean.msg;

import com.zalvotia.shoppingmall.bean.NoticeBean;

import java.util.ArrayList;

/**
 * One page of notices; totalCount is the number of pages.
 */
public class NoticeListResult {
    private int totalCount;
    private ArrayList<NoticeBean> getArticle;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<NoticeBean> getGetArticle() {
        return getArticle;
    }
}
