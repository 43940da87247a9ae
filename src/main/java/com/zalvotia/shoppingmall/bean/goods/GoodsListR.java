/*
 * Generic over the item type, so one class serves any search result list. Both fields are
 * read-only after parsing.
 */
package com.zalvotia.shoppingmall.bean.goods;

import java.util.ArrayList;

/**
 * One page of a goods search; totalCount is the number of pages.
 */
public class GoodsListR<T> {
    private int totalCount;
    private ArrayList<T> searchResultMap;

    public int getTotalCount() {
        return totalCount;
    }

    public ArrayList<T> getSearchResultMap() {
        return searchResultMap;
    }
}
