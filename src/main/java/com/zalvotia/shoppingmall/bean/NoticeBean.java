/*
 * Holds one notice's title, creation time text and read state. Only the state can change, which
 * lets a notice be marked read locally.
 */
package com.zalvotia.shoppingmall.bean;

/**
 * A system notice. state 0 is unread, any other value read.
 */
public class NoticeBean {
    private String title;
    private String createTime;
    private int state;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
