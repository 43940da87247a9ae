/*
 * Groups the operations into three read-only lists. A caller picks a list by its index getter, so
 * each section of the screen reads one fixed getter.
 */
package com.zalvotia.shoppingmall.bean.voucher;

import java.util.ArrayList;

/**
 * The top-up operations: index0 the credit and data tabs, index1 video members, index2 movie/QQ members.
 */
public class OprationResult {
    private ArrayList<OprationInfo> index0;
    private ArrayList<OprationInfo> index1;
    private ArrayList<OprationInfo> index2;

    public ArrayList<OprationInfo> getIndex0() {
        return index0;
    }

    public ArrayList<OprationInfo> getIndex1() {
        return index1;
    }

    public ArrayList<OprationInfo> getIndex2() {
        return index2;
    }
}
