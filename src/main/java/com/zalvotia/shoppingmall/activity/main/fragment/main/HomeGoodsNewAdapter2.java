/*
 * Second home grid adapter that reuses HomeGoodsHotAdapter's cells, binding and tap handling
 * unchanged.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.main;

import android.content.Context;

import com.zalvotia.shoppingmall.bean.GoodsInfo;

import java.util.List;

/**
 * The home screen's second goods grid; its cells are those of HomeGoodsHotAdapter.
 */
public class HomeGoodsNewAdapter2 extends HomeGoodsHotAdapter {
    public HomeGoodsNewAdapter2(Context context, List<GoodsInfo> goods) {
        super(context, goods);
    }
}
