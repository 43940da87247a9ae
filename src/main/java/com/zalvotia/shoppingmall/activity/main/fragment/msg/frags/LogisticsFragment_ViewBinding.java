/*
 * Connects a LogisticsFragment's pull layout, list and no-more text to views looked up by id in
 * its root, and clears them on unbind.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.msg.frags;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

public class LogisticsFragment_ViewBinding<T extends LogisticsFragment> implements Unbinder {
  protected T target;

  public LogisticsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // These lookups run inside ButterKnife.bind before the fragment's initViews uses the fields.
    // Each one throws on a missing or mistyped view.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws. The fragment calls unbind once, from onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvNoMore = null;

    this.target = null;
  }
}
