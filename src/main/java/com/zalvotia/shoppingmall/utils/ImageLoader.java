/*
 * Single shared entry point to Glide. with(context) returns Glide's RequestManager, bound to that
 * context's lifecycle.
 */
package com.zalvotia.shoppingmall.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Loads images with Glide.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public RequestManager with(Context context) {
        return Glide.with(context);
    }
}
