/*
 * Lists system messages in pages of ten, with pull-to-refresh and load-more over a list it shares
 * with its adapter. The root view and its setup are built once and then reused. A pull asks the
 * presenter for a page, and results come back through showMessages, onNoMoreData and showError.
 * Unlike the logistics list, there is no total count: paging goes on until an empty page or
 * onNoMoreData sets noMoreData.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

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

import com.zalvotia.shoppingmall.activity.base.BaseFragment;
import com.zalvotia.shoppingmall.app.MApplication;
import com.zalvotia.shoppingmall.bean.msg.SysMsgBean;
import com.zalvotia.shoppingmall.utils.DividerDecoration;
import com.zalvotia.shoppingmall.utils.LogUtil;
import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

public class PushNotifyFragment extends BaseFragment implements PushNotifyContract.PushNotifyView{

  PushNotifyPresenter presenter;
  PushNotifyAdapter adapter;
  ArrayList<SysMsgBean> items;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  PullRefreshLayout refreshLayout;
  @BindView(R.id.tv_no_more)
  TextView tvNoMore;

  View rootView;
  Unbinder unbinder;

  //当前页码
  int page = 1;

  boolean loadingMore;
  boolean noMoreData;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A kept root view is detached from its old parent before it is returned again, because a view
    // may have only one parent.
    if(rootView != null){
      container = (ViewGroup) rootView.getParent();
      if(container != null){
        container.removeView(rootView);
      }
    }else {
      // It reuses the logistics layout, which supplies the three bound views. Setup runs only on
      // this first pass.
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

    // Bindings are released only when the fragment itself is destroyed, which matches the kept
    // root view.
    if(unbinder != null)unbinder.unbind();
  }

  private void initViews(){

    items = new ArrayList<>();
    presenter = new PushNotifyPresenter(this);

    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setItemAnimator(new DefaultItemAnimator());
    recyclerView.addItemDecoration(new DividerDecoration(getContext(), LinearLayoutManager.HORIZONTAL
            , 20 ,getResources().getColor(R.color.grey_light)));
    adapter = new PushNotifyAdapter(getContext(), items);
    recyclerView.setAdapter(adapter);

    refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadingMore = false;
        // Page 1 is requested here, but page is reset only when showMessages gets the answer.
        presenter.loadData(1, 10);
      }
    });

    refreshLayout.setOnLoadListener(new PullRefreshLayout.OnLoadListener() {
      @Override
      public void onLoad() {
        // Each pull moves page forward by one before asking. From page 1, the pulls ask for page
        // 2, then 3, and so on until noMoreData is set.
        if(!noMoreData){
          loadingMore = true;
          page++;
          presenter.loadData(page, 10);
        }else{
          refreshLayout.setLoading(false);
        }
      }
    });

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
  public void showMessages(ArrayList<SysMsgBean> beans) {
    if(!loadingMore){
      // The placeholder shows only when both the answer and the list are empty. Otherwise the list
      // is replaced by the answer, even an empty one.
      if (beans.size() == 0&& items.size() == 0) {
        tvNoMore.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(false);
        return;
      }
      tvNoMore.setVisibility(View.GONE);
      noMoreData = false;
      page = 1;
      items.clear();
      items.addAll(beans);
      adapter.notifyDataSetChanged();
      refreshLayout.setRefreshing(false);
    }else {
      if(beans != null){
        if(beans.size()>0){
          items.addAll(beans);
        }else {
          // An empty next page ends paging. page stays at the empty page's number until a refresh
          // answer sets it back to 1.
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
  public void onNoMoreData() {
    // Ends paging and both spinners, and shows the placeholder only when the list holds nothing.
    noMoreData = true;
    if(items.size() == 0){
      tvNoMore.setVisibility(View.VISIBLE);
    }
    refreshLayout.setLoading(false);
    refreshLayout.setRefreshing(false);
  }

  @Override
  public void onDataEmpty() {

  }
}
