/*
 * onCreateView wires the list, adapter, presenter and pull-to-refresh, then starts the first load;
 * the presenter answers through the two contract methods. Both the first load and every refresh
 * fetch page 1 of type 0 with 20 entries and replace the list, so only that first page is ever
 * shown. Failures stop the refresh spinner and toast the error's message.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvotia.shoppingmall.activity.ItemClickListener;
import com.zalvotia.shoppingmall.activity.base.BaseFragment;
import com.zalvotia.shoppingmall.bean.NoticeBean;
import com.zalvotia.shoppingmall.bean.msg.NoticeListResult;
import com.zalvotia.shoppingmall.utils.ToastUtils;
import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

import java.util.ArrayList;

/**
 * The system notices; pulling down loads them again. A tap marks a notice read.
 */
public class NoticeFragment extends BaseFragment implements NoticeContract.NoticeListView {
    private static final int PAGE_SIZE = 20;
    /**
     * Shared with the adapter, which reads from it, so changes here need a notify call.
     */
    ArrayList<NoticeBean> notices = new ArrayList<>();
    NoticeAdapter adapter;
    NoticePresenter presenter;
    PullRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_logistics4, container, false);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoticeAdapter(getContext(), notices);
        // Setting state 1 changes only the bean in memory; the next load replaces it with the
        // server's copy.
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object data) {
                ((NoticeBean) data).setState(1);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
        presenter = new NoticePresenter(this);
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadNotices(0, 1, PAGE_SIZE);
            }
        });
        // Loads on view creation rather than in lazyLoad, so showing the fragment again does not
        // reload.
        presenter.loadNotices(0, 1, PAGE_SIZE);
        return rootView;
    }

    @Override
    public void onNoticeLoaded(NoticeListResult result) {
        // Replace rather than append, since every request asks for page 1.
        notices.clear();
        notices.addAll(result.getGetArticle());
        adapter.notifyDataSetChanged();
        // Also called after the initial load, where no pull spinner is running.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onNoticeFailed(Throwable error, String code) {
        refreshLayout.setRefreshing(false);
        // Failures leave the list as it was.
        ToastUtils.show(getContext(), error.getMessage());
    }
}
