package com.zalvotia.shoppingmall.activity.main.fragment.mine.coupon;

import com.zalvotia.shoppingmall.activity.base.BaseActivity;

/**
 * A screen the app opens; its action bar shows its label from the manifest.
 */
public class CouponActivity extends BaseActivity {
}
