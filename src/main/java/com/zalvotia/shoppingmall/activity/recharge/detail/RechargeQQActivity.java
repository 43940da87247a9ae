package com.zalvotia.shoppingmall.activity.recharge.detail;

import com.zalvotia.shoppingmall.activity.base.BaseActivity;

/**
 * A screen the app opens; its action bar shows its label from the manifest.
 */
public class RechargeQQActivity extends BaseActivity {
}
