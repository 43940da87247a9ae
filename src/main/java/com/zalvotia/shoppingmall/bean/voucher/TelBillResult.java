/*
 * Carries one query's product lists together with the number's carrier and area. All fields are
 * read-only after parsing.
 */
package com.zalvotia.shoppingmall.bean.voucher;

import java.util.ArrayList;

/**
 * The products for a number: businessType 10 (call credit, all in provinceList) or 11 (data:
 * nationwide in domesticList, in-province in provinceList), with the number's carrier and area.
 */
public class TelBillResult {
    private int businessType;
    private String providerName;
    private String areaName;
    /**
     * This list is used for both product types, so a caller must read businessType to know whether
     * it holds call credit or in-province data.
     */
    private ArrayList<TelBillInfo> provinceList;
    private ArrayList<TelBillInfo> domesticList;

    public int getBusinessType() {
        return businessType;
    }

    public String getProviderName() {
        return providerName;
    }

    public String getAreaName() {
        return areaName;
    }

    public ArrayList<TelBillInfo> getProvinceList() {
        return provinceList;
    }

    public ArrayList<TelBillInfo> getDomesticList() {
        return domesticList;
    }
}
