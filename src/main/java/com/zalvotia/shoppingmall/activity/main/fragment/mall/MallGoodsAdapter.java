/*
 * Wraps HomeGoodsHotAdapter with list editing and a load-more trigger driven by two flags. asked
 * limits onLoadMore to one call per reach of the last row and is cleared by addData, setData,
 * clearData and loadMoreFail; ended blocks further calls and is cleared only by clearData.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.mall;

import android.content.Context;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.activity.main.fragment.main.HomeGoodsHotAdapter;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.utils.adapter.base.LoadMoreListener;

import java.util.List;

/**
 * A category's goods grid. With loading more enabled, showing the last row asks the LoadMoreListener
 * for the next page, once until the list grows or loadMoreFail; loadMoreEnd stops that until the list is cleared.
 */
public class MallGoodsAdapter extends HomeGoodsHotAdapter {
    /**
     * The same list the superclass binds from, kept here so edits show in the grid.
     */
    private final List<GoodsInfo> goods;
    private final boolean loadMoreEnabled;
    private boolean ended;
    private boolean asked;
    private LoadMoreListener loadMoreListener;

    public MallGoodsAdapter(Context context, List<GoodsInfo> goods, boolean loadMoreEnabled) {
        super(context, goods);
        this.goods = goods;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        setItemClickListener(itemClickListener);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Unlike clearData, keeps the ended flag, so after loadMoreEnd a replaced list still asks for
     * no more pages.
     */
    public void setData(List<GoodsInfo> data) {
        goods.clear();
        addData(data);
    }

    public void addData(List<GoodsInfo> data) {
        goods.addAll(data);
        // A grown list lets the next last-row attach ask again.
        asked = false;
        notifyDataSetChanged();
    }

    public void clearData() {
        goods.clear();
        ended = false;
        asked = false;
        notifyDataSetChanged();
    }

    public void loadMoreEnd() {
        ended = true;
    }

    /** The asked-for page didn't come: showing the last row again asks anew. */
    public void loadMoreFail() {
        asked = false;
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        // With 20 goods, attaching the holder at position 19 asks once; an empty list gives -1 and
        // never asks.
        if (holder.getLayoutPosition() == getItemCount() - 1 && loadMoreEnabled && !ended && !asked && loadMoreListener != null) {
            asked = true;
            loadMoreListener.onLoadMore(false);
        }
    }
}
