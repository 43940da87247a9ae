/*
 * Wraps a page of LogisticsInfo. Its totalCount counts messages, whereas NoticeListResult's counts
 * pages, so the two totals are not interchangeable.
 */
package com.zalvotia.shoppingmall.bean.msg;

import com.zalvotia.shoppingmall.bean.LogisticsInfo;

import java.util.ArrayList;

/**
 * One page of logistics messages; totalCount is the number of messages.
 */
public class LogisticsListResult {
    private int totalCount;
    private ArrayList<LogisticsInfo> getArticle;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<LogisticsInfo> getGetArticle() {
        return getArticle;
    }
}
