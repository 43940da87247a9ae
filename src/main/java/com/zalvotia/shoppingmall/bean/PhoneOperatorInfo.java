/*
 * Holds the single carrier field parsed from the operator lookup.
 */
package com.zalvotia.shoppingmall.bean;

/**
 * The carrier of a phone number.
 */
public class PhoneOperatorInfo {
    private String carrier;

    public String getCarrier() {
        return carrier;
    }
}
