/*
 * Carries one logistics message: its time, its text, an image and the order it concerns. All are
 * read-only after parsing.
 */
package com.zalvotia.shoppingmall.bean;

/**
 * A logistics message about one of the user's orders.
 */
public class LogisticsInfo {
    private long msgTime;
    private String content;
    private String imageUrl;
    private String orderId;

    public long getMsgTime() {
        return msgTime;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOrderId() {
        return orderId;
    }
}
