/*
 * Carries one product's name, price and ordering codes from the server. Only check changes after
 * parsing, so the chosen state is held in the items themselves and is redrawn from them whenever a
 * row is bound.
 */
package com.zalvotia.shoppingmall.bean.voucher;

/**
 * A call-credit or data product; check marks the one chosen on screen.
 */
public class TelBillInfo {
    private String name;
    private double salePrice;
    private String channelCode;
    private String sysSku;
    private boolean check;

    public String getName() {
        return name;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getSysSku() {
        return sysSku;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
