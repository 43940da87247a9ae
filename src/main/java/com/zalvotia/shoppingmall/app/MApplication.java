/*
 * Holds process-wide static fields that any screen can read or change. They live only as long as
 * the process and nothing here saves them, so they start empty again after a restart.
 */
package com.zalvotia.shoppingmall.app;

import android.app.Application;

import com.zalvotia.shoppingmall.bean.GoodsInfo;
import com.zalvotia.shoppingmall.bean.UserInfo;

import java.util.ArrayList;

/**
 * App-wide state: the logged-in user (null when logged out), the coupon flags of the current login
 * and the goods last loaded on the home screen.
 */
public class MApplication extends Application {
    public static UserInfo user;
    /** Set once the coupon of the current login has been offered; a new login clears it. */
    public static boolean couponHandled;
    public static boolean skipCouponDialog;
    public static ArrayList<GoodsInfo> hotGoods;
    public static ArrayList<GoodsInfo> newGoods;
}
