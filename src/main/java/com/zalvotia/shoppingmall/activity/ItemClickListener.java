/*
 * Callback an adapter calls with the tapped item's data, untyped, so receivers cast it.
 */
package com.zalvotia.shoppingmall.activity;

public interface ItemClickListener {
    void onItemClick(Object data);
}
