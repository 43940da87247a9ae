package com.zalvotia.shoppingmall.bean;

/**
 * A home screen advert, passed to HomeContract.LogisticsView.onAdvertLoaded.
 */
public class HomeAdvertBean {
}
