/*
 * Common superclass of the screens; its nested PermissionCallback is answered with onGranted or
 * onDenied once a check settles.
 */
package com.zalvotia.shoppingmall.activity.base;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of every activity of the app.
 */
public class BaseActivity extends AppCompatActivity {
    /** The answer to BaseFragment.checkPermissions. */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }
}
