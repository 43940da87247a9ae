/*
 * A plain ViewPager subclass. Its only constructor takes layout attributes, so it is built by
 * inflation.
 */
package com.zalvotia.shoppingmall.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's ViewPager.
 */
public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
