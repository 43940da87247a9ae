/*
 * Carries one advert's name, picture and tap targets. Name and picture can be changed after
 * parsing, while url and sysSku are read-only; which of the two a tap uses is decided by the
 * caller.
 */
package com.zalvotia.shoppingmall.bean;

/**
 * One banner advert: its picture, and where a tap leads (a goods SKU or a web page).
 */
public class BaseImg {
    private String advertName;
    private String picture;
    private String url;
    private String sysSku;

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public String getSysSku() {
        return sysSku;
    }
}
