/*
 * Shared fragment behaviour. The visibility overrides funnel onResume, hide/show changes and
 * ViewPager visibility into one lazyLoad call, which refreshPage reuses. A single ProgressDialog
 * is created on first use and shown or dismissed through several alias methods. The navigation
 * helpers start LoginActivity, GoodsDetailActivity or a VIEW intent. checkPermissions stores its
 * callback when a request is needed and answers it later from onRequestPermissionsResult, so the
 * most recent caller is the one answered.
 */
package com.zalvotia.shoppingmall.activity.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.zalvotia.shoppingmall.activity.commodity.GoodsDetailActivity;
import com.zalvotia.shoppingmall.activity.login.LoginActivity;
import com.zalvotia.shoppingmall.bean.GoodsInfo;

/**
 * The base of the app's fragments: the show-time hook lazyLoad, one loading dialog, login,
 * navigation to goods and web pages, and runtime permissions.
 */
public class BaseFragment extends Fragment {
    /**
     * Request code that onRequestPermissionsResult matches, so results of other requests are
     * ignored.
     */
    private static final int PERMISSION_REQUEST = 100;
    private ProgressDialog loadingDialog;
    /**
     * Set only when a request is actually made; a later checkPermissions before the answer
     * replaces it.
     */
    private BaseActivity.PermissionCallback permissionCallback;

    /** Runs each time the fragment is shown. */
    public void lazyLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user-visible hint defaults to true, so outside a ViewPager only the hidden state
        // matters; inside one, a page resumed off screen waits for setUserVisibleHint.
        if (!isHidden() && getUserVisibleHint()) lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when a hide/show transaction reveals the fragment, which does not pass through
        // onResume.
        if (!hidden) lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the fragment is resumed; then nothing happens here and
        // onResume loads instead.
        if (isVisibleToUser && isResumed()) lazyLoad();
    }

    public void showLoadingDialog(Context context) {
        // Built once with the first context passed and reused afterwards, even if a later call
        // passes another context.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.setMessage("加载中...");
        }
        // Calling again while shown does nothing, so overlapping loads share one dialog and the
        // first hide closes it.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    public void showLoading(Context context) {
        showLoadingDialog(context);
    }

    public void showProgress(Context context) {
        showLoadingDialog(context);
    }

    public void showProgress() {
        showLoadingDialog(getContext());
    }

    public void hideLoadingDialog() {
        // Does nothing if the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void hideLoading() {
        hideLoadingDialog();
    }

    public void hideProgress() {
        hideLoadingDialog();
    }

    public void toLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    /** Asks the user to log in; its button opens the login screen. */
    public void showLoginDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("您还没有登录，请先登录")
                .setPositiveButton("去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toLogin();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** Loads the page's data again. */
    public void refreshPage() {
        // Same hook as the visibility events, so a refresh reruns whatever the subclass's lazyLoad
        // loads.
        lazyLoad();
    }

    /** Builds the page again from scratch, e.g. after a logout. */
    public void resetPage() {
        // Without an activity nothing happens; recreate rebuilds the activity and all of its
        // fragments.
        if (getActivity() != null) getActivity().recreate();
    }

    public void openGoodsDetail(GoodsInfo goods) {
        Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
        // The detail screen receives only the SKU under the key "sysSku", not the whole GoodsInfo.
        intent.putExtra("sysSku", goods.getSysSku());
        startActivity(intent);
    }

    public void toGoodsDetail(GoodsInfo goods) {
        openGoodsDetail(goods);
    }

    public void toWebPage(String title, String url) {
        // ACTION_VIEW lets whatever app handles the URL open it; the title travels as EXTRA_TITLE.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        startActivity(intent);
    }

    public void openWebPage(String title, String url) {
        toWebPage(title, url);
    }

    public void checkPermissions(String[] permissions, BaseActivity.PermissionCallback callback) {
        for (String permission : permissions) {
            // One missing permission is enough to request the whole array, granted ones included.
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionCallback = callback;
                requestPermissions(permissions, PERMISSION_REQUEST);
                return;
            }
        }
        // All granted, an empty array included: the callback answers at once, before this method
        // returns.
        callback.onGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes, or arriving with no stored callback, are dropped.
        if (requestCode != PERMISSION_REQUEST || permissionCallback == null) return;
        // An empty result array, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // Every entry must be granted; e.g. {GRANTED, DENIED} ends false and calls onDenied.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) permissionCallback.onGranted();
        else permissionCallback.onDenied();
    }
}
