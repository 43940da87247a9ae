/*
 * Read-only after parsing: the user's ID, phone, whole-number coupon amount, staff flag and token.
 * None of them can be changed through this class.
 */
package com.zalvotia.shoppingmall.bean;

/**
 * The logged-in user as the server returns it from login. amount is the user's coupon amount in yuan.
 */
public class UserInfo {
    private String userId;
    private String phone;
    private int amount;
    private boolean staff;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isStaff() {
        return staff;
    }

    public String getToken() {
        return token;
    }
}
