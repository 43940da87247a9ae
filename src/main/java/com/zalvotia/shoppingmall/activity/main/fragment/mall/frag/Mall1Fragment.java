/*
 * Shows a category's goods in a grid that loads further pages as the user scrolls and reloads from
 * the first page on pull-to-refresh. The fragment sends requests through a GoodsFilterPresenter
 * and also receives the results as its GoodsFilterView, so showGoods and showError answer the
 * loadGoods calls made in initViews and its listeners. The listeners and those callbacks share
 * currentPage, totalCount and loadingMore. loadingMore tells showGoods whether to replace the list
 * or append to it. The root view is inflated once and reused when the view is created again, so
 * all setup runs only on the first onCreateView.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.mall.frag;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.activity.base.BaseFragment;
import com.zalvotia.shoppingmall.activity.commodity.goodsfilter.GoodsFilterContract;
import com.zalvotia.shoppingmall.activity.commodity.goodsfilter.GoodsFilterPresenter;
import com.zalvotia.shoppingmall.activity.main.fragment.mall.MallGoodsAdapter;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.bean.goods.GoodsListR;
import com.zalvotia.shoppingmall.utils.LogUtil;
import com.zalvotia.shoppingmall.utils.adapter.base.LoadMoreListener;
import com.zalvotia.shoppingmall.utils.widget.ColorSpaceDecoration;
import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

public class Mall1Fragment extends BaseFragment implements GoodsFilterContract.GoodsFilterView {

    @BindView(R.id.refreshLayout)
    PullRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;
    View rootView;
    MallGoodsAdapter adapter;
    ArrayList<GoodsInfo> goodsList;
    GoodsFilterPresenter filterPresenter;

    /**
     * Stores the category id under the key "id". initViews reads it back and treats a missing
     * bundle as 0, which skips the first request.
     */
    public static Mall1Fragment newInstance(long id) {
        Mall1Fragment fragment = new Mall1Fragment();
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view means initViews has already run, so the adapter, the listeners and
        // the paging state are kept and only redrawn.
        if ( rootView!= null) {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Binding again points the view fields at the cached tree and replaces the unbinder
            // that onDestroy releases.
            unbinder = ButterKnife.bind(this, rootView);
            refreshAdapter();
        } else {
            // The container is passed only for layout parameters; the returned view is attached by
            // the fragment manager, not here.
            rootView = inflater.inflate(R.layout.frag_logistics2, container, false);
            unbinder = ButterKnife.bind(this,rootView);
            initViews();
        }
        LogUtil.log("frag","0");
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a fragment destroyed before any view was bound. Unbinding sets both
        // view fields back to null.
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Runs once per fragment instance. The presenter gets this fragment as its view, so every
     * result of loadGoods comes back through showGoods or showError.
     */
    private void initViews() {
        goodsList = new ArrayList<>();
        filterPresenter = new GoodsFilterPresenter(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        ColorSpaceDecoration decoration = new ColorSpaceDecoration(2,getResources().getDrawable(R.drawable.line),1);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter is built on goodsList. showGoods changes the grid only through clearData,
        // setData and addData on this adapter.
        adapter = new MallGoodsAdapter(getContext(), goodsList, true);
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(boolean mobile) {
                // Set before the page check so that showGoods appends the response. It stays true
                // even when no request is made.
                loadingMore = true;
                // Example with totalCount 3: pages 2 and 3 are requested in turn, and the next
                // trigger, at 3 < 3, marks the end instead of loading.
                if (currentPage < totalCount) {
                    currentPage++;
                    filterPresenter.loadGoods(categoryId,"","","","","","",
                            currentPage, 10, "2", 0);
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onLoadMoreRetry(boolean mobile) {

            }
        });
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                GoodsInfo goodsInfo = (GoodsInfo) data;
                openGoodsDetail(goodsInfo);
            }
        });
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag makes showGoods reset to page 1, replace the list and read a
                // new totalCount.
                loadingMore = false;
                filterPresenter.loadGoods(categoryId,"","","","","","",
                        1, 10, "2", 0);

            }
        });

        refreshLayout.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                // Pull-up loading is stopped at once; further pages come only from the adapter's
                // load-more callback.
                refreshLayout.setLoading(false);
            }
        });
        // A missing argument bundle gives 0, and 0 skips the first request, which leaves the grid
        // empty until a refresh.
        categoryId = getArguments() == null? 0 :getArguments().getLong("id");
        if(categoryId!=0){
            filterPresenter.loadGoods(categoryId,"","","","","","",
                    1, 10, "2", 0);
        }
    }
    /**
     * Last page requested, starting at 1. Every first-page result resets it to 1.
     */
    int currentPage = 1;
    int totalCount;//当前搜索结果集总页数
    boolean loadingMore;//是否正在加载更多
    long categoryId;
    @Override
    public void showLoading() {
        // Presenter callbacks can arrive after the fragment has left its activity; in that case
        // the dialog is skipped.
        if (getActivity() != null) {
            showLoadingDialog(getContext());
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() != null) {
            hideLoadingDialog();
        }
    }

    @Override
    public void logout() {
        // Clears the app-wide user first and then opens the login screen.
        MApplication.user = null;
        toLogin();
    }
    @Override
    public void showGoods(GoodsListR<GoodsInfo> searchResult) {
        // A null result only stops the refresh spinner. The list and the paging state stay as they
        // were.
        if(searchResult==null){
            refreshLayout.setRefreshing(false);
            return;
        }
        // First-page result. With totalCount 1, paging ends at once. With totalCount 3, load-more
        // stays open for pages 2 and 3. A null or empty list leaves the grid cleared.
        if(!loadingMore){
            currentPage = 1;
            totalCount = searchResult.getTotalCount();
            adapter.clearData();
            if (searchResult.getSearchResultMap() != null && searchResult.getSearchResultMap().size()>0)
                adapter.setData(searchResult.getSearchResultMap());
            if(currentPage==totalCount){
                adapter.loadMoreEnd();
            }
        }else{
            // A later page is appended. onLoadMore has already advanced the page counter.
            if (searchResult.getSearchResultMap() != null) {
                adapter.addData(searchResult.getSearchResultMap());
            }
        }
        // Every non-null result reaches this line, so both refresh and load-more responses stop
        // the spinner.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(Throwable e) {
        // A failed next page is asked for again when the last row shows next time.
        if (loadingMore) {
            // Undoes the increment made in onLoadMore. A failed page 3 puts the counter back to 2,
            // so the next trigger asks for 3 again.
            currentPage--;
            adapter.loadMoreFail();
        }
        // A failed refresh keeps the list already shown; only the spinner stops.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshAdapter() {
        // The guard covers a call made before initViews has created the adapter.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onEmpty() {

    }
}
