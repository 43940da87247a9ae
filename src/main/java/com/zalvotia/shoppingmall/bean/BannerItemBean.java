/*
 * Carries one banner slot as parsed from a server list. Only the advert list has a setter, so the
 * name and image stay as parsed while the adverts can be replaced.
 */
package com.zalvotia.shoppingmall.bean;

import java.util.ArrayList;

/**
 * One banner slot with its own image and the adverts that turn in it.
 */
public class BannerItemBean {
    private String name;
    private String image;
    private ArrayList<BaseImg> advertList;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<BaseImg> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(ArrayList<BaseImg> advertList) {
        this.advertList = advertList;
    }
}
