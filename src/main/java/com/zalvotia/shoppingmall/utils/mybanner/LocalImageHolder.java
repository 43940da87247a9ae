/*
 * Builds the ImageView for one banner page, and ConvenientBanner calls createView for every page
 * it instantiates. crop selects CENTER_CROP, which fills the page and trims the overflow;
 * otherwise FIT_CENTER shows the whole image, leaving gaps.
 */
package com.zalvotia.shoppingmall.utils.mybanner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One banner page: an image loaded by Glide, cropped to fill the page or fitted inside it.
 */
public class LocalImageHolder {
    private final boolean crop;
    private int width;
    private int height;

    public LocalImageHolder(boolean crop) {
        this.crop = crop;
    }

    /** The page size in pixels; 0 leaves that side to fill the banner. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    View createView(Context context, String picture) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(crop ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        // A side of 0 or less becomes MATCH_PARENT. With no setSize call both sides fill the
        // banner; setSize(0, 300) fills the width at 300 px tall.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.MATCH_PARENT));
        // Glide loads the picture asynchronously, so the view starts empty and the image appears
        // when loading finishes.
        Glide.with(context).load(picture).into(imageView);
        return imageView;
    }
}
