/*
 * Binds HomeFragment2's annotated fields to views in its layout and clears them again. The
 * constructor looks up each required view by id in the source view and assigns it to the
 * fragment's package-private field, checking its type. unbind sets every one of these fields to
 * null and drops the target reference.
 */
package com.zalvotia.shoppingmall.activity.main.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvotia.shoppingmall.activity.main.ObservableScrollView;
import com.zalvotia.shoppingmall.utils.mybanner.ConvenientBanner;
import com.zalvotia.shoppingmall.utils.widget.DrawableTextView;
import com.zalvotia.shoppingmall.utils.widget.MyRecyclerView;
import com.zalvotia.shoppingmall.utils.widget.NoticeView;
import com.zalvotia.shoppingmall.utils.widget.refresh.PullRefreshLayout;
import com.zalvotia.xtshoppingmall.R;

public class HomeFragment2_ViewBinding<T extends HomeFragment2> implements Unbinder {
    protected T target;

    /**
     * The string passed with each lookup names the field in the error raised when a required view
     * is absent. titleLayout is the only field fetched as a plain View, without a type check.
     */
    public HomeFragment2_ViewBinding(T target, View source) {
        this.target = target;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'",PullRefreshLayout.class);
        target.titleLayout = Utils.findRequiredView(source, R.id.search_layout_bkg, "field 'titleLayout'");
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'",ObservableScrollView.class);
        target.toService = Utils.findRequiredViewAsType(source, R.id.to_service, "field 'toService'",ImageView.class);
        target.toMsg = Utils.findRequiredViewAsType(source, R.id.to_msg, "field 'toMsg'",FrameLayout.class);
        target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.msg_count, "field 'tvMsgCount'",TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'",DrawableTextView.class);
        target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'",ConvenientBanner.class);
        target.goodNewListView = Utils.findRequiredViewAsType(source, R.id.home_goods_new,"field 'goodNewListView'", MyRecyclerView.class);
        target.goodHotListView = Utils.findRequiredViewAsType(source, R.id.home_goods_suggest, "field 'goodHotListView'",RecyclerView.class);
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", NoticeView.class);
        target.ivFloat = Utils.findRequiredViewAsType(source, R.id.float_action_iv, "field 'ivFloat'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clearing target at the end makes a second unbind throw here instead of silently nulling
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshLayout = null;
        target.titleLayout = null;
        target.scrollView = null;
        target.toService = null;
        target.toMsg = null;
        target.tvMsgCount = null;
        target.etSearch = null;
        target.homeBanner = null;
        target.goodNewListView = null;
        target.goodHotListView = null;
        target.viewFlipper = null;
        target.ivFloat = null;

        this.target = null;
    }
}
