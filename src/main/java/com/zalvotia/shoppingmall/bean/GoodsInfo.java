/*
 * Carries one goods item's SKU, name, price, picture and state as read from the server. Only the
 * SKU can be changed afterwards.
 */
package com.zalvotia.shoppingmall.bean;

/**
 * One goods item. state 0 marks a hot item on the home screen.
 */
public class GoodsInfo {
    private String sysSku;
    private String name;
    private double price;
    private String picture;
    private int state;

    public String getSysSku() {
        return sysSku;
    }

    public void setSysSku(String sysSku) {
        this.sysSku = sysSku;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getPicture() {
        return picture;
    }

    public int getState() {
        return state;
    }
}
