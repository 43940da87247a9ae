/*
 * Sets Mall1Fragment's refreshLayout and recyclerView fields to the views with those ids in the
 * given tree, checked by type, and unbind sets them back to null. findRequiredViewAsType throws if
 * either view is missing or has the wrong type.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.mall.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

public class Mall1Fragment_ViewBinding<T extends Mall1Fragment> implements Unbinder {
    protected T target;

    public Mall1Fragment_ViewBinding(T target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PullRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time on the same object throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.refreshLayout = null;
        target.recyclerView = null;
        this.target = null;
    }
}
