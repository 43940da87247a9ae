/*
 * Serializable, so the whole order can be put in an Intent or Bundle between screens. It has no
 * setters, so its fields come only from parsing.
 */
package com.zalvotia.shoppingmall.bean;

import java.io.Serializable;

/**
 * A top-up order the server has created, handed to the payment screen.
 */
public class OrderInfo implements Serializable {
    private String orderId;
    private String phone;
    private String productName;
    private double amount;
    private String userId;
}
