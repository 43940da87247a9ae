/*
 * Factory that ConvenientBanner calls once for each page it creates; it casts the result to
 * LocalImageHolder.
 */
package com.zalvotia.shoppingmall.utils.mybanner;

/**
 * Makes the holder (a LocalImageHolder) of one banner page.
 */
public interface HolderCreator {
    Object createHolder();
}
