/*
 * Lists logistics messages in pages of ten, with pull-to-refresh and load-more over a list it
 * shares with its adapter. The root view and its setup are built once and then reused. A pull asks
 * the presenter for a page, and results come back through showLogistics, showError and the login
 * callbacks. loadingMore tells a result whether to replace the list or extend it. page, totalCount
 * and noMoreData decide whether another page is asked for. A tapped entry opens the detail screen
 * with its order id.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.activity.base.BaseFragment;
import com.zalvotia.shoppingmall.activity.order.LogisticsDetailActivity;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.bean.LogisticsInfo;
import com.zalvotia.shoppingmall.bean.msg.LogisticsListResult;
import com.zalvotia.shoppingmall.utils.LogUtil;
import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

public class LogisticsFragment extends BaseFragment implements LogisticsContract.LogisticsView{

  //总记录数
  int totalCount;
  //当前页码
  int page = 1;

  LogisticsPresenter presenter;
  LogisticsAdapter adapter;
  ArrayList<LogisticsInfo> items;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;

  @BindView(R.id.refreshLayout)
  PullRefreshLayout refreshLayout;

  @BindView(R.id.tv_no_more)
  TextView tvNoMore;

  View rootView;
  Unbinder unbinder;

  boolean loadingMore;
  boolean noMoreData;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // A kept root view is reused after the fragment's view is torn down. It must first be detached
    // from its old parent, because Android rejects adding a view that already has one.
    if(rootView != null){
      container = (ViewGroup) rootView.getParent();
      if(container != null){
        container.removeView(rootView);
      }
    }else {
      // Binding and setup run only on this first pass, so the listeners and the adapter exist
      // once.
      rootView = inflater.inflate(R.layout.frag_logistics4, container,false);
      unbinder = ButterKnife.bind(this, rootView);
      initViews();
    }

    LogUtil.log("frag", "0");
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

    // Unbinding waits for onDestroy because the kept root view and its bindings outlive each view
    // teardown.
    if(unbinder != null) unbinder.unbind();
  }

  private void initViews(){

    items = new ArrayList<>();
    presenter = new LogisticsPresenter(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    adapter = new LogisticsAdapter(getContext(), items);
    recyclerView.setAdapter(adapter);

    refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Clearing loadingMore makes the answer replace the list. page goes back to 1 only when a
        // non-empty first page arrives.
        loadingMore = false;
        presenter.loadData(1, 10);
      }
    });

    refreshLayout.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
      @Override
      public void onLoad() {
        if(noMoreData){
          refreshLayout.setLoading(false);
          return;
        }
        // With ten entries per page, more exist while page*10 is below totalCount. For 25 entries,
        // page 1 (10<25) and page 2 (20<25) load on, and page 3 (30) stops.
        if(page * 10 < totalCount){
          loadingMore = true;
          page++;
          presenter.loadData(page, 10);
        }else{
          refreshLayout.setLoading(false);
        }
      }
    });

    adapter.setItemClickListener(new ItemClickListener() {
      @Override
      public void onItemClick(Object data) {
        LogisticsInfo info = (LogisticsInfo) data;
        Intent intent = new Intent(getContext(), LogisticsDetailActivity.class);
        intent.putExtra("parentOrderId", info.getOrderId());
        startActivity(intent);
      }
    });

    // The first page is asked for at once only when a user is logged in. Otherwise a pull asks for
    // it.
    if(MApplication.user != null){
      presenter.loadData(1, 10);
    }
  }

  @Override
  public void showLoading() {
    if(getActivity() != null){showProgress(getContext());}
  }

  @Override
  public void onNoLogin() {
    if(getActivity() != null){showLoginDialog();}
  }

  @Override
  public void onLogout() {
    MApplication.user = null;
    resetPage();
  }

  @Override
  public void showLogistics(LogisticsListResult result) {
    // A refresh answer replaces everything and resets paging. An empty total or empty page instead
    // shows the no-more text and leaves the current rows as they are.
    if(!loadingMore){
      if (result == null) {
        refreshLayout.setRefreshing(false);
        return;
      }
      if (result.getTotalCount() == 0 || result.getGetArticle().size() == 0) {
        tvNoMore.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        return;
      }
      tvNoMore.setVisibility(View.GONE);
      noMoreData = false;
      page = 1;
      totalCount = result.getTotalCount();
      items.clear();
      items.addAll(result.getGetArticle());
      adapter.notifyDataSetChanged();
      refreshLayout.setRefreshing(false);
    }else {
      if(result != null){
        // An empty next page marks the end, so later pulls stop at once. The placeholder shows
        // only if nothing was ever listed.
        if(result.getGetArticle().size()>0){
          items.addAll(result.getGetArticle());
        }else {
          noMoreData = true;
          if(items.size() == 0){
            tvNoMore.setVisibility(View.VISIBLE);
          }
        }
      }
      refreshLayout.setLoading(false);

      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void showError(Throwable t) {
    LogUtil.logError("frag", String.valueOf(t));
    // A failed next page is asked for again by the next pull.
    if(loadingMore) page--;
    refreshLayout.setRefreshing(false);
    refreshLayout.setLoading(false);
  }

  @Override
  public void onDataEmpty() {

  }
}
